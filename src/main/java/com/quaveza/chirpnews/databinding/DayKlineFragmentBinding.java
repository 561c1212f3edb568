/*
 * Wraps the root of the day_kline_fragment layout, a ConstraintLayout with no child views held
 * here, so callers can inflate it or adopt an existing view and reach it through getRoot; both
 * inflate overloads end in bind.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class DayKlineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DayKlineFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayKlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayKlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while the parent still
    // supplies layout params; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.day_kline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayKlineFragmentBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so a null root is rejected here by hand.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DayKlineFragmentBinding((ConstraintLayout) rootView);
  }
}
