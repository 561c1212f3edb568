/*
 * Holds the inflated search result screen: the query input inside its container, a clear button, a
 * cancel text, a tab indicator and a ViewPager2 for the result pages. Callers inflate the screen
 * layout with either inflate overload or pass an existing root to bind. bind resolves the six
 * children by ID in a fixed order and either returns the holder or throws naming the first missing
 * ID. The fields are plain view references, so wiring the indicator to the pager and handling
 * input events is left to the caller.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveza.chirpnews.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SearchResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchResultDeleteBtn;

  @NonNull
  public final MagicIndicator searchResultIndicator;

  @NonNull
  public final AppCompatEditText searchResultInput;

  /**
   * A nested ConstraintLayout, distinct from rootView, that wraps the input area; both share the
   * ConstraintLayout type, so the root cast in bind does not check which one is which.
   */
  @NonNull
  public final ConstraintLayout searchResultInputContainer;

  @NonNull
  public final ViewPager2 searchResultViewPager;

  @NonNull
  public final AppCompatTextView tvCancel;

  private SearchResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchResultDeleteBtn,
      @NonNull MagicIndicator searchResultIndicator, @NonNull AppCompatEditText searchResultInput,
      @NonNull ConstraintLayout searchResultInputContainer,
      @NonNull ViewPager2 searchResultViewPager, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.searchResultDeleteBtn = searchResultDeleteBtn;
    this.searchResultIndicator = searchResultIndicator;
    this.searchResultInput = searchResultInput;
    this.searchResultInputContainer = searchResultInputContainer;
    this.searchResultViewPager = searchResultViewPager;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with parent non-null the root gets layout params from it, and
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup so that, after a break, the error path knows
    // exactly which of the six children was absent.
    missingId: {
      id = R.id.search_result_delete_btn;
      AppCompatImageView searchResultDeleteBtn = (AppCompatImageView) rootView.findViewById(id);
      if (searchResultDeleteBtn == null) {
        break missingId;
      }

      id = R.id.search_result_indicator;
      MagicIndicator searchResultIndicator = (MagicIndicator) rootView.findViewById(id);
      if (searchResultIndicator == null) {
        break missingId;
      }

      id = R.id.search_result_input;
      AppCompatEditText searchResultInput = (AppCompatEditText) rootView.findViewById(id);
      if (searchResultInput == null) {
        break missingId;
      }

      id = R.id.search_result_input_container;
      // findViewById searches the whole tree under rootView, so this container is found wherever
      // it sits, and the input found above may be one of its descendants.
      ConstraintLayout searchResultInputContainer = (ConstraintLayout) rootView.findViewById(id);
      if (searchResultInputContainer == null) {
        break missingId;
      }

      id = R.id.search_result_view_pager;
      ViewPager2 searchResultViewPager = (ViewPager2) rootView.findViewById(id);
      if (searchResultViewPager == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = (AppCompatTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the layout root to be
      // a ConstraintLayout.
      return new SearchResultLayoutBinding((ConstraintLayout) rootView, searchResultDeleteBtn,
          searchResultIndicator, searchResultInput, searchResultInputContainer,
          searchResultViewPager, tvCancel);
    }
    // Turns the failed ID into a readable resource name, e.g. one ending in id/tv_cancel if the
    // cancel text is missing, and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
