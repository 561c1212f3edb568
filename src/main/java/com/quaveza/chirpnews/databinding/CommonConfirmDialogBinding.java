/*
 * Exposes the common_confirm_dialog views, a title plus OK and cancel labels, as fields of one
 * object rooted at a LinearLayout. Callers get the binding either from inflate, which builds the
 * layout and passes its root to bind, or from bind directly on a tree that is already inflated. In
 * both cases bind fails with a NullPointerException naming the first of the three ids it cannot
 * find.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class CommonConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonConfirmCancelBtn;

  @NonNull
  public final TextView commonConfirmOkBtn;

  @NonNull
  public final TextView commonConfirmTitle;

  private CommonConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonConfirmCancelBtn, @NonNull TextView commonConfirmOkBtn,
      @NonNull TextView commonConfirmTitle) {
    this.rootView = rootView;
    this.commonConfirmCancelBtn = commonConfirmCancelBtn;
    this.commonConfirmOkBtn = commonConfirmOkBtn;
    this.commonConfirmTitle = commonConfirmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used, so the root comes back detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // returned view as the root itself.
    View root = inflater.inflate(R.layout.common_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The cancel button is checked before the OK button and the title, so a layout missing all
    // three reports common_confirm_cancel_btn.
    missingId: {
      id = R.id.common_confirm_cancel_btn;
      TextView commonConfirmCancelBtn = rootView.findViewById(id);
      if (commonConfirmCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_confirm_ok_btn;
      TextView commonConfirmOkBtn = rootView.findViewById(id);
      if (commonConfirmOkBtn == null) {
        break missingId;
      }

      id = R.id.common_confirm_title;
      TextView commonConfirmTitle = rootView.findViewById(id);
      if (commonConfirmTitle == null) {
        break missingId;
      }

      return new CommonConfirmDialogBinding((LinearLayout) rootView, commonConfirmCancelBtn,
          commonConfirmOkBtn, commonConfirmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
