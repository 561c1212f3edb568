/*
 * Binds the dialog_upgrade_newest layout, a RelativeLayout root, to a confirm button, a text view
 * and a divider, and exposes the root a second time as rlContent. inflate creates the tree and
 * passes its root to bind, which throws with the resource name of the first missing id.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class DialogUpgradeNewestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvNewest;

  @NonNull
  public final View vDivider;

  private DialogUpgradeNewestBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvNewest, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rlContent = rlContent;
    this.tvNewest = tvNewest;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, which bind casts to RelativeLayout;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_upgrade_newest, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeNewestBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // rlContent is the root itself rather than a looked-up child, so rootView and rlContent
      // refer to the same object; a non-RelativeLayout root throws ClassCastException here, before
      // the later lookups run.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_newest;
      TextView tvNewest = rootView.findViewById(id);
      if (tvNewest == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new DialogUpgradeNewestBinding((RelativeLayout) rootView, btnConfirm, rlContent,
          tvNewest, vDivider);
    }
    // id can only hold btn_confirm, tv_newest or v_divider here, since rlContent needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
