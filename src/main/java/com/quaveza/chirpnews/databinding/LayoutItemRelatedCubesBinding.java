/*
 * Wraps an inflated related-cubes item layout in an object that exposes its root ConstraintLayout
 * plus the container and title views as fields. Both inflate overloads inflate the layout resource
 * and hand the root to bind, which looks up each child by id and builds the binding only once all
 * of them are found.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class LayoutItemRelatedCubesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llcContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutItemRelatedCubesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llcContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llcContainer = llcContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemRelatedCubesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemRelatedCubesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root as
    // the layout's own view rather than the parent; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_related_cubes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemRelatedCubesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing, so breaking out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.llcContainer;
      LinearLayoutCompat llcContainer = rootView.findViewById(id);
      if (llcContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutItemRelatedCubesBinding((ConstraintLayout) rootView, llcContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
