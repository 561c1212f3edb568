/*
 * Binds the h5_activity layout, whose root is a ConstraintLayout, to a holder that exposes a back
 * image view, a title text view, a RelativeLayout title container and a FrameLayout container.
 * inflate passes the inflated root to bind. bind resolves the four children by id in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class H5ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final RelativeLayout commonTitleContainer;

  /**
   * Looked up as a FrameLayout; this holder adds no child to it.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private H5ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commonBack, @NonNull TextView commonTitle,
      @NonNull RelativeLayout commonTitleContainer, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.commonTitle = commonTitle;
    this.commonTitleContainer = commonTitleContainer;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, whatever the argument; attaching is then done by
    // addView, so asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.h5_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5ActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id it was looked up by is reported below.
    int id;
    missingId: {
      id = R.id.common_back;
      AppCompatImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_container;
      RelativeLayout commonTitleContainer = rootView.findViewById(id);
      if (commonTitleContainer == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the child checks have already passed.
      return new H5ActivityBinding((ConstraintLayout) rootView, commonBack, commonTitle,
          commonTitleContainer, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
