/*
 * Gives typed access to the views of the main_layout resource. Either inflate overload builds the
 * tree from that layout and hands its root to bind. bind looks up nine required children by ID,
 * throws on the first absent one, and otherwise passes the root and the children to the private
 * constructor. The result holds only final references set once, so it keeps no changing state;
 * callers read the public fields and display getRoot.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class MainLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNiu;

  @NonNull
  public final ConstraintLayout mainBottomTabMine;

  @NonNull
  public final ConstraintLayout mainBottomTabPraisePerson;

  @NonNull
  public final ConstraintLayout mainBottomTabPraiseShares;

  @NonNull
  public final ConstraintLayout mainBottomTabSearch;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final View mainContentDivider;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final AppCompatTextView tvNiu;

  private MainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNiu, @NonNull ConstraintLayout mainBottomTabMine,
      @NonNull ConstraintLayout mainBottomTabPraisePerson,
      @NonNull ConstraintLayout mainBottomTabPraiseShares,
      @NonNull ConstraintLayout mainBottomTabSearch, @NonNull FrameLayout mainContent,
      @NonNull View mainContentDivider, @NonNull TextView tvDot,
      @NonNull AppCompatTextView tvNiu) {
    this.rootView = rootView;
    this.ivNiu = ivNiu;
    this.mainBottomTabMine = mainBottomTabMine;
    this.mainBottomTabPraisePerson = mainBottomTabPraisePerson;
    this.mainBottomTabPraiseShares = mainBottomTabPraiseShares;
    this.mainBottomTabSearch = mainBottomTabSearch;
    this.mainContent = mainContent;
    this.mainContentDivider = mainContentDivider;
    this.tvDot = tvDot;
    this.tvNiu = tvNiu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: parent still supplies layout params for the root,
    // and adding it through addView below keeps the returned view the inflated root rather than
    // the parent, which bind needs.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to that lookup. Success falls
    // through to the return, so code after the block runs only when a view is missing. Lookups run
    // in a fixed order, so if ivNiu and tvNiu are both absent the error names ivNiu.
    missingId: {
      id = R.id.ivNiu;
      AppCompatImageView ivNiu = rootView.findViewById(id);
      if (ivNiu == null) {
        break missingId;
      }

      id = R.id.main_bottom_tab_mine;
      ConstraintLayout mainBottomTabMine = rootView.findViewById(id);
      if (mainBottomTabMine == null) {
        break missingId;
      }

      id = R.id.main_bottom_tab_praise_person;
      ConstraintLayout mainBottomTabPraisePerson = rootView.findViewById(id);
      if (mainBottomTabPraisePerson == null) {
        break missingId;
      }

      id = R.id.main_bottom_tab_praise_shares;
      ConstraintLayout mainBottomTabPraiseShares = rootView.findViewById(id);
      if (mainBottomTabPraiseShares == null) {
        break missingId;
      }

      id = R.id.main_bottom_tab_search;
      ConstraintLayout mainBottomTabSearch = rootView.findViewById(id);
      if (mainBottomTabSearch == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_content_divider;
      View mainContentDivider = rootView.findViewById(id);
      if (mainContentDivider == null) {
        break missingId;
      }

      id = R.id.tvDot;
      TextView tvDot = rootView.findViewById(id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvNiu;
      AppCompatTextView tvNiu = rootView.findViewById(id);
      if (tvNiu == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here instead of the missing-view error.
      return new MainLayoutBinding((ConstraintLayout) rootView, ivNiu, mainBottomTabMine,
          mainBottomTabPraisePerson, mainBottomTabPraiseShares, mainBottomTabSearch, mainContent,
          mainContentDivider, tvDot, tvNiu);
    }
    // getResourceName turns the integer ID into its package:id/entry form, so a missing tvDot is
    // reported by the name tvDot rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
