/*
 * Binds the seventeen required child views of the main_login_fragment layout to public fields.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * searches the tree for each ID in turn, stops at the first one it cannot find and reports that ID
 * by name, and constructs the binding around the root only when all are present. Nothing is looked
 * up again later, so the fields keep pointing at the views found at bind time.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public final class MainLoginFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; every field below was found by searching from this view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bugReport;

  @NonNull
  public final ConstraintLayout checkUpdate;

  @NonNull
  public final ConstraintLayout clEntry;

  @NonNull
  public final ConstraintLayout clMineFavorite;

  @NonNull
  public final ConstraintLayout clNiuStock;

  @NonNull
  public final AppCompatTextView copy;

  @NonNull
  public final AppCompatImageView loginFitSystemWindowView;

  /**
   * Declared as SimpleDraweeView, so the view carrying main_avatar must be that class or a
   * subclass. A plain ImageView with the same ID fails with ClassCastException in bind rather than
   * the missing-view error.
   */
  @NonNull
  public final SimpleDraweeView mainAvatar;

  @NonNull
  public final TextView mineNotificationDays;

  @NonNull
  public final ConstraintLayout mineNotificationDaysContainer;

  @NonNull
  public final TextView mineSubscribeCount;

  @NonNull
  public final ConstraintLayout mineSubscribeCountContainer;

  @NonNull
  public final ConstraintLayout mineUserContainer;

  @NonNull
  public final AppCompatTextView nickname;

  /**
   * Typed as a plain View, so any view class carrying read_dot satisfies bind; callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View readDot;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final AppCompatTextView userId;

  private MainLoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bugReport, @NonNull ConstraintLayout checkUpdate,
      @NonNull ConstraintLayout clEntry, @NonNull ConstraintLayout clMineFavorite,
      @NonNull ConstraintLayout clNiuStock, @NonNull AppCompatTextView copy,
      @NonNull AppCompatImageView loginFitSystemWindowView, @NonNull SimpleDraweeView mainAvatar,
      @NonNull TextView mineNotificationDays,
      @NonNull ConstraintLayout mineNotificationDaysContainer,
      @NonNull TextView mineSubscribeCount,
      @NonNull ConstraintLayout mineSubscribeCountContainer,
      @NonNull ConstraintLayout mineUserContainer, @NonNull AppCompatTextView nickname,
      @NonNull View readDot, @NonNull ConstraintLayout setting,
      @NonNull AppCompatTextView userId) {
    this.rootView = rootView;
    this.bugReport = bugReport;
    this.checkUpdate = checkUpdate;
    this.clEntry = clEntry;
    this.clMineFavorite = clMineFavorite;
    this.clNiuStock = clNiuStock;
    this.copy = copy;
    this.loginFitSystemWindowView = loginFitSystemWindowView;
    this.mainAvatar = mainAvatar;
    this.mineNotificationDays = mineNotificationDays;
    this.mineNotificationDaysContainer = mineNotificationDaysContainer;
    this.mineSubscribeCount = mineSubscribeCount;
    this.mineSubscribeCountContainer = mineSubscribeCountContainer;
    this.mineUserContainer = mineUserContainer;
    this.nickname = nickname;
    this.readDot = readDot;
    this.setting = setting;
    this.userId = userId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips both parent and attaching, so the root is created without container layout params; use
    // the three-argument form when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate layout params for the root. Attaching happens
    // separately below, so the returned root stays the inflated view, not the parent.
    View root = inflater.inflate(R.layout.main_login_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLoginFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the ID named in the exception is the one that failed.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported when several are absent. With both
      // bug_report and user_id missing, the message names bug_report, the first checked.
      id = R.id.bug_report;
      ConstraintLayout bugReport = rootView.findViewById(id);
      if (bugReport == null) {
        break missingId;
      }

      id = R.id.check_update;
      ConstraintLayout checkUpdate = rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clEntry;
      ConstraintLayout clEntry = rootView.findViewById(id);
      if (clEntry == null) {
        break missingId;
      }

      id = R.id.clMineFavorite;
      ConstraintLayout clMineFavorite = rootView.findViewById(id);
      if (clMineFavorite == null) {
        break missingId;
      }

      id = R.id.clNiuStock;
      ConstraintLayout clNiuStock = rootView.findViewById(id);
      if (clNiuStock == null) {
        break missingId;
      }

      id = R.id.copy;
      AppCompatTextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.login_fit_system_window_view;
      AppCompatImageView loginFitSystemWindowView = rootView.findViewById(id);
      if (loginFitSystemWindowView == null) {
        break missingId;
      }

      id = R.id.main_avatar;
      SimpleDraweeView mainAvatar = rootView.findViewById(id);
      if (mainAvatar == null) {
        break missingId;
      }

      id = R.id.mine_notification_days;
      // The days text and its container are looked up separately, so the layout must carry both
      // IDs for bind to succeed.
      TextView mineNotificationDays = rootView.findViewById(id);
      if (mineNotificationDays == null) {
        break missingId;
      }

      id = R.id.mine_notification_days_container;
      ConstraintLayout mineNotificationDaysContainer = rootView.findViewById(id);
      if (mineNotificationDaysContainer == null) {
        break missingId;
      }

      id = R.id.mine_subscribe_count;
      TextView mineSubscribeCount = rootView.findViewById(id);
      if (mineSubscribeCount == null) {
        break missingId;
      }

      id = R.id.mine_subscribe_count_container;
      ConstraintLayout mineSubscribeCountContainer = rootView.findViewById(id);
      if (mineSubscribeCountContainer == null) {
        break missingId;
      }

      id = R.id.mine_user_container;
      ConstraintLayout mineUserContainer = rootView.findViewById(id);
      if (mineUserContainer == null) {
        break missingId;
      }

      id = R.id.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.read_dot;
      View readDot = rootView.findViewById(id);
      if (readDot == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.user_id;
      AppCompatTextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      // The root is cast, not checked: a layout whose root element is not a ConstraintLayout
      // throws ClassCastException here after all seventeen lookups succeed.
      return new MainLoginFragmentBinding((ConstraintLayout) rootView, bugReport, checkUpdate,
          clEntry, clMineFavorite, clNiuStock, copy, loginFitSystemWindowView, mainAvatar,
          mineNotificationDays, mineNotificationDaysContainer, mineSubscribeCount,
          mineSubscribeCountContainer, mineUserContainer, nickname, readDot, setting, userId);
    }
    // Reached only by a break; the resource name gives the package:id/entry form of the failing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
