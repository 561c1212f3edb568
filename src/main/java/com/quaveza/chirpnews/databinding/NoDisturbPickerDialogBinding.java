/*
 * Binds the no_disturb_picker_dialog layout. It has cancel and confirm TextViews, a divider, and
 * three WheelView pickers for hour, minute and noon. bind finds the six children in a fixed order
 * and either builds the binding or throws with the first missing id's resource name. The cancel,
 * confirm and divider ids share names with those in NoDisturbSwitchDialogBinding, so each binding
 * must be given the root of its own layout.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cncoderx.wheelview.WheelView;
import com.quaveza.chirpnews.R;

public final class NoDisturbPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same id name, no_disturb_cancel_btn, is used by NoDisturbSwitchDialogBinding.
   */
  @NonNull
  public final TextView noDisturbCancelBtn;

  @NonNull
  public final TextView noDisturbConformBtn;

  /**
   * The divider is typed as a plain View, so any widget class in the layout satisfies the lookup.
   */
  @NonNull
  public final View noDisturbHorizontalDivider;

  /**
   * The three pickers are independent fields, and this binding does not link their values.
   */
  @NonNull
  public final WheelView noDisturbPickerHour;

  @NonNull
  public final WheelView noDisturbPickerMin;

  @NonNull
  public final WheelView noDisturbPickerNoon;

  /**
   * The constructor is private, so bind is the only way to get an instance, and that guarantees
   * that all six views were found.
   */
  private NoDisturbPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noDisturbCancelBtn, @NonNull TextView noDisturbConformBtn,
      @NonNull View noDisturbHorizontalDivider, @NonNull WheelView noDisturbPickerHour,
      @NonNull WheelView noDisturbPickerMin, @NonNull WheelView noDisturbPickerNoon) {
    this.rootView = rootView;
    this.noDisturbCancelBtn = noDisturbCancelBtn;
    this.noDisturbConformBtn = noDisturbConformBtn;
    this.noDisturbHorizontalDivider = noDisturbHorizontalDivider;
    this.noDisturbPickerHour = noDisturbPickerHour;
    this.noDisturbPickerMin = noDisturbPickerMin;
    this.noDisturbPickerNoon = noDisturbPickerNoon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDisturbPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDisturbPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, since addView below runs on
    // parent directly.
    View root = inflater.inflate(R.layout.no_disturb_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDisturbPickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is cancel, confirm, divider, hour, min, noon. With the hour and noon
      // pickers both missing, the message names no_disturb_picker_hour.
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

      id = R.id.no_disturb_horizontal_divider;
      View noDisturbHorizontalDivider = rootView.findViewById(id);
      if (noDisturbHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.no_disturb_picker_hour;
      WheelView noDisturbPickerHour = rootView.findViewById(id);
      if (noDisturbPickerHour == null) {
        break missingId;
      }

      id = R.id.no_disturb_picker_min;
      WheelView noDisturbPickerMin = rootView.findViewById(id);
      if (noDisturbPickerMin == null) {
        break missingId;
      }

      id = R.id.no_disturb_picker_noon;
      WheelView noDisturbPickerNoon = rootView.findViewById(id);
      if (noDisturbPickerNoon == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new NoDisturbPickerDialogBinding((ConstraintLayout) rootView, noDisturbCancelBtn,
          noDisturbConformBtn, noDisturbHorizontalDivider, noDisturbPickerHour, noDisturbPickerMin,
          noDisturbPickerNoon);
    }
    // Control reaches this line only from a break, and getResourceName converts the stored id into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
