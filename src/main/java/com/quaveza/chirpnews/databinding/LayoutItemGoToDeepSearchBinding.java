/*
 * Plain view binding for layout_item_go_to_deep_search. It exposes a deep-search button and an
 * empty-state text under a ConstraintLayout root. The inflate overloads inflate detached, attach
 * to the parent if asked, then call bind. bind requires both ids and throws with the resource name
 * of the first one missing.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemGoToDeepSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDeepSearch;

  @NonNull
  public final AppCompatTextView tvEmptyText;

  private LayoutItemGoToDeepSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDeepSearch, @NonNull AppCompatTextView tvEmptyText) {
    this.rootView = rootView;
    this.btnDeepSearch = btnDeepSearch;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGoToDeepSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGoToDeepSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_go_to_deep_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGoToDeepSearchBinding bind(@NonNull View rootView) {
    int id;
    // btnDeepSearch is checked before tvEmptyText, so when both are absent the error names
    // btnDeepSearch.
    missingId: {
      id = R.id.btnDeepSearch;
      AppCompatButton btnDeepSearch = rootView.findViewById(id);
      if (btnDeepSearch == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      AppCompatTextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null. The cast requires a ConstraintLayout
      // root.
      return new LayoutItemGoToDeepSearchBinding((ConstraintLayout) rootView, btnDeepSearch,
          tvEmptyText);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
