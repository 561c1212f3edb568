/*
 * Binds the dialog_upgrade_download_err layout, rooted at a LinearLayout, to a retry button, a
 * content RelativeLayout, two text views and a divider. inflate builds the tree and hands its root
 * to bind. bind resolves the five views by id in order and throws with the first missing id's
 * resource name rather than return a partial binding.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class DialogUpgradeDownloadErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvDownloadCancel;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final View vDivider;

  private DialogUpgradeDownloadErrBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvDownloadCancel,
      @NonNull TextView tvFailure, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.rlContent = rlContent;
    this.tvDownloadCancel = tvDownloadCancel;
    this.tvFailure = tvFailure;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeDownloadErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeDownloadErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, so the inflater returns the LinearLayout root that bind
    // expects instead of the parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_download_err, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeDownloadErrBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; the first null jumps past the return with id still holding the
    // id that failed.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_download_cancel;
      TextView tvDownloadCancel = rootView.findViewById(id);
      if (tvDownloadCancel == null) {
        break missingId;
      }

      id = R.id.tv_failure;
      TextView tvFailure = rootView.findViewById(id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws ClassCastException.
      return new DialogUpgradeDownloadErrBinding((LinearLayout) rootView, btnRetry, rlContent,
          tvDownloadCancel, tvFailure, vDivider);
    }
    // For a root missing both tv_failure and v_divider, the sequence stops at tv_failure, so only
    // that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
