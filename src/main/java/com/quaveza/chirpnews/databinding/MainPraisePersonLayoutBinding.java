/*
 * Binds the main_praise_person_layout views: a ViewPager2, a MagicIndicator and an image view, all
 * required. inflate creates the layout and defers to bind. bind finds the three by ID in that
 * order, throws a NullPointerException naming the first absent one, and otherwise wraps them with
 * the root in a holder of final fields.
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

public final class MainPraisePersonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 mainPraiseContentViewPager;

  @NonNull
  public final MagicIndicator mainPraiseIndicator;

  @NonNull
  public final AppCompatImageView mainPraiseSearch;

  private MainPraisePersonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 mainPraiseContentViewPager,
      @NonNull MagicIndicator mainPraiseIndicator,
      @NonNull AppCompatImageView mainPraiseSearch) {
    this.rootView = rootView;
    this.mainPraiseContentViewPager = mainPraiseContentViewPager;
    this.mainPraiseIndicator = mainPraiseIndicator;
    this.mainPraiseSearch = mainPraiseSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPraisePersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPraisePersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives; parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.main_praise_person_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPraisePersonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the return to the error path, with id still holding
    // the failed ID.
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

      id = R.id.main_praise_search;
      AppCompatImageView mainPraiseSearch = rootView.findViewById(id);
      if (mainPraiseSearch == null) {
        break missingId;
      }

      // Casting the root assumes the layout's root element is a ConstraintLayout; another root
      // class throws ClassCastException.
      return new MainPraisePersonLayoutBinding((ConstraintLayout) rootView,
          mainPraiseContentViewPager, mainPraiseIndicator, mainPraiseSearch);
    }
    // Converts the integer ID to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
