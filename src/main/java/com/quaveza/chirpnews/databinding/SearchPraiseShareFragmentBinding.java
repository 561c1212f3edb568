/*
 * Wraps the praise-share search fragment layout, giving typed access to an EmptyView and a
 * RecyclerView of shared results under a ConstraintLayout root. bind requires both by id and
 * otherwise throws with the absent view's resource name. Both inflate overloads end in bind.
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

public final class SearchPraiseShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final RecyclerView searchResultSharesRecycler;

  private SearchPraiseShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView commonEmptyView, @NonNull RecyclerView searchResultSharesRecycler) {
    this.rootView = rootView;
    this.commonEmptyView = commonEmptyView;
    this.searchResultSharesRecycler = searchResultSharesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPraiseShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPraiseShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attachment, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_praise_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPraiseShareFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a missing search_result_shares_recycler is named
    // in the message. A missing common_empty_view stops the search before the list is checked.
    missingId: {
      id = R.id.common_empty_view;
      EmptyView commonEmptyView = rootView.findViewById(id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.search_result_shares_recycler;
      RecyclerView searchResultSharesRecycler = rootView.findViewById(id);
      if (searchResultSharesRecycler == null) {
        break missingId;
      }

      return new SearchPraiseShareFragmentBinding((ConstraintLayout) rootView, commonEmptyView,
          searchResultSharesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
