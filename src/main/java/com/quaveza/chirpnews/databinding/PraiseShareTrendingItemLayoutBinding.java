/*
 * Binds praise_share_trending_item_layout, a ConstraintLayout root holding six required child
 * views: a CheckBox, two TextViews, two DingAlternateTextViews and one plain View. The inflate
 * methods inflate the layout, attach it only if asked and pass the root to bind. bind resolves the
 * six ids in a fixed order and throws a NullPointerException naming the first missing one, so a
 * constructed binding has all six fields set.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public final class PraiseShareTrendingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox trendingShareCheckbox;

  @NonNull
  public final TextView trendingShareDesc;

  /**
   * Typed as a plain View, so any view class declared for this id is accepted.
   */
  @NonNull
  public final View trendingShareEmpty;

  @NonNull
  public final TextView trendingShareName;

  @NonNull
  public final DingAlternateTextView trendingShareRate;

  @NonNull
  public final DingAlternateTextView trendingShareValue;

  private PraiseShareTrendingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox trendingShareCheckbox, @NonNull TextView trendingShareDesc,
      @NonNull View trendingShareEmpty, @NonNull TextView trendingShareName,
      @NonNull DingAlternateTextView trendingShareRate,
      @NonNull DingAlternateTextView trendingShareValue) {
    this.rootView = rootView;
    this.trendingShareCheckbox = trendingShareCheckbox;
    this.trendingShareDesc = trendingShareDesc;
    this.trendingShareEmpty = trendingShareEmpty;
    this.trendingShareName = trendingShareName;
    this.trendingShareRate = trendingShareRate;
    this.trendingShareValue = trendingShareValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraiseShareTrendingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseShareTrendingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.praise_share_trending_item_layout, parent, false);
    // True needs a non-null parent; the attaching is done here instead of by the inflater, which
    // was passed false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseShareTrendingItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.trending_share_checkbox;
      CheckBox trendingShareCheckbox = (CheckBox) rootView.findViewById(id);
      if (trendingShareCheckbox == null) {
        break missingId;
      }

      id = R.id.trending_share_desc;
      TextView trendingShareDesc = (TextView) rootView.findViewById(id);
      if (trendingShareDesc == null) {
        break missingId;
      }

      id = R.id.trending_share_empty;
      // Unlike the other lookups this one has no cast, since the field is a plain View, so only a
      // missing id can make this step fail.
      View trendingShareEmpty = rootView.findViewById(id);
      if (trendingShareEmpty == null) {
        break missingId;
      }

      id = R.id.trending_share_name;
      TextView trendingShareName = (TextView) rootView.findViewById(id);
      if (trendingShareName == null) {
        break missingId;
      }

      id = R.id.trending_share_rate;
      DingAlternateTextView trendingShareRate = (DingAlternateTextView) rootView.findViewById(id);
      if (trendingShareRate == null) {
        break missingId;
      }

      id = R.id.trending_share_value;
      DingAlternateTextView trendingShareValue = (DingAlternateTextView) rootView.findViewById(id);
      if (trendingShareValue == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; a root of any other type throws a
      // ClassCastException.
      return new PraiseShareTrendingItemLayoutBinding((ConstraintLayout) rootView,
          trendingShareCheckbox, trendingShareDesc, trendingShareEmpty, trendingShareName,
          trendingShareRate, trendingShareValue);
    }
    // For example, when trending_share_rate is absent, id still holds that id and the message ends
    // in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
