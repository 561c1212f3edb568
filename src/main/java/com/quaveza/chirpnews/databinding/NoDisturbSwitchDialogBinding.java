/*
 * Binds the no_disturb_switch_dialog layout. It has a title, a SwitchCompat, a settings container
 * with start and end time rows, two dividers, and cancel and confirm TextViews. bind looks up the
 * eleven children in a fixed order and builds the binding only if all are present. Otherwise bind
 * throws a NullPointerException naming the first missing id. All fields are final, so views can be
 * read from any field right after bind returns.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public final class NoDisturbSwitchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noDisturbCancelBtn;

  @NonNull
  public final TextView noDisturbConformBtn;

  /**
   * This is the only SwitchCompat in the binding; the class type is required, so a plain Switch in
   * the layout would fail the assignment with ClassCastException.
   */
  @NonNull
  public final SwitchCompat noDisturbDialogSwitch;

  @NonNull
  public final TextView noDisturbDialogTitle;

  /**
   * The start and end time views share one type, DingAlternateTextView, and this binding does not
   * tie their contents to the title views.
   */
  @NonNull
  public final DingAlternateTextView noDisturbEndTime;

  @NonNull
  public final TextView noDisturbEndTimeTitle;

  /**
   * Typed as a plain View, like noDisturbSettingDivider, so either divider may be any widget class
   * in the layout.
   */
  @NonNull
  public final View noDisturbHorizontalDivider;

  /**
   * This container is found by id like any other child, and the time views are looked up from
   * rootView, not from inside it, so they only need to be somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout noDisturbSettingContainer;

  @NonNull
  public final View noDisturbSettingDivider;

  @NonNull
  public final DingAlternateTextView noDisturbStartTime;

  @NonNull
  public final TextView noDisturbStartTimeTitle;

  /**
   * The constructor takes eleven children in the same order as the lookups in bind, unlike some
   * sibling bindings whose orders differ.
   */
  private NoDisturbSwitchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDisturbCancelBtn, @NonNull TextView noDisturbConformBtn,
      @NonNull SwitchCompat noDisturbDialogSwitch, @NonNull TextView noDisturbDialogTitle,
      @NonNull DingAlternateTextView noDisturbEndTime, @NonNull TextView noDisturbEndTimeTitle,
      @NonNull View noDisturbHorizontalDivider,
      @NonNull ConstraintLayout noDisturbSettingContainer, @NonNull View noDisturbSettingDivider,
      @NonNull DingAlternateTextView noDisturbStartTime, @NonNull TextView noDisturbStartTimeTitle) {
    this.rootView = rootView;
    this.noDisturbCancelBtn = noDisturbCancelBtn;
    this.noDisturbConformBtn = noDisturbConformBtn;
    this.noDisturbDialogSwitch = noDisturbDialogSwitch;
    this.noDisturbDialogTitle = noDisturbDialogTitle;
    this.noDisturbEndTime = noDisturbEndTime;
    this.noDisturbEndTimeTitle = noDisturbEndTimeTitle;
    this.noDisturbHorizontalDivider = noDisturbHorizontalDivider;
    this.noDisturbSettingContainer = noDisturbSettingContainer;
    this.noDisturbSettingDivider = noDisturbSettingDivider;
    this.noDisturbStartTime = noDisturbStartTime;
    this.noDisturbStartTimeTitle = noDisturbStartTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDisturbSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDisturbSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.no_disturb_switch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDisturbSwitchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked alphabetically by name: cancel, confirm, dialog switch, title, end time,
      // end time title, horizontal divider, setting container, setting divider, start time, start
      // time title.
      id = R.id.no_disturb_cancel_btn;
      TextView noDisturbCancelBtn = rootView.findViewById(id);
      if (noDisturbCancelBtn == null) {
        break missingId;
      }

      id = R.id.no_disturb_conform_btn;
      TextView noDisturbConformBtn = rootView.findViewById(id);
      if (noDisturbConformBtn == null) {
        break missingId;
      }

      // If the switch and the title are both absent, the message names no_disturb_dialog_switch,
      // because it is checked first.
      id = R.id.no_disturb_dialog_switch;
      SwitchCompat noDisturbDialogSwitch = rootView.findViewById(id);
      if (noDisturbDialogSwitch == null) {
        break missingId;
      }

      id = R.id.no_disturb_dialog_title;
      TextView noDisturbDialogTitle = rootView.findViewById(id);
      if (noDisturbDialogTitle == null) {
        break missingId;
      }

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

      id = R.id.no_disturb_horizontal_divider;
      View noDisturbHorizontalDivider = rootView.findViewById(id);
      if (noDisturbHorizontalDivider == null) {
        break missingId;
      }

      // The container is looked up after both end time views, so a layout missing only the
      // container still gets past those earlier lookups.
      id = R.id.no_disturb_setting_container;
      ConstraintLayout noDisturbSettingContainer = rootView.findViewById(id);
      if (noDisturbSettingContainer == null) {
        break missingId;
      }

      id = R.id.no_disturb_setting_divider;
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

      // Reached only when all eleven lookups succeeded; the root cast here is the last check, and
      // it fails with ClassCastException for a non-ConstraintLayout root.
      return new NoDisturbSwitchDialogBinding((ConstraintLayout) rootView, noDisturbCancelBtn,
          noDisturbConformBtn, noDisturbDialogSwitch, noDisturbDialogTitle, noDisturbEndTime,
          noDisturbEndTimeTitle, noDisturbHorizontalDivider, noDisturbSettingContainer,
          noDisturbSettingDivider, noDisturbStartTime, noDisturbStartTimeTitle);
    }
    // A break is the only way here, so id holds the first missing id, and getResourceName turns it
    // into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
