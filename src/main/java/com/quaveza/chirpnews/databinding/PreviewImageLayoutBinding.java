/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its one ViewPager2 as a
 * typed field. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the pager and throws a NullPointerException naming the ID if it is absent; otherwise it builds
 * the binding through the private constructor.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveza.chirpnews.R;

public final class PreviewImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 previewImageViewpager;

  private PreviewImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 previewImageViewpager) {
    this.rootView = rootView;
    this.previewImageViewpager = previewImageViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and the view is added afterwards, so parent only supplies the
    // root's layout params here. With attachToParent true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.preview_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewImageLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.preview_image_viewpager;
      ViewPager2 previewImageViewpager = rootView.findViewById(id);
      if (previewImageViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new PreviewImageLayoutBinding((ConstraintLayout) rootView, previewImageViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
