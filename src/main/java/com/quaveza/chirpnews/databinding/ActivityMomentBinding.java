/*
 * Binds the views of the moment screen's layout: a back image, a title text, a RecyclerView, a
 * SmartRefreshLayout and the root itself. inflate builds R.layout.activity_moment and passes its
 * root to bind. bind resolves each child by id in a fixed order and builds the holder only when
 * all of them are present; the first missing id is reported by resource name in a
 * NullPointerException. The root is exposed twice, through getRoot and through the public root
 * field, and both refer to the same ConstraintLayout.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView pushFeedRecycler;

  @NonNull
  public final SmartRefreshLayout pushFeedRefreshLayout;

  /**
   * Same object as rootView; bind does not look it up by id but takes it from the cast root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityMomentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView pushFeedRecycler,
      @NonNull SmartRefreshLayout pushFeedRefreshLayout, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pushFeedRecycler = pushFeedRecycler;
    this.pushFeedRefreshLayout = pushFeedRefreshLayout;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // The label lets any null lookup jump straight to the error path below, with id still holding
    // the view that failed.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.push_feed_recycler;
      RecyclerView pushFeedRecycler = rootView.findViewById(id);
      if (pushFeedRecycler == null) {
        break missingId;
      }

      id = R.id.push_feed_refresh_layout;
      SmartRefreshLayout pushFeedRefreshLayout = rootView.findViewById(id);
      if (pushFeedRefreshLayout == null) {
        break missingId;
      }

      // The root view itself fills the root field, so no lookup or null check is needed; a root of
      // another type throws ClassCastException here, before tv_title is searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMomentBinding((ConstraintLayout) rootView, ivBack, pushFeedRecycler,
          pushFeedRefreshLayout, root, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
