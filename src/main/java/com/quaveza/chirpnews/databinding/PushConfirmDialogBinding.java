/*
 * Holds typed references to two TextViews and a plain divider View under a ConstraintLayout root.
 * It uses the same three ID names as the cancel/confirm binding but has no cancel text and no
 * vertical divider. inflate inflates and optionally attaches the layout before calling bind. bind
 * checks each ID in turn and builds the binding only when all three are found.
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

public final class PushConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonConfirmOk;

  @NonNull
  public final TextView commonConfirmTitle;

  @NonNull
  public final View commonConformHorizontalDivider;

  private PushConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonConfirmOk, @NonNull TextView commonConfirmTitle,
      @NonNull View commonConformHorizontalDivider) {
    this.rootView = rootView;
    this.commonConfirmOk = commonConfirmOk;
    this.commonConfirmTitle = commonConfirmTitle;
    this.commonConformHorizontalDivider = commonConformHorizontalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and attaching happens below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.push_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing ID. If
    // common_confirm_ok and common_confirm_title resolve but the divider does not, the message
    // names common_conform_horizontal_divider.
    missingId: {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new PushConfirmDialogBinding((ConstraintLayout) rootView, commonConfirmOk,
          commonConfirmTitle, commonConformHorizontalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
