/*
 * Gives typed access to the three views of the push no-disturb layout: the back image, a
 * RecyclerView and a RelativeLayout. Callers either inflate R.layout.activity_push_no_disturb,
 * optionally attaching it to a parent, or call bind on an existing root. bind checks the three ids
 * in order and throws a NullPointerException naming the first one that is absent. The fields are
 * final and set only in the private constructor, and bind calls that constructor only after all
 * three lookups return non-null, so every instance holds non-null views for its whole life.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class ActivityPushNoDisturbBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind requires the root to be a ConstraintLayout and
   * casts it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final RecyclerView pushNoDisturbList;

  @NonNull
  public final RelativeLayout pushSettingTitleContainer;

  private ActivityPushNoDisturbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commonBack, @NonNull RecyclerView pushNoDisturbList,
      @NonNull RelativeLayout pushSettingTitleContainer) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.pushNoDisturbList = pushNoDisturbList;
    this.pushSettingTitleContainer = pushSettingTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushNoDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushNoDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_push_no_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushNoDisturbBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // If common_back and push_no_disturb_list resolve but push_setting_title_container does not,
    // id is left at that third id and the error message names it.
    missingId: {
      id = R.id.common_back;
      AppCompatImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.push_no_disturb_list;
      RecyclerView pushNoDisturbList = rootView.findViewById(id);
      if (pushNoDisturbList == null) {
        break missingId;
      }

      id = R.id.push_setting_title_container;
      RelativeLayout pushSettingTitleContainer = rootView.findViewById(id);
      if (pushSettingTitleContainer == null) {
        break missingId;
      }

      return new ActivityPushNoDisturbBinding((ConstraintLayout) rootView, commonBack,
          pushNoDisturbList, pushSettingTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
