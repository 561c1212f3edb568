/*
 * Binds the month_kline_fragment layout, which has no child views. inflate loads the layout and
 * bind null-checks the root, then returns it cast to ConstraintLayout through getRoot.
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

public final class MonthKlineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MonthKlineFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthKlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthKlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.month_kline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthKlineFragmentBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here by name, before the cast could run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new MonthKlineFragmentBinding((ConstraintLayout) rootView);
  }
}
