/*
 * Binds the mine_user_info_layout layout, which holds a back image, a logout text, an avatar with
 * its row container, and a nickname text with its row container. bind checks all six ids in a
 * fixed order; the first one missing stops the search and is reported by resource name in a
 * NullPointerException. Every field is final, so a binding is complete or it is not created at
 * all.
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

public final class MineUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final AppCompatTextView logout;

  @NonNull
  public final SimpleDraweeView mineAvatar;

  /**
   * This is the row that holds mineAvatar; it is looked up separately, so the layout must give the
   * row its own id.
   */
  @NonNull
  public final ConstraintLayout mineAvatarItem;

  @NonNull
  public final AppCompatTextView mineNickName;

  /**
   * This is the row that holds mineNickName; like mineAvatarItem, it must carry its own id in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout mineNickNameItem;

  private MineUserInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commonBack, @NonNull AppCompatTextView logout,
      @NonNull SimpleDraweeView mineAvatar, @NonNull ConstraintLayout mineAvatarItem,
      @NonNull AppCompatTextView mineNickName, @NonNull ConstraintLayout mineNickNameItem) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.logout = logout;
    this.mineAvatar = mineAvatar;
    this.mineAvatarItem = mineAvatarItem;
    this.mineNickName = mineNickName;
    this.mineNickNameItem = mineNickNameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mine_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order: common_back, logout, mine_avatar, mine_avatar_item,
      // mine_nick_name, mine_nick_name_item. If both logout and mine_nick_name are absent, the
      // message names logout.
      id = R.id.common_back;
      AppCompatImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatTextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mine_avatar;
      SimpleDraweeView mineAvatar = rootView.findViewById(id);
      if (mineAvatar == null) {
        break missingId;
      }

      id = R.id.mine_avatar_item;
      ConstraintLayout mineAvatarItem = rootView.findViewById(id);
      if (mineAvatarItem == null) {
        break missingId;
      }

      id = R.id.mine_nick_name;
      AppCompatTextView mineNickName = rootView.findViewById(id);
      if (mineNickName == null) {
        break missingId;
      }

      id = R.id.mine_nick_name_item;
      ConstraintLayout mineNickNameItem = rootView.findViewById(id);
      if (mineNickNameItem == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing id.
      return new MineUserInfoLayoutBinding((ConstraintLayout) rootView, commonBack, logout,
          mineAvatar, mineAvatarItem, mineNickName, mineNickNameItem);
    }
    // Reached only by a break, so id holds the first absent id, and getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
