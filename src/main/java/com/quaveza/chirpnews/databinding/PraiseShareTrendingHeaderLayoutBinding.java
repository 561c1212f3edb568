/*
 * Binds praise_share_trending_header_layout, which has no child views to look up, so the binding
 * holds only its FrameLayout root. The inflate methods inflate the root, attach it if asked and
 * pass it to bind, which checks for null and then casts.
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

public final class PraiseShareTrendingHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PraiseShareTrendingHeaderLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraiseShareTrendingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseShareTrendingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.praise_share_trending_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseShareTrendingHeaderLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is the only validation before the
    // FrameLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PraiseShareTrendingHeaderLayoutBinding((FrameLayout) rootView);
  }
}
