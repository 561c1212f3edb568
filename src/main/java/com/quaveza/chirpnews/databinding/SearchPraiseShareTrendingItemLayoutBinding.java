/*
 * Holds one inflated row of the trending list and exposes its add icon, code, name, rate, type and
 * value views as typed fields. The two inflate overloads build the view from the row layout and
 * hand it to bind; bind can also be called directly on a view already inflated, for example by a
 * recycled list holder. bind looks up the six children in a fixed order and either returns a fully
 * populated holder or throws naming the first ID it could not find. The rate and value fields are
 * DingAlternateTextView instances, so the layout must declare that exact view type for those IDs.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public final class SearchPraiseShareTrendingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView praiseShareAdd;

  @NonNull
  public final TextView praiseShareCode;

  @NonNull
  public final TextView praiseShareName;

  @NonNull
  public final DingAlternateTextView praiseShareRate;

  @NonNull
  public final TextView praiseShareType;

  @NonNull
  public final DingAlternateTextView praiseShareValue;

  private SearchPraiseShareTrendingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView praiseShareAdd, @NonNull TextView praiseShareCode,
      @NonNull TextView praiseShareName, @NonNull DingAlternateTextView praiseShareRate,
      @NonNull TextView praiseShareType, @NonNull DingAlternateTextView praiseShareValue) {
    this.rootView = rootView;
    this.praiseShareAdd = praiseShareAdd;
    this.praiseShareCode = praiseShareCode;
    this.praiseShareName = praiseShareName;
    this.praiseShareRate = praiseShareRate;
    this.praiseShareType = praiseShareType;
    this.praiseShareValue = praiseShareValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPraiseShareTrendingItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller is left to add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPraiseShareTrendingItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it while attachment
    // stays under the explicit check below, which a list adapter relies on when it must not attach
    // the row itself.
    View root = inflater.inflate(R.layout.search_praise_share_trending_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPraiseShareTrendingItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id pointing at the child that
    // failed and the message below can name it.
    missingId: {
      id = R.id.praise_share_add;
      AppCompatImageView praiseShareAdd = (AppCompatImageView) rootView.findViewById(id);
      if (praiseShareAdd == null) {
        break missingId;
      }

      id = R.id.praise_share_code;
      TextView praiseShareCode = (TextView) rootView.findViewById(id);
      if (praiseShareCode == null) {
        break missingId;
      }

      id = R.id.praise_share_name;
      TextView praiseShareName = (TextView) rootView.findViewById(id);
      if (praiseShareName == null) {
        break missingId;
      }

      id = R.id.praise_share_rate;
      // The cast succeeds only if the view under this ID is a DingAlternateTextView or a subclass;
      // a plain TextView there throws ClassCastException instead of reaching the missing-ID path.
      DingAlternateTextView praiseShareRate = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseShareRate == null) {
        break missingId;
      }

      id = R.id.praise_share_type;
      TextView praiseShareType = (TextView) rootView.findViewById(id);
      if (praiseShareType == null) {
        break missingId;
      }

      id = R.id.praise_share_value;
      DingAlternateTextView praiseShareValue = (DingAlternateTextView) rootView.findViewById(id);
      if (praiseShareValue == null) {
        break missingId;
      }

      // All six lookups succeeded; the root itself must be a ConstraintLayout for this cast.
      return new SearchPraiseShareTrendingItemLayoutBinding((ConstraintLayout) rootView, praiseShareAdd,
          praiseShareCode, praiseShareName, praiseShareRate, praiseShareType, praiseShareValue);
    }
    // Only reached after a break; the thrown NullPointerException carries the resolved resource
    // name, e.g. one ending in id/praise_share_rate when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
