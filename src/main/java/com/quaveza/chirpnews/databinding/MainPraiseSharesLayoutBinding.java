/*
 * Binds the main_praise_shares_layout views: a ViewPager2, a MagicIndicator and two image views,
 * all required. inflate creates the layout and passes its root to bind. bind checks the four IDs
 * in order, throws naming the first absent one, and otherwise hands them with the root to the
 * private constructor.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveza.chirpnews.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainPraiseSharesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same main_praise_content_view_pager and main_praise_indicator IDs as
   * MainPraisePersonLayoutBinding. Since bind searches only from the given root down, each layout
   * resolves them to its own views.
   */
  @NonNull
  public final ViewPager2 mainPraiseContentViewPager;

  @NonNull
  public final MagicIndicator mainPraiseIndicator;

  @NonNull
  public final AppCompatImageView mainShareEdit;

  @NonNull
  public final AppCompatImageView mainShareSearch;

  private MainPraiseSharesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 mainPraiseContentViewPager,
      @NonNull MagicIndicator mainPraiseIndicator, @NonNull AppCompatImageView mainShareEdit,
      @NonNull AppCompatImageView mainShareSearch) {
    this.rootView = rootView;
    this.mainPraiseContentViewPager = mainPraiseContentViewPager;
    this.mainPraiseIndicator = mainPraiseIndicator;
    this.mainShareEdit = mainShareEdit;
    this.mainShareSearch = mainShareSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPraiseSharesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPraiseSharesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root; parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.main_praise_shares_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPraiseSharesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this block early with id set to that lookup, skipping the
    // return.
    missingId: {
      id = R.id.main_praise_content_view_pager;
      ViewPager2 mainPraiseContentViewPager = rootView.findViewById(id);
      if (mainPraiseContentViewPager == null) {
        break missingId;
      }

      id = R.id.main_praise_indicator;
      MagicIndicator mainPraiseIndicator = rootView.findViewById(id);
      if (mainPraiseIndicator == null) {
        break missingId;
      }

      id = R.id.main_share_edit;
      AppCompatImageView mainShareEdit = rootView.findViewById(id);
      if (mainShareEdit == null) {
        break missingId;
      }

      id = R.id.main_share_search;
      AppCompatImageView mainShareSearch = rootView.findViewById(id);
      if (mainShareSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new MainPraiseSharesLayoutBinding((ConstraintLayout) rootView,
          mainPraiseContentViewPager, mainPraiseIndicator, mainShareEdit, mainShareSearch);
    }
    // Names the failing ID as package:id/entry, e.g. main_share_search if only that image view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
