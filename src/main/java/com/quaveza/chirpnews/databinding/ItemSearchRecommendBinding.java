/*
 * Binds the item_search_recommend layout, whose root is a LinearLayout, to a holder that exposes
 * that root and one required AppCompatTextView. Both inflate overloads finish in bind, which looks
 * the text view up by id and throws a NullPointerException naming the id if it is absent.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class ItemSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvRecommend;

  private ItemSearchRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvRecommend) {
    this.rootView = rootView;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; when attaching is
    // requested, addView does it, so a null parent is only allowed with attachToParent false.
    View root = inflater.inflate(R.layout.item_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id it was looked up by is reported below.
    int id;
    missingId: {
      id = R.id.tv_recommend;
      AppCompatTextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the text view is found.
      return new ItemSearchRecommendBinding((LinearLayout) rootView, tvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
