package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveza.chirpnews.R;

/** 
 * Binding class for layout <code>stock_k_lines_layout.xml</code>
 */
public final class StockKLinesLayoutBinding implements ViewBinding {

  /**
   * Root view of layout file :  <code>stock_k_lines_layout.xml</code>
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View object of id: <code>common_back</code>
   */
  @NonNull
  public final AppCompatImageView commonBack;

  /**
   * View object of id: <code>common_title</code>
   */
  @NonNull
  public final AppCompatTextView commonTitle;

  /**
   * View object of id: <code>titleLine</code>
   */
  @NonNull
  public final View titleLine;

  /**
   * View object of id: <code>viewPager2</code>
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private StockKLinesLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull AppCompatImageView commonBack,
          @NonNull AppCompatTextView commonTitle,
          @NonNull View titleLine,
          @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.commonTitle = commonTitle;
    this.titleLine = titleLine;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate method only with {@link LayoutInflater} param
   * calls {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  public static StockKLinesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method used to inflate layout file into View which specify by rootView.
   * @see {@link #getRoot()}
   */
  @NonNull
  public static StockKLinesLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by hand below so that the
    // inflated view, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.stock_k_lines_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of an inflated layout; throws if a required view is missing.
   */
  @NonNull
  public static StockKLinesLayoutBinding bind(@NonNull View rootView) {
    // Checks run common_back, common_title, titleLine, viewPager2. When the block is left by
    // break, id holds the first of these not found.
    int id;
    missingId: {
      id = R.id.common_back;
      AppCompatImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.common_title;
      AppCompatTextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // A view with this id that is not a ViewPager2 throws ClassCastException here rather than
      // reaching the missing-id message.
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element. All four children are non-null by
      // this point.
      return new StockKLinesLayoutBinding((ConstraintLayout) rootView, commonBack, commonTitle,
              titleLine, viewPager2);
    }
    // The id is resolved against the root's resources. An id absent there throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
