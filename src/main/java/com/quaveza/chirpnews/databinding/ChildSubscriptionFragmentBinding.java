/*
 * Wraps the child_subscription_fragment layout in one object of typed fields. The layout combines
 * read-state tabs (all, read, unread and an all-read action), a pull-to-refresh list and two empty
 * views. inflate creates the tree without attaching it, adds it to a parent only on request, and
 * hands the root to bind. bind resolves nine ids one by one and constructs the binding only when
 * every one is found. A failed lookup ends in a NullPointerException that names the resource, so a
 * layout edit that drops or renames one of these ids fails as soon as the layout is bound.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChildSubscriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allReadActionBtn;

  @NonNull
  public final AppCompatTextView allTab;

  /**
   * commonEmptyView and recyclerEmptyView share a type but come from separate ids,
   * common_empty_view and recycler_empty_view.
   */
  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final RecyclerView pushFeedRecycler;

  /**
   * The refresh layout and the recycler are looked up independently by id; bind does not check
   * that one contains the other.
   */
  @NonNull
  public final SmartRefreshLayout pushFeedRefreshLayout;

  /**
   * Because the field is typed as ConstraintLayout, the view under read_state_container must be
   * one; assigning the findViewById result throws ClassCastException otherwise.
   */
  @NonNull
  public final ConstraintLayout readStateContainer;

  @NonNull
  public final AppCompatTextView readTab;

  @NonNull
  public final EmptyView recyclerEmptyView;

  @NonNull
  public final AppCompatTextView unreadTab;

  private ChildSubscriptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allReadActionBtn, @NonNull AppCompatTextView allTab,
      @NonNull EmptyView commonEmptyView, @NonNull RecyclerView pushFeedRecycler,
      @NonNull SmartRefreshLayout pushFeedRefreshLayout,
      @NonNull ConstraintLayout readStateContainer, @NonNull AppCompatTextView readTab,
      @NonNull EmptyView recyclerEmptyView, @NonNull AppCompatTextView unreadTab) {
    this.rootView = rootView;
    this.allReadActionBtn = allReadActionBtn;
    this.allTab = allTab;
    this.commonEmptyView = commonEmptyView;
    this.pushFeedRecycler = pushFeedRecycler;
    this.pushFeedRefreshLayout = pushFeedRefreshLayout;
    this.readStateContainer = readStateContainer;
    this.readTab = readTab;
    this.recyclerEmptyView = recyclerEmptyView;
    this.unreadTab = unreadTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildSubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildSubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the returned view is the layout
    // root that bind needs. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.child_subscription_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildSubscriptionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The nine lookups run in field order. For example, if both read_tab and unread_tab were
    // absent, the exception would name read_tab because it is checked first.
    missingId: {
      id = R.id.all_read_action_btn;
      AppCompatTextView allReadActionBtn = rootView.findViewById(id);
      if (allReadActionBtn == null) {
        break missingId;
      }

      id = R.id.all_tab;
      AppCompatTextView allTab = rootView.findViewById(id);
      if (allTab == null) {
        break missingId;
      }

      id = R.id.common_empty_view;
      EmptyView commonEmptyView = rootView.findViewById(id);
      if (commonEmptyView == null) {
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

      id = R.id.read_state_container;
      ConstraintLayout readStateContainer = rootView.findViewById(id);
      if (readStateContainer == null) {
        break missingId;
      }

      id = R.id.read_tab;
      AppCompatTextView readTab = rootView.findViewById(id);
      if (readTab == null) {
        break missingId;
      }

      id = R.id.recycler_empty_view;
      EmptyView recyclerEmptyView = rootView.findViewById(id);
      if (recyclerEmptyView == null) {
        break missingId;
      }

      id = R.id.unread_tab;
      AppCompatTextView unreadTab = rootView.findViewById(id);
      if (unreadTab == null) {
        break missingId;
      }

      return new ChildSubscriptionFragmentBinding((ConstraintLayout) rootView, allReadActionBtn,
          allTab, commonEmptyView, pushFeedRecycler, pushFeedRefreshLayout, readStateContainer,
          readTab, recyclerEmptyView, unreadTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
