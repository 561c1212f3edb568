/*
 * Gives typed access to the dialog_common layout: a ConstraintLayout root and three TextViews with
 * ids common_dialog_cancel, common_dialog_conform and common_dialog_title. inflate creates the
 * view tree and hands its root to bind. bind looks each view up and throws with the missing id's
 * resource name if any is absent, so a returned binding always holds all four views.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonDialogCancel;

  @NonNull
  public final TextView commonDialogConform;

  @NonNull
  public final TextView commonDialogTitle;

  private DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonDialogCancel, @NonNull TextView commonDialogConform,
      @NonNull TextView commonDialogTitle) {
    this.rootView = rootView;
    this.commonDialogCancel = commonDialogCancel;
    this.commonDialogConform = commonDialogConform;
    this.commonDialogTitle = commonDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, so the
    // value passed to bind stays the layout's own root.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    // Each found view falls through to the next lookup; the first null breaks out of the labelled
    // block with id still naming that view, so later lookups are skipped.
    missingId: {
      id = R.id.common_dialog_cancel;
      TextView commonDialogCancel = rootView.findViewById(id);
      if (commonDialogCancel == null) {
        break missingId;
      }

      id = R.id.common_dialog_conform;
      TextView commonDialogConform = rootView.findViewById(id);
      if (commonDialogConform == null) {
        break missingId;
      }

      id = R.id.common_dialog_title;
      TextView commonDialogTitle = rootView.findViewById(id);
      if (commonDialogTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCommonBinding((ConstraintLayout) rootView, commonDialogCancel,
          commonDialogConform, commonDialogTitle);
    }
    // When only common_dialog_title is absent, the first two lookups pass and the message carries
    // the full resource name of that title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
