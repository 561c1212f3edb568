/*
 * Binds the praise-share search activity layout: a title ConstraintLayout, a search EditText, a
 * cancel text, two RecyclerViews for results and trending items, and an EmptyView. bind looks up
 * the six children by id in field order and builds the binding only if all are found. Otherwise it
 * throws, naming the first missing id. inflate wraps bind and handles optional attachment to a
 * parent.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.EmptyView;

/**
 * Fields are set once in the private constructor, which bind calls only after every lookup
 * succeeded, so none is null.
 */
public final class SearchPraiseShareActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final TextView searchPraiseShareCancel;

  @NonNull
  public final RecyclerView searchPraiseShareList;

  @NonNull
  public final EditText searchPraiseShareSearch;

  @NonNull
  public final ConstraintLayout searchPraiseShareTitle;

  @NonNull
  public final RecyclerView searchPraiseShareTrendingList;

  private SearchPraiseShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView commonEmptyView, @NonNull TextView searchPraiseShareCancel,
      @NonNull RecyclerView searchPraiseShareList, @NonNull EditText searchPraiseShareSearch,
      @NonNull ConstraintLayout searchPraiseShareTitle,
      @NonNull RecyclerView searchPraiseShareTrendingList) {
    this.rootView = rootView;
    this.commonEmptyView = commonEmptyView;
    this.searchPraiseShareCancel = searchPraiseShareCancel;
    this.searchPraiseShareList = searchPraiseShareList;
    this.searchPraiseShareSearch = searchPraiseShareSearch;
    this.searchPraiseShareTitle = searchPraiseShareTitle;
    this.searchPraiseShareTrendingList = searchPraiseShareTrendingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPraiseShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPraiseShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.search_praise_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPraiseShareActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that after a break it identifies the failing view. If
    // both lists exist but search_praise_share_search is absent, the three checks before it pass
    // and the message ends with that entry's resource name.
    missingId: {
      id = R.id.common_empty_view;
      EmptyView commonEmptyView = rootView.findViewById(id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.search_praise_share_cancel;
      TextView searchPraiseShareCancel = rootView.findViewById(id);
      if (searchPraiseShareCancel == null) {
        break missingId;
      }

      id = R.id.search_praise_share_list;
      RecyclerView searchPraiseShareList = rootView.findViewById(id);
      if (searchPraiseShareList == null) {
        break missingId;
      }

      id = R.id.search_praise_share_search;
      EditText searchPraiseShareSearch = rootView.findViewById(id);
      if (searchPraiseShareSearch == null) {
        break missingId;
      }

      id = R.id.search_praise_share_title;
      ConstraintLayout searchPraiseShareTitle = rootView.findViewById(id);
      if (searchPraiseShareTitle == null) {
        break missingId;
      }

      id = R.id.search_praise_share_trending_list;
      RecyclerView searchPraiseShareTrendingList = rootView.findViewById(id);
      if (searchPraiseShareTrendingList == null) {
        break missingId;
      }

      return new SearchPraiseShareActivityBinding((ConstraintLayout) rootView, commonEmptyView,
          searchPraiseShareCancel, searchPraiseShareList, searchPraiseShareSearch,
          searchPraiseShareTitle, searchPraiseShareTrendingList);
    }
    // getResourceName turns the numeric id into its full resource name, and the failure is thrown
    // rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
