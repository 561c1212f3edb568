/*
 * Wraps the praise-person search fragment layout, exposing an EmptyView and an author RecyclerView
 * under a ConstraintLayout root. inflate builds the tree, and bind checks both children by id,
 * throwing with the missing id's resource name if either is absent.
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

public final class SearchPraisePersonFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final RecyclerView searchCategoryAuthorList;

  private SearchPraisePersonFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView commonEmptyView, @NonNull RecyclerView searchCategoryAuthorList) {
    this.rootView = rootView;
    this.commonEmptyView = commonEmptyView;
    this.searchCategoryAuthorList = searchCategoryAuthorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPraisePersonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPraisePersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachment happens below; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.search_praise_person_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPraisePersonFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception reports the first absent view; a null
    // common_empty_view is reported even when the list exists.
    missingId: {
      id = R.id.common_empty_view;
      EmptyView commonEmptyView = rootView.findViewById(id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.search_category_author_list;
      RecyclerView searchCategoryAuthorList = rootView.findViewById(id);
      if (searchCategoryAuthorList == null) {
        break missingId;
      }

      return new SearchPraisePersonFragmentBinding((ConstraintLayout) rootView, commonEmptyView,
          searchCategoryAuthorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
