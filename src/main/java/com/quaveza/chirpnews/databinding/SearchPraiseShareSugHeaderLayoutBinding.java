/*
 * Holds the inflated search suggestion header and gives typed access to its history text, tag
 * container and trending text. Callers either inflate the layout resource through one of the
 * inflate overloads or pass an existing view to bind. Both routes end in bind, which looks up each
 * child by ID and builds the holder. If any child is absent, bind throws with the resource name of
 * the failed ID, so a holder with a null field is never returned.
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

import co.lujun.androidtagview.TagContainerLayout;

import com.quaveza.chirpnews.R;

public final class SearchPraiseShareSugHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchPraiseShareHis;

  @NonNull
  public final TagContainerLayout searchPraiseShareTagLayout;

  @NonNull
  public final TextView searchPraiseShareTrending;

  private SearchPraiseShareSugHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchPraiseShareHis,
      @NonNull TagContainerLayout searchPraiseShareTagLayout,
      @NonNull TextView searchPraiseShareTrending) {
    this.rootView = rootView;
    this.searchPraiseShareHis = searchPraiseShareHis;
    this.searchPraiseShareTagLayout = searchPraiseShareTagLayout;
    this.searchPraiseShareTrending = searchPraiseShareTrending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPraiseShareSugHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from any parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPraiseShareSugHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens in the explicit addView below. If attachToParent is true while parent is
    // null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.search_praise_share_sug_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPraiseShareSugHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that failed. Lookups run in field order, so if both the history text and the
    // tag container are absent, the history text's ID is reported.
    missingId: {
      id = R.id.search_praise_share_his;
      TextView searchPraiseShareHis = (TextView) rootView.findViewById(id);
      if (searchPraiseShareHis == null) {
        break missingId;
      }

      id = R.id.search_praise_share_tag_layout;
      TagContainerLayout searchPraiseShareTagLayout = (TagContainerLayout) rootView.findViewById(id);
      if (searchPraiseShareTagLayout == null) {
        break missingId;
      }

      id = R.id.search_praise_share_trending;
      TextView searchPraiseShareTrending = (TextView) rootView.findViewById(id);
      if (searchPraiseShareTrending == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new SearchPraiseShareSugHeaderLayoutBinding((ConstraintLayout) rootView,
          searchPraiseShareHis, searchPraiseShareTagLayout, searchPraiseShareTrending);
    }
    // getResourceName turns the numeric ID back into its readable package:type/entry form so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
