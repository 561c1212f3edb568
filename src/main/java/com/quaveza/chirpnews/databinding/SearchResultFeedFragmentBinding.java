/*
 * Holds the inflated search result feed page and exposes its empty-state view and result
 * RecyclerView. Both inflate overloads build the view from the feed layout and then call bind,
 * which can also wrap a view inflated elsewhere. bind checks both IDs in a fixed order and throws
 * with the resource name of the first one not found, so callers can use either field without a
 * null check.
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

public final class SearchResultFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final RecyclerView searchResultFeedRecycler;

  private SearchResultFeedFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static SearchResultFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment, if requested, is done by addView, and a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.search_result_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFeedFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups are ordered; if both children are absent only common_empty_view is reported, since
    // the first break leaves the block.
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

      // Only reached when both children exist; the root must be a ConstraintLayout for the cast to
      // succeed.
      return new SearchResultFeedFragmentBinding((ConstraintLayout) rootView, commonEmptyView,
          searchResultFeedRecycler);
    }
    // Maps the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
