/*
 * Binds the edit_praise_share_activity layout, rooted at a ConstraintLayout, to six views: a back
 * image, an EmptyView, a delete text view, a RecyclerView, a menu LinearLayout and a title
 * RelativeLayout. A caller inflates it with or without a parent, or passes an existing root to
 * bind. bind resolves every view by id in a fixed order and returns a binding only when all six
 * are present. Otherwise it throws NullPointerException naming the first absent id, so each public
 * field is non-null on a returned binding.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.EmptyView;

public final class EditPraiseShareActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final TextView editPraiseSharesDelete;

  @NonNull
  public final RecyclerView editPraiseSharesList;

  @NonNull
  public final LinearLayout editPraiseSharesMenu;

  @NonNull
  public final RelativeLayout praiseShareEditTitle;

  private EditPraiseShareActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView commonBack, @NonNull EmptyView commonEmptyView,
      @NonNull TextView editPraiseSharesDelete, @NonNull RecyclerView editPraiseSharesList,
      @NonNull LinearLayout editPraiseSharesMenu, @NonNull RelativeLayout praiseShareEditTitle) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.commonEmptyView = commonEmptyView;
    this.editPraiseSharesDelete = editPraiseSharesDelete;
    this.editPraiseSharesList = editPraiseSharesList;
    this.editPraiseSharesMenu = editPraiseSharesMenu;
    this.praiseShareEditTitle = praiseShareEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPraiseShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPraiseShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the ConstraintLayout root as the returned view; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.edit_praise_share_activity, parent, false);
    // Attaching afterwards by hand means a true flag with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPraiseShareActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of each lookup so a missing view can be named in the exception.
    int id;
    // Each lookup overwrites id before searching, so whichever lookup first returns null leaves
    // its own id behind for the message below.
    missingId: {
      id = R.id.common_back;
      AppCompatImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.common_empty_view;
      // The generic findViewById result is cast to the custom EmptyView type; another view type
      // under this id throws ClassCastException.
      EmptyView commonEmptyView = rootView.findViewById(id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.edit_praise_shares_delete;
      TextView editPraiseSharesDelete = rootView.findViewById(id);
      if (editPraiseSharesDelete == null) {
        break missingId;
      }

      id = R.id.edit_praise_shares_list;
      RecyclerView editPraiseSharesList = rootView.findViewById(id);
      if (editPraiseSharesList == null) {
        break missingId;
      }

      id = R.id.edit_praise_shares_menu;
      LinearLayout editPraiseSharesMenu = rootView.findViewById(id);
      if (editPraiseSharesMenu == null) {
        break missingId;
      }

      id = R.id.praise_share_edit_title;
      RelativeLayout praiseShareEditTitle = rootView.findViewById(id);
      if (praiseShareEditTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have passed.
      return new EditPraiseShareActivityBinding((ConstraintLayout) rootView, commonBack,
          commonEmptyView, editPraiseSharesDelete, editPraiseSharesList, editPraiseSharesMenu,
          praiseShareEditTitle);
    }
    // If edit_praise_shares_menu is absent, the first four lookups pass, id holds
    // R.id.edit_praise_shares_menu, and praise_share_edit_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
