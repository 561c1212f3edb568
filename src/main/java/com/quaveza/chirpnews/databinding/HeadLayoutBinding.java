/*
 * Binds the head_layout layout, whose root is a FrameLayout, to a holder with no child fields;
 * inflate builds the view and bind wraps it after rejecting a null argument.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class HeadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HeadLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadLayoutBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with message rootView,
    // since casting null succeeds and would otherwise store null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeadLayoutBinding((FrameLayout) rootView);
  }
}
