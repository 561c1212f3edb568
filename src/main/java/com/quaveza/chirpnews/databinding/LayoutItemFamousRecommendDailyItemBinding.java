/*
 * Plain view binding for layout_item_famous_recommend_daily_item. Under a ConstraintLayout root it
 * holds a subscribe text, a source icon, an avatar drawee, an author name and a recommendation
 * reason. inflate always inflates detached and then delegates to bind. bind checks the five ids in
 * a fixed order and throws on the first one it cannot find.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public final class LayoutItemFamousRecommendDailyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSubscribe;

  @NonNull
  public final AppCompatImageView ivFrom;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvRecommendReason;

  private LayoutItemFamousRecommendDailyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSubscribe, @NonNull AppCompatImageView ivFrom,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull AppCompatTextView tvAuthorName,
      @NonNull AppCompatTextView tvRecommendReason) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.ivFrom = ivFrom;
    this.sdvAvatar = sdvAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvRecommendReason = tvRecommendReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFamousRecommendDailyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFamousRecommendDailyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and addView below attaches when asked. A null parent with
    // attachToParent true therefore fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_item_famous_recommend_daily_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFamousRecommendDailyItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnSubscribe, ivFrom, sdvAvatar, tvAuthorName, tvRecommendReason.
    // id is reassigned before each one, so the error path knows which lookup failed.
    missingId: {
      id = R.id.btnSubscribe;
      AppCompatTextView btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.ivFrom;
      AppCompatImageView ivFrom = rootView.findViewById(id);
      if (ivFrom == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = rootView.findViewById(id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      AppCompatTextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvRecommendReason;
      AppCompatTextView tvRecommendReason = rootView.findViewById(id);
      if (tvRecommendReason == null) {
        break missingId;
      }

      return new LayoutItemFamousRecommendDailyItemBinding((ConstraintLayout) rootView,
          btnSubscribe, ivFrom, sdvAvatar, tvAuthorName, tvRecommendReason);
    }
    // Example: if btnSubscribe and ivFrom are found but sdvAvatar is not, id still equals
    // R.id.sdvAvatar. The message then ends with a resource name of the form package:id/sdvAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
