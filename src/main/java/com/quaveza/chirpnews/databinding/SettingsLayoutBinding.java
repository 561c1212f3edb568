/*
 * Holds the inflated settings screen and exposes its back button, divider and the rows for user
 * info, push settings, cache clearing, about, unregistering and logout. The inflate overloads
 * build the screen from its layout and pass the root to bind, which can also wrap a view inflated
 * elsewhere. bind resolves nine children by ID in a fixed order and returns the holder only if all
 * of them exist; the first missing one ends the search and its resource name goes into the thrown
 * exception. Click handling and text for these rows is left to the caller.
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

import com.quaveza.chirpnews.R;

public final class SettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUnRegister;

  @NonNull
  public final AppCompatTextView clearCache;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final AppCompatTextView logout;

  @NonNull
  public final ConstraintLayout mineAboutItem;

  @NonNull
  public final ConstraintLayout mineClearCacheItem;

  @NonNull
  public final ConstraintLayout minePushSetting;

  @NonNull
  public final ConstraintLayout mineUserInfoItem;

  /**
   * Typed as a plain View, so the layout may declare any view type for this ID without breaking
   * bind.
   */
  @NonNull
  public final View settingsDivider;

  private SettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnRegister, @NonNull AppCompatTextView clearCache,
      @NonNull AppCompatImageView commonBack, @NonNull AppCompatTextView logout,
      @NonNull ConstraintLayout mineAboutItem, @NonNull ConstraintLayout mineClearCacheItem,
      @NonNull ConstraintLayout minePushSetting, @NonNull ConstraintLayout mineUserInfoItem,
      @NonNull View settingsDivider) {
    this.rootView = rootView;
    this.clUnRegister = clUnRegister;
    this.clearCache = clearCache;
    this.commonBack = commonBack;
    this.logout = logout;
    this.mineAboutItem = mineAboutItem;
    this.mineClearCacheItem = mineClearCacheItem;
    this.minePushSetting = minePushSetting;
    this.mineUserInfoItem = mineUserInfoItem;
    this.settingsDivider = settingsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the nine lookups leaves the block with id set to that lookup's ID, which
    // drives the error message.
    missingId: {
      id = R.id.clUnRegister;
      ConstraintLayout clUnRegister = (ConstraintLayout) rootView.findViewById(id);
      if (clUnRegister == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      AppCompatTextView clearCache = (AppCompatTextView) rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.common_back;
      AppCompatImageView commonBack = (AppCompatImageView) rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatTextView logout = (AppCompatTextView) rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mine_about_item;
      ConstraintLayout mineAboutItem = (ConstraintLayout) rootView.findViewById(id);
      if (mineAboutItem == null) {
        break missingId;
      }

      id = R.id.mine_clear_cache_item;
      ConstraintLayout mineClearCacheItem = (ConstraintLayout) rootView.findViewById(id);
      if (mineClearCacheItem == null) {
        break missingId;
      }

      id = R.id.mine_push_setting;
      ConstraintLayout minePushSetting = (ConstraintLayout) rootView.findViewById(id);
      if (minePushSetting == null) {
        break missingId;
      }

      id = R.id.mine_user_info_item;
      ConstraintLayout mineUserInfoItem = (ConstraintLayout) rootView.findViewById(id);
      if (mineUserInfoItem == null) {
        break missingId;
      }

      id = R.id.settings_divider;
      // No cast here, unlike the other lookups, so only the ID's absence can fail this step.
      View settingsDivider = rootView.findViewById(id);
      if (settingsDivider == null) {
        break missingId;
      }

      // Reached only after all nine children are found; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new SettingsLayoutBinding((ConstraintLayout) rootView, clUnRegister, clearCache,
          commonBack, logout, mineAboutItem, mineClearCacheItem, minePushSetting, mineUserInfoItem,
          settingsDivider);
    }
    // Resolves the failed ID to its resource name, e.g. one ending in id/logout if that row is
    // missing, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
