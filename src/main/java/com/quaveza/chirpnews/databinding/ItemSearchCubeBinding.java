/*
 * Binds the item_search_cube layout, whose root is a ConstraintLayout, to a holder with six text
 * views and a clRate field. clRate is not looked up by id: bind takes it from the root itself, so
 * clRate and getRoot() return the same view. The text views are resolved in a fixed order, and the
 * first one missing stops bind with a NullPointerException naming its id.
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

public final class ItemSearchCubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either name affect the one root view.
   */
  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvF;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchCubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRate, @NonNull TextView tvDes, @NonNull TextView tvDes2,
      @NonNull TextView tvF, @NonNull TextView tvLevel, @NonNull TextView tvProfit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRate = clRate;
    this.tvDes = tvDes;
    this.tvDes2 = tvDes2;
    this.tvF = tvF;
    this.tvLevel = tvLevel;
    this.tvProfit = tvProfit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_cube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCubeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id it was looked up by is reported below.
    int id;
    missingId: {
      // clRate needs no id lookup or null check because the root itself is used. This cast runs
      // before any text view lookup, so a root of the wrong type throws ClassCastException before
      // any missing id can be reported.
      ConstraintLayout clRate = (ConstraintLayout) rootView;

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = rootView.findViewById(id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.tv_f;
      TextView tvF = rootView.findViewById(id);
      if (tvF == null) {
        break missingId;
      }

      // This id is camel case, unlike its siblings, so the layout must spell it exactly so for the
      // lookup to succeed.
      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSearchCubeBinding((ConstraintLayout) rootView, clRate, tvDes, tvDes2, tvF,
          tvLevel, tvProfit, tvTitle);
    }
    // id holds the last id assigned, so with tv_des present and tv_des2 missing the message names
    // tv_des2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
