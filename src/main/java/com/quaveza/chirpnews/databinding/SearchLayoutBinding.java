/*
 * Finds and holds the views of the search screen: a result RecyclerView, an input field, a delete
 * icon and a cancel text. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each required child by id and throws, naming the missing id's resource, when one is
 * absent.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final AppCompatImageView searchResultDeleteBtn;

  @NonNull
  public final AppCompatEditText searchResultInput;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * bind passes the same cast view as both rootView and root, so getRoot() and the root field
   * point at one object.
   */
  private SearchLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvSearch, @NonNull AppCompatImageView searchResultDeleteBtn,
      @NonNull AppCompatEditText searchResultInput, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.root = root;
    this.rvSearch = rvSearch;
    this.searchResultDeleteBtn = searchResultDeleteBtn;
    this.searchResultInput = searchResultInput;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if rvSearch
    // exists but search_result_delete_btn does not, the exception names search_result_delete_btn.
    missingId: {
      // Throws ClassCastException if the given view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.search_result_delete_btn;
      AppCompatImageView searchResultDeleteBtn = rootView.findViewById(id);
      if (searchResultDeleteBtn == null) {
        break missingId;
      }

      id = R.id.search_result_input;
      AppCompatEditText searchResultInput = rootView.findViewById(id);
      if (searchResultInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SearchLayoutBinding((ConstraintLayout) rootView, root, rvSearch,
          searchResultDeleteBtn, searchResultInput, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
