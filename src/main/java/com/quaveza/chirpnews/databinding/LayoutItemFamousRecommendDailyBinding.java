/*
 * Plain view binding for layout_item_famous_recommend_daily. It holds the ConstraintLayout root, a
 * nested title binding for the included header and a LinearLayoutCompat container. Both inflate
 * overloads funnel into bind. bind looks up each required view in order and either builds the
 * binding or throws with the name of the first missing id.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemFamousRecommendDailyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutItemEvaluateNiumanResultRecommandTitleBinding includedTitle;

  @NonNull
  public final LinearLayoutCompat llcContainer;

  private LayoutItemFamousRecommendDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutItemEvaluateNiumanResultRecommandTitleBinding includedTitle,
      @NonNull LinearLayoutCompat llcContainer) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
    this.llcContainer = llcContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFamousRecommendDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFamousRecommendDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done below. A true attachToParent therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.layout_item_famous_recommend_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFamousRecommendDailyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path, while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.includedTitle;
      View includedTitle = rootView.findViewById(id);
      if (includedTitle == null) {
        break missingId;
      }
      // The include's root view is handed to the title layout's own bind, and that binding is
      // stored instead of the raw view.
      LayoutItemEvaluateNiumanResultRecommandTitleBinding binding_includedTitle = LayoutItemEvaluateNiumanResultRecommandTitleBinding.bind(includedTitle);

      id = R.id.llcContainer;
      LinearLayoutCompat llcContainer = rootView.findViewById(id);
      if (llcContainer == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout.
      return new LayoutItemFamousRecommendDailyBinding((ConstraintLayout) rootView, binding_includedTitle, llcContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
