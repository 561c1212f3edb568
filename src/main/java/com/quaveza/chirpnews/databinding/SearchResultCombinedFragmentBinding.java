/*
 * Holds the inflated combined search result page, exposing its empty-state view and the feed
 * RecyclerView. Callers inflate the page layout through either inflate overload, or pass an
 * existing root to bind. bind resolves both children by ID, in order, and returns the holder only
 * when both are present; otherwise it throws naming the missing ID.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.EmptyView;

public final class SearchResultCombinedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final RecyclerView searchResultFeedRecycler;

  private SearchResultCombinedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView commonEmptyView, @NonNull RecyclerView searchResultFeedRecycler) {
    this.rootView = rootView;
    this.commonEmptyView = commonEmptyView;
    this.searchResultFeedRecycler = searchResultFeedRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultCombinedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultCombinedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_result_combined_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultCombinedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block early skips the return and falls through to the error path; id records
    // which lookup failed.
    missingId: {
      id = R.id.common_empty_view;
      EmptyView commonEmptyView = (EmptyView) rootView.findViewById(id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.search_result_feed_recycler;
      RecyclerView searchResultFeedRecycler = (RecyclerView) rootView.findViewById(id);
      if (searchResultFeedRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type throws ClassCastException here
      // even though both children were found.
      return new SearchResultCombinedFragmentBinding((ConstraintLayout) rootView, commonEmptyView,
          searchResultFeedRecycler);
    }
    // Converts the failed ID into its resource name, so the exception text reads like "Missing
    // required view with ID: <package>:id/common_empty_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
