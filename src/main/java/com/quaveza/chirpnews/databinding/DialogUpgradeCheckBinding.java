/*
 * Binds the dialog_upgrade_check layout, whose root is a RelativeLayout, to eight typed views: an
 * upgrade button, a content RelativeLayout, four text views, an UpgradeProgressBar and a divider.
 * Callers either inflate the layout, optionally attaching it to a parent, or pass an existing root
 * to bind. bind resolves each view by id in a fixed order. It either returns a binding holding all
 * eight or throws naming the first id it could not find.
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
import com.quaveza.chirpnews.upgrade.UpgradeProgressBar;

public final class DialogUpgradeCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPkg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradeCancel;

  @NonNull
  public final UpgradeProgressBar upbProgress;

  @NonNull
  public final View vDivider;

  private DialogUpgradeCheckBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUpgrade,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvDesc, @NonNull TextView tvPkg,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgradeCancel,
      @NonNull UpgradeProgressBar upbProgress, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.rlContent = rlContent;
    this.tvDesc = tvDesc;
    this.tvPkg = tvPkg;
    this.tvTitle = tvTitle;
    this.tvUpgradeCancel = tvUpgradeCancel;
    this.upbProgress = upbProgress;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so the root
    // handed to bind stays the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_upgrade_check, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeCheckBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    // The labelled block exits at the first null lookup with id set to that view's id; reaching
    // the return means all eight views were found.
    missingId: {
      id = R.id.btn_upgrade;
      Button btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pkg;
      TextView tvPkg = rootView.findViewById(id);
      if (tvPkg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_cancel;
      TextView tvUpgradeCancel = rootView.findViewById(id);
      if (tvUpgradeCancel == null) {
        break missingId;
      }

      id = R.id.upb_progress;
      // findViewById is generic, so its result is cast to UpgradeProgressBar here; a view of
      // another type under this id throws ClassCastException.
      UpgradeProgressBar upbProgress = rootView.findViewById(id);
      if (upbProgress == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout.
      return new DialogUpgradeCheckBinding((RelativeLayout) rootView, btnUpgrade, rlContent, tvDesc,
          tvPkg, tvTitle, tvUpgradeCancel, upbProgress, vDivider);
    }
    // If only tv_upgrade_cancel is absent, the first five lookups succeed, id holds
    // R.id.tv_upgrade_cancel, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
