/*
 * Binds layout_item_banner, a ConstraintLayout holding a Banner, and exposes the root both through
 * getRoot and as constraintLayout. inflate passes the new view to bind, which finds the banner by
 * id. If the banner is absent, bind throws a NullPointerException naming the id.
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
import com.youth.banner.Banner;

public final class LayoutItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private LayoutItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the binding controls attaching. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBannerBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported below.
    int id;
    // id is assigned before the lookup so the failure branch can report it by resource name.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The container is the root itself rather than a child found by id. A root of another type
      // throws ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new LayoutItemBannerBinding((ConstraintLayout) rootView, banner, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
