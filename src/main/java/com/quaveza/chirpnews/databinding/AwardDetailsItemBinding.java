/*
 * Holds typed references to the four views of the award_details_item layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by id,
 * then either returns a binding over them or throws, naming the first id it could not find.
 * Callers read the public fields once the binding exists, and no view is looked up again
 * afterwards.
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

public final class AwardDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awardDate;

  @NonNull
  public final TextView awardDays;

  @NonNull
  public final TextView awardDesc;

  @NonNull
  public final SimpleDraweeView awardIcon;

  private AwardDetailsItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView awardDate,
      @NonNull TextView awardDays, @NonNull TextView awardDesc,
      @NonNull SimpleDraweeView awardIcon) {
    this.rootView = rootView;
    this.awardDate = awardDate;
    this.awardDays = awardDays;
    this.awardDesc = awardDesc;
    this.awardIcon = awardIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build the root's layout params. Attaching
    // is done by hand below, so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.award_details_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardDetailsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.award_date;
      TextView awardDate = rootView.findViewById(id);
      if (awardDate == null) {
        break missingId;
      }

      id = R.id.award_days;
      TextView awardDays = rootView.findViewById(id);
      if (awardDays == null) {
        break missingId;
      }

      id = R.id.award_desc;
      TextView awardDesc = rootView.findViewById(id);
      if (awardDesc == null) {
        break missingId;
      }

      id = R.id.award_icon;
      SimpleDraweeView awardIcon = rootView.findViewById(id);
      if (awardIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AwardDetailsItemBinding((ConstraintLayout) rootView, awardDate, awardDays,
          awardDesc, awardIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
