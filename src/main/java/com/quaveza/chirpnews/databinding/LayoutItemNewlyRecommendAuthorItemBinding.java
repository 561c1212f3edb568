/*
 * Plain view binding for layout_item_newly_recommend_author_item, with seven required children: a
 * source icon, an avatar drawee, a Space, a TagContainerLayout from the androidtagview library,
 * the author name, a recommendation reason and a subscription text. Callers either inflate or
 * bind, and inflate always routes through bind. bind walks the seven ids in declaration order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public final class LayoutItemNewlyRecommendAuthorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFrom;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final TagContainerLayout tagContainerLayout;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvRecommendReason;

  @NonNull
  public final AppCompatTextView tvSubscription;

  private LayoutItemNewlyRecommendAuthorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFrom, @NonNull SimpleDraweeView sdvAvatar, @NonNull Space space,
      @NonNull TagContainerLayout tagContainerLayout, @NonNull AppCompatTextView tvAuthorName,
      @NonNull AppCompatTextView tvRecommendReason, @NonNull AppCompatTextView tvSubscription) {
    this.rootView = rootView;
    this.ivFrom = ivFrom;
    this.sdvAvatar = sdvAvatar;
    this.space = space;
    this.tagContainerLayout = tagContainerLayout;
    this.tvAuthorName = tvAuthorName;
    this.tvRecommendReason = tvRecommendReason;
    this.tvSubscription = tvSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemNewlyRecommendAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemNewlyRecommendAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_item_newly_recommend_author_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemNewlyRecommendAuthorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id first, so after a break id names the view that was not found. The
    // order is ivFrom, sdvAvatar, space, tagContainerLayout, tvAuthorName, tvRecommendReason,
    // tvSubscription.
    missingId: {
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

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tagContainerLayout;
      // findViewById is generic, so a view of another type under this id throws ClassCastException
      // at this assignment instead of returning null.
      TagContainerLayout tagContainerLayout = rootView.findViewById(id);
      if (tagContainerLayout == null) {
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

      id = R.id.tvSubscription;
      // Example: a layout lacking only tvSubscription passes the six earlier checks and breaks
      // here with id equal to R.id.tvSubscription.
      AppCompatTextView tvSubscription = rootView.findViewById(id);
      if (tvSubscription == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list. All seven views are
      // non-null at this point.
      return new LayoutItemNewlyRecommendAuthorItemBinding((ConstraintLayout) rootView, ivFrom,
          sdvAvatar, space, tagContainerLayout, tvAuthorName, tvRecommendReason, tvSubscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
