/*
 * Holds typed references to nine views under a LinearLayout root: two DingAlternateTextViews, five
 * TextViews, a SwitchCompat, a ConstraintLayout and a plain View. inflate inflates the layout,
 * adds it to a parent only when asked, then calls bind. bind must find every view before the
 * private constructor runs. Since all fields are final, a binding keeps the same views for its
 * whole life.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public final class PushAuthorHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DingAlternateTextView noDisturbEndTime;

  @NonNull
  public final TextView noDisturbEndTimeTitle;

  @NonNull
  public final TextView noDisturbHint;

  @NonNull
  public final ConstraintLayout noDisturbSettingContainer;

  @NonNull
  public final View noDisturbSettingDivider;

  @NonNull
  public final DingAlternateTextView noDisturbStartTime;

  @NonNull
  public final TextView noDisturbStartTimeTitle;

  @NonNull
  public final SwitchCompat noDisturbSwitch;

  @NonNull
  public final TextView noDisturbTitle;

  private PushAuthorHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull DingAlternateTextView noDisturbEndTime, @NonNull TextView noDisturbEndTimeTitle,
      @NonNull TextView noDisturbHint, @NonNull ConstraintLayout noDisturbSettingContainer,
      @NonNull View noDisturbSettingDivider, @NonNull DingAlternateTextView noDisturbStartTime,
      @NonNull TextView noDisturbStartTimeTitle, @NonNull SwitchCompat noDisturbSwitch,
      @NonNull TextView noDisturbTitle) {
    this.rootView = rootView;
    this.noDisturbEndTime = noDisturbEndTime;
    this.noDisturbEndTimeTitle = noDisturbEndTimeTitle;
    this.noDisturbHint = noDisturbHint;
    this.noDisturbSettingContainer = noDisturbSettingContainer;
    this.noDisturbSettingDivider = noDisturbSettingDivider;
    this.noDisturbStartTime = noDisturbStartTime;
    this.noDisturbStartTimeTitle = noDisturbStartTimeTitle;
    this.noDisturbSwitch = noDisturbSwitch;
    this.noDisturbTitle = noDisturbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; when inflate was used, this is the view it
    // inflated.
    return rootView;
  }

  @NonNull
  public static PushAuthorHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAuthorHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand gives one path for both cases: a given parent only
    // provides layout params at this step. With attachToParent true, a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.push_author_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAuthorHeaderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in the order below and stop at the first null. When several views are missing,
    // the exception names only the earliest. If no_disturb_end_time and no_disturb_title are both
    // absent, the message names no_disturb_end_time.
    missingId: {
      id = R.id.no_disturb_end_time;
      DingAlternateTextView noDisturbEndTime = rootView.findViewById(id);
      if (noDisturbEndTime == null) {
        break missingId;
      }

      id = R.id.no_disturb_end_time_title;
      TextView noDisturbEndTimeTitle = rootView.findViewById(id);
      if (noDisturbEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.no_disturb_hint;
      TextView noDisturbHint = rootView.findViewById(id);
      if (noDisturbHint == null) {
        break missingId;
      }

      id = R.id.no_disturb_setting_container;
      ConstraintLayout noDisturbSettingContainer = rootView.findViewById(id);
      if (noDisturbSettingContainer == null) {
        break missingId;
      }

      id = R.id.no_disturb_setting_divider;
      // Typed as plain View, so any view class with this ID passes; only its presence is checked.
      View noDisturbSettingDivider = rootView.findViewById(id);
      if (noDisturbSettingDivider == null) {
        break missingId;
      }

      id = R.id.no_disturb_start_time;
      DingAlternateTextView noDisturbStartTime = rootView.findViewById(id);
      if (noDisturbStartTime == null) {
        break missingId;
      }

      id = R.id.no_disturb_start_time_title;
      TextView noDisturbStartTimeTitle = rootView.findViewById(id);
      if (noDisturbStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.no_disturb_switch;
      SwitchCompat noDisturbSwitch = rootView.findViewById(id);
      if (noDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.no_disturb_title;
      TextView noDisturbTitle = rootView.findViewById(id);
      if (noDisturbTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException. The cast is
      // reached only after all nine lookups succeed.
      return new PushAuthorHeaderItemBinding((LinearLayout) rootView, noDisturbEndTime,
          noDisturbEndTimeTitle, noDisturbHint, noDisturbSettingContainer, noDisturbSettingDivider,
          noDisturbStartTime, noDisturbStartTimeTitle, noDisturbSwitch, noDisturbTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. If the switch lookup
    // failed, the message ends in ":id/no_disturb_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
