/*
 * Holds typed references to a SimpleDraweeView and two TextViews under a ConstraintLayout root.
 * inflate inflates the layout without attaching it through the inflater, adds it to the parent
 * only on request, and passes the root to bind. bind resolves the three views in a fixed order and
 * throws on the first one it cannot find.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public final class PushAuthorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView pushAuthorAvatar;

  @NonNull
  public final TextView pushAuthorName;

  @NonNull
  public final TextView pushAuthorNoDisturbTime;

  private PushAuthorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView pushAuthorAvatar, @NonNull TextView pushAuthorName,
      @NonNull TextView pushAuthorNoDisturbTime) {
    this.rootView = rootView;
    this.pushAuthorAvatar = pushAuthorAvatar;
    this.pushAuthorName = pushAuthorName;
    this.pushAuthorNoDisturbTime = pushAuthorNoDisturbTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params at this step. attachToParent true therefore needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.push_author_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAuthorItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Each lookup sets id before testing, so after a break id holds the ID that was not found. If
    // push_author_avatar exists but push_author_name does not, the message names push_author_name
    // and push_author_no_disturb_time is never looked up.
    missingId: {
      id = R.id.push_author_avatar;
      SimpleDraweeView pushAuthorAvatar = rootView.findViewById(id);
      if (pushAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.push_author_name;
      TextView pushAuthorName = rootView.findViewById(id);
      if (pushAuthorName == null) {
        break missingId;
      }

      id = R.id.push_author_no_disturb_time;
      TextView pushAuthorNoDisturbTime = rootView.findViewById(id);
      if (pushAuthorNoDisturbTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new PushAuthorItemBinding((ConstraintLayout) rootView, pushAuthorAvatar,
          pushAuthorName, pushAuthorNoDisturbTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
