/*
 * Binds the views of the praise-person search activity layout: an edit field, a delete icon, a
 * cancel text, a divider, a MagicIndicator and a ViewPager2. inflate creates the tree from
 * R.layout.search_praise_person_activity and hands it to bind. bind resolves all six children by
 * id in a fixed order and returns a binding only when every one is found. The root itself is cast,
 * not looked up.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveza.chirpnews.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class SearchPraisePersonActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchPraiseDeleteBtn;

  @NonNull
  public final TextView searchPraisePersonCancel;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View searchPraisePersonDivider;

  @NonNull
  public final AppCompatEditText searchPraisePersonEdit;

  @NonNull
  public final MagicIndicator searchPraisePersonIndicator;

  @NonNull
  public final ViewPager2 searchPraisePersonViewPager;

  private SearchPraisePersonActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchPraiseDeleteBtn,
      @NonNull TextView searchPraisePersonCancel, @NonNull View searchPraisePersonDivider,
      @NonNull AppCompatEditText searchPraisePersonEdit,
      @NonNull MagicIndicator searchPraisePersonIndicator,
      @NonNull ViewPager2 searchPraisePersonViewPager) {
    this.rootView = rootView;
    this.searchPraiseDeleteBtn = searchPraiseDeleteBtn;
    this.searchPraisePersonCancel = searchPraisePersonCancel;
    this.searchPraisePersonDivider = searchPraisePersonDivider;
    this.searchPraisePersonEdit = searchPraisePersonEdit;
    this.searchPraisePersonIndicator = searchPraisePersonIndicator;
    this.searchPraisePersonViewPager = searchPraisePersonViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPraisePersonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPraisePersonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent supplies only layout parameters; adding to it
    // happens next and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_praise_person_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPraisePersonActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps straight to the exception below, and because id is assigned before
    // each findViewById it still holds the failing id. If every view is present except the
    // indicator, the first four checks pass and the message ends with
    // search_praise_person_indicator's resource name.
    missingId: {
      id = R.id.search_praise_delete_btn;
      AppCompatImageView searchPraiseDeleteBtn = rootView.findViewById(id);
      if (searchPraiseDeleteBtn == null) {
        break missingId;
      }

      id = R.id.search_praise_person_cancel;
      TextView searchPraisePersonCancel = rootView.findViewById(id);
      if (searchPraisePersonCancel == null) {
        break missingId;
      }

      id = R.id.search_praise_person_divider;
      View searchPraisePersonDivider = rootView.findViewById(id);
      if (searchPraisePersonDivider == null) {
        break missingId;
      }

      id = R.id.search_praise_person_edit;
      AppCompatEditText searchPraisePersonEdit = rootView.findViewById(id);
      if (searchPraisePersonEdit == null) {
        break missingId;
      }

      id = R.id.search_praise_person_indicator;
      MagicIndicator searchPraisePersonIndicator = rootView.findViewById(id);
      if (searchPraisePersonIndicator == null) {
        break missingId;
      }

      id = R.id.search_praise_person_view_pager;
      ViewPager2 searchPraisePersonViewPager = rootView.findViewById(id);
      if (searchPraisePersonViewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SearchPraisePersonActivityBinding((ConstraintLayout) rootView,
          searchPraiseDeleteBtn, searchPraisePersonCancel, searchPraisePersonDivider,
          searchPraisePersonEdit, searchPraisePersonIndicator, searchPraisePersonViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
