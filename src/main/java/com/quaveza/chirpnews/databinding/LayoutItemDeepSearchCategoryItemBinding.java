/*
 * Wraps the layout_item_deep_search_category_item tree, a ConstraintLayout root with one
 * AppCompatCheckedTextView exposed as a field. inflate always ends in bind, which requires that
 * view to exist and the root to be a ConstraintLayout.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemDeepSearchCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView checkedTextView;

  private LayoutItemDeepSearchCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckedTextView checkedTextView) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDeepSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds with no parent, so the root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDeepSearchCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed false; attachment happens only through the explicit addView call.
    View root = inflater.inflate(R.layout.layout_item_deep_search_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDeepSearchCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block, and the error path then turns id into its resource
    // name for the exception message.
    missingId: {
      id = R.id.checkedTextView;
      AppCompatCheckedTextView checkedTextView = rootView.findViewById(id);
      if (checkedTextView == null) {
        break missingId;
      }

      return new LayoutItemDeepSearchCategoryItemBinding((ConstraintLayout) rootView, checkedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
