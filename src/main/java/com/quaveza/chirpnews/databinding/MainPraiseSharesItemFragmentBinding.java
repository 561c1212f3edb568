/*
 * Binds the main_praise_shares_item_fragment layout: a RecyclerView, an EmptyView, a LinearLayout,
 * five text views and a view stub, nine children in all, each required. inflate creates the layout
 * and passes its root to bind. bind looks each child up by ID, stops at the first one missing with
 * an exception naming it, and otherwise builds the binding. The stub is bound as the stub itself,
 * so its content is created only when a caller inflates it through that field.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.EmptyView;

public final class MainPraiseSharesItemFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * EmptyView comes from the app's commonui package; bind requires the common_empty_view ID to be
   * on a view of that class.
   */
  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final RecyclerView praiseShareList;

  @NonNull
  public final TextView praiseShareMenuEdit;

  @NonNull
  public final TextView praiseShareMenuLatest;

  @NonNull
  public final LinearLayout praiseShareMenuLayout;

  @NonNull
  public final TextView praiseShareMenuRange;

  @NonNull
  public final TextView praiseShareMenuValue;

  @NonNull
  public final TextView praiseShareMenuWarning;

  /**
   * Holds the ViewStub, not what it inflates. Calling inflate on it replaces the stub in the
   * hierarchy with its layout, after which this field no longer refers to an attached view.
   */
  @NonNull
  public final ViewStub praiseShareTrendingList;

  private MainPraiseSharesItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView commonEmptyView, @NonNull RecyclerView praiseShareList,
      @NonNull TextView praiseShareMenuEdit, @NonNull TextView praiseShareMenuLatest,
      @NonNull LinearLayout praiseShareMenuLayout, @NonNull TextView praiseShareMenuRange,
      @NonNull TextView praiseShareMenuValue, @NonNull TextView praiseShareMenuWarning,
      @NonNull ViewStub praiseShareTrendingList) {
    this.rootView = rootView;
    this.commonEmptyView = commonEmptyView;
    this.praiseShareList = praiseShareList;
    this.praiseShareMenuEdit = praiseShareMenuEdit;
    this.praiseShareMenuLatest = praiseShareMenuLatest;
    this.praiseShareMenuLayout = praiseShareMenuLayout;
    this.praiseShareMenuRange = praiseShareMenuRange;
    this.praiseShareMenuValue = praiseShareMenuValue;
    this.praiseShareMenuWarning = praiseShareMenuWarning;
    this.praiseShareTrendingList = praiseShareTrendingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPraiseSharesItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root; pass one through the other overload
    // when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPraiseSharesItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root. Attaching, if requested, is
    // a separate addView that needs parent non-null.
    View root = inflater.inflate(R.layout.main_praise_shares_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPraiseSharesItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from common_empty_view to praise_share_trending_list. The first null breaks out
    // of this block with id naming it, and any views already found are discarded.
    missingId: {
      id = R.id.common_empty_view;
      EmptyView commonEmptyView = rootView.findViewById(id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.praise_share_list;
      RecyclerView praiseShareList = rootView.findViewById(id);
      if (praiseShareList == null) {
        break missingId;
      }

      id = R.id.praise_share_menu_edit;
      TextView praiseShareMenuEdit = rootView.findViewById(id);
      if (praiseShareMenuEdit == null) {
        break missingId;
      }

      id = R.id.praise_share_menu_latest;
      TextView praiseShareMenuLatest = rootView.findViewById(id);
      if (praiseShareMenuLatest == null) {
        break missingId;
      }

      id = R.id.praise_share_menu_layout;
      LinearLayout praiseShareMenuLayout = rootView.findViewById(id);
      if (praiseShareMenuLayout == null) {
        break missingId;
      }

      id = R.id.praise_share_menu_range;
      TextView praiseShareMenuRange = rootView.findViewById(id);
      if (praiseShareMenuRange == null) {
        break missingId;
      }

      id = R.id.praise_share_menu_value;
      TextView praiseShareMenuValue = rootView.findViewById(id);
      if (praiseShareMenuValue == null) {
        break missingId;
      }

      id = R.id.praise_share_menu_warning;
      TextView praiseShareMenuWarning = rootView.findViewById(id);
      if (praiseShareMenuWarning == null) {
        break missingId;
      }

      id = R.id.praise_share_trending_list;
      // bind is meant to run before the stub is inflated, since inflating removes the stub from
      // the tree and this lookup then cannot return it.
      ViewStub praiseShareTrendingList = rootView.findViewById(id);
      if (praiseShareTrendingList == null) {
        break missingId;
      }

      // The cast of the root requires a ConstraintLayout root element, else ClassCastException.
      return new MainPraiseSharesItemFragmentBinding((ConstraintLayout) rootView, commonEmptyView,
          praiseShareList, praiseShareMenuEdit, praiseShareMenuLatest, praiseShareMenuLayout,
          praiseShareMenuRange, praiseShareMenuValue, praiseShareMenuWarning,
          praiseShareTrendingList);
    }
    // The resource name, in package:id/entry form, identifies which of the nine views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
