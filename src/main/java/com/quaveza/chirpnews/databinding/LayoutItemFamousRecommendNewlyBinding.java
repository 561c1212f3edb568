/*
 * Plain view binding for layout_item_famous_recommend_newly; its only required child is an
 * included title header, wrapped in its own binding. inflate inflates detached, attaches if asked
 * and hands the root to bind. bind either returns the binding or throws with the name of the
 * missing include id.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemFamousRecommendNewlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutItemEvaluateNiumanResultRecommandTitleBinding includedTitle;

  private LayoutItemFamousRecommendNewlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutItemEvaluateNiumanResultRecommandTitleBinding includedTitle) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFamousRecommendNewlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFamousRecommendNewlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params, while addView below does
    // the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_famous_recommend_newly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFamousRecommendNewlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedTitle;
      // Looked up as a plain View because the include's root is bound through the title binding's
      // own bind call next.
      View includedTitle = rootView.findViewById(id);
      if (includedTitle == null) {
        break missingId;
      }
      LayoutItemEvaluateNiumanResultRecommandTitleBinding binding_includedTitle = LayoutItemEvaluateNiumanResultRecommandTitleBinding.bind(includedTitle);

      return new LayoutItemFamousRecommendNewlyBinding((ConstraintLayout) rootView,
          binding_includedTitle);
    }
    // Reached only when the include is absent, so id is R.id.includedTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
