/*
 * Binds the mine_layout layout. bind casts the root to ConstraintLayout and then requires a single
 * FrameLayout child, mine_user_container; if it is absent, bind throws with that id's resource
 * name.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class MineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainMineRootView;

  /**
   * Typed as FrameLayout here, while MainUnloginFragmentBinding types its mine_user_container as a
   * ConstraintLayout.
   */
  @NonNull
  public final FrameLayout mineUserContainer;

  private MineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainMineRootView, @NonNull FrameLayout mineUserContainer) {
    this.rootView = rootView;
    this.mainMineRootView = mainMineRootView;
    this.mineUserContainer = mineUserContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before the missing-view check runs.
    ConstraintLayout mainMineRootView = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mine_user_container;
      FrameLayout mineUserContainer = rootView.findViewById(id);
      if (mineUserContainer == null) {
        break missingId;
      }

      // The first and second arguments are the same root view.
      return new MineLayoutBinding((ConstraintLayout) rootView, mainMineRootView, mineUserContainer
          );
    }
    // The only way here is the single break above, so id is always mine_user_container at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
