/*
 * Holds typed references to a RecyclerView and a SmartRefreshLayout under a ConstraintLayout root.
 * inflate inflates the layout, attaches it to a parent only on request, and passes the root to
 * bind. bind finds the recycler and then the refresh layout, throwing a NullPointerException
 * naming the first ID it cannot find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecommendFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final SmartRefreshLayout recommendRefreshLayout;

  private RecommendFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recommendRecycler,
      @NonNull SmartRefreshLayout recommendRefreshLayout) {
    this.rootView = rootView;
    this.recommendRecycler = recommendRecycler;
    this.recommendRefreshLayout = recommendRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The explicit addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // The recycler is looked up first. If both views are missing, the error names
    // recommend_recycler, and the refresh layout is never searched for.
    missingId: {
      id = R.id.recommend_recycler;
      RecyclerView recommendRecycler = rootView.findViewById(id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.recommend_refresh_layout;
      SmartRefreshLayout recommendRefreshLayout = rootView.findViewById(id);
      if (recommendRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RecommendFragmentBinding((ConstraintLayout) rootView, recommendRecycler,
          recommendRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
