/*
 * Gives typed access to the combined_item_layout views: a subscription button, a title, a
 * description, two profit labels and a divider line. Both inflate overloads lead into bind, which
 * resolves six ids against the inflated root. bind builds the binding only when all six are
 * present and otherwise throws with the missing id's resource name. The root is held privately and
 * returned by getRoot.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class CombinedItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subscriptionBtn;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitT;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is a plain View rather than a text type, so a view of any class under the vLine id
   * satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private CombinedItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subscriptionBtn, @NonNull TextView tvDes,
      @NonNull TextView tvProfit, @NonNull TextView tvProfitT, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.subscriptionBtn = subscriptionBtn;
    this.tvDes = tvDes;
    this.tvProfit = tvProfit;
    this.tvProfitT = tvProfitT;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombinedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CombinedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attaching is a separate addView step. That way
    // the value passed to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.combined_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinedItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subscription_btn;
      AppCompatTextView subscriptionBtn = rootView.findViewById(id);
      if (subscriptionBtn == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_t;
      TextView tvProfitT = rootView.findViewById(id);
      if (tvProfitT == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, so the lookup depends on the layout
      // declaring exactly vLine.
      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. Views in the layout that lack one of
      // the six ids are not exposed.
      return new CombinedItemLayoutBinding((ConstraintLayout) rootView, subscriptionBtn, tvDes,
          tvProfit, tvProfitT, tvTitle, vLine);
    }
    // getResourceName returns a qualified name of the form package:id/tv_profit_t, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
