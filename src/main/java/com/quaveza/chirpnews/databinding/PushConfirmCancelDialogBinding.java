/*
 * Holds typed references to three TextViews and two plain Views in a layout whose root is a
 * ConstraintLayout. inflate inflates the layout, optionally attaches it to a parent, and hands off
 * to bind. bind resolves the five views in order and throws a NullPointerException naming the
 * first missing ID. Only after all lookups succeed does it call the private constructor, so every
 * view field of a built binding is non-null.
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

import com.quaveza.chirpnews.R;

public final class PushConfirmCancelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonConfirmCancel;

  @NonNull
  public final TextView commonConfirmOk;

  @NonNull
  public final TextView commonConfirmTitle;

  /**
   * Typed as View, like the vertical divider below, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View commonConformHorizontalDivider;

  @NonNull
  public final View commonConformVerticalDivider;

  private PushConfirmCancelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonConfirmCancel, @NonNull TextView commonConfirmOk,
      @NonNull TextView commonConfirmTitle, @NonNull View commonConformHorizontalDivider,
      @NonNull View commonConformVerticalDivider) {
    this.rootView = rootView;
    this.commonConfirmCancel = commonConfirmCancel;
    this.commonConfirmOk = commonConfirmOk;
    this.commonConfirmTitle = commonConfirmTitle;
    this.commonConformHorizontalDivider = commonConformHorizontalDivider;
    this.commonConformVerticalDivider = commonConformVerticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushConfirmCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushConfirmCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is added by hand afterwards, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.push_confirm_cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushConfirmCancelDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Example: with cancel and OK present but the title missing, the break leaves id at
    // common_confirm_title. The error then names that entry, and the two dividers are not looked
    // up.
    missingId: {
      id = R.id.common_confirm_cancel;
      TextView commonConfirmCancel = rootView.findViewById(id);
      if (commonConfirmCancel == null) {
        break missingId;
      }

      id = R.id.common_confirm_ok;
      TextView commonConfirmOk = rootView.findViewById(id);
      if (commonConfirmOk == null) {
        break missingId;
      }

      id = R.id.common_confirm_title;
      TextView commonConfirmTitle = rootView.findViewById(id);
      if (commonConfirmTitle == null) {
        break missingId;
      }

      id = R.id.common_conform_horizontal_divider;
      View commonConformHorizontalDivider = rootView.findViewById(id);
      if (commonConformHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.common_conform_vertical_divider;
      View commonConformVerticalDivider = rootView.findViewById(id);
      if (commonConformVerticalDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PushConfirmCancelDialogBinding((ConstraintLayout) rootView, commonConfirmCancel,
          commonConfirmOk, commonConfirmTitle, commonConformHorizontalDivider,
          commonConformVerticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved resource name, for example
    // "...:id/common_conform_vertical_divider" when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
