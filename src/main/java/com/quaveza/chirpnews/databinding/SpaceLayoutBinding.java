/*
 * Wraps a layout whose root is a single Space, exposed both as the root and as the space field,
 * which hold the same object. The inflate overloads build it from its layout and call bind, which
 * can also wrap an existing view. bind checks only that the root is non-null and is a Space.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class SpaceLayoutBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  @NonNull
  public final Space space;

  private SpaceLayoutBinding(@NonNull Space rootView, @NonNull Space space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.space_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", since the @NonNull annotation does
    // not prevent it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root that is not a Space throws ClassCastException.
    Space space = (Space) rootView;

    return new SpaceLayoutBinding((Space) rootView, space);
  }
}
