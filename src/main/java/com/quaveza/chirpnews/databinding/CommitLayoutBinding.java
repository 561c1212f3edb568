/*
 * Binds the commit_layout views, an input field with cancel and commit labels, to typed fields
 * under a LinearLayout root. inflate builds the tree, adds it to a parent only on request, and
 * then calls bind. bind checks the three ids in order and throws, naming the first one that is
 * missing.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class CommitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so the view under edit_input must be an EditText or a subclass of it;
   * otherwise binding fails with ClassCastException.
   */
  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  private CommitLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editInput,
      @NonNull TextView tvCancel, @NonNull TextView tvCommit) {
    this.rootView = rootView;
    this.editInput = editInput;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commit_layout, parent, false);
    // This branch requires a non-null parent. The one-argument inflate never reaches it, because
    // it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommitLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit_input;
      EditText editInput = rootView.findViewById(id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast. Only these three children are checked, and
      // views under other ids are not exposed.
      return new CommitLayoutBinding((LinearLayout) rootView, editInput, tvCancel, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
