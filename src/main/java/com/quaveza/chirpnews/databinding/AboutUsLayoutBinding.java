/*
 * Holds typed references to the views of the about-us layout, so callers do not repeat
 * findViewById calls. Either inflate overload builds R.layout.about_us_layout and passes the root
 * to bind. bind looks up the seven child views by id and creates the immutable holder only when
 * every lookup succeeds. The first id not found stops the lookups and is reported by resource name
 * in a NullPointerException, so a layout change that drops or renames one of these ids fails at
 * bind time rather than later when the view is used.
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

public final class AboutUsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final ConstraintLayout userPrivacyItem;

  @NonNull
  public final ConstraintLayout userPrivacySetting;

  @NonNull
  public final ConstraintLayout userProtocolItem;

  @NonNull
  public final ConstraintLayout userThirdSdk;

  private AboutUsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appLogo, @NonNull AppCompatTextView appVersion,
      @NonNull AppCompatImageView commonBack, @NonNull ConstraintLayout userPrivacyItem,
      @NonNull ConstraintLayout userPrivacySetting, @NonNull ConstraintLayout userProtocolItem,
      @NonNull ConstraintLayout userThirdSdk) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appVersion = appVersion;
    this.commonBack = commonBack;
    this.userPrivacyItem = userPrivacyItem;
    this.userPrivacySetting = userPrivacySetting;
    this.userProtocolItem = userProtocolItem;
    this.userThirdSdk = userThirdSdk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only lets the inflater build layout params for the root; adding the
    // root to the parent happens below, and when attachToParent is true the parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.about_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out of this labeled block on null, so
    // afterwards id names the first missing view; for example, if app_logo is found but
    // app_version is not, the second lookup breaks and the message names app_version.
    missingId: {
      id = R.id.app_logo;
      AppCompatImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_version;
      AppCompatTextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.common_back;
      AppCompatImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.user_privacy_item;
      ConstraintLayout userPrivacyItem = rootView.findViewById(id);
      if (userPrivacyItem == null) {
        break missingId;
      }

      id = R.id.user_privacy_setting;
      ConstraintLayout userPrivacySetting = rootView.findViewById(id);
      if (userPrivacySetting == null) {
        break missingId;
      }

      id = R.id.user_protocol_item;
      ConstraintLayout userProtocolItem = rootView.findViewById(id);
      if (userProtocolItem == null) {
        break missingId;
      }

      id = R.id.user_third_sdk;
      ConstraintLayout userThirdSdk = rootView.findViewById(id);
      if (userThirdSdk == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new AboutUsLayoutBinding((ConstraintLayout) rootView, appLogo, appVersion, commonBack,
          userPrivacyItem, userPrivacySetting, userProtocolItem, userThirdSdk);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
