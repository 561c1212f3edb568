/*
 * Binds the views of the stock_k_line_layout layout to typed, final fields so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up all 31 child views by id in a fixed order, then
 * either builds the binding through the private constructor or throws on the first view it cannot
 * find. Since bind is the only caller of the constructor, every instance holds a non-null
 * reference for each view, and those references never change after construction.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

/** 
 * Binding class for layout <code>stock_k_line_layout.xml</code>
 */
public final class StockKLineLayoutBinding implements ViewBinding {

  /**
   * Root view of layout file :  <code>stock_k_line_layout.xml</code>
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * View object of id: <code>clBottomBar</code>
   */
  @NonNull
  public final ConstraintLayout clBottomBar;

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
   * View object of id: <code>day</code>
   */
  @NonNull
  public final AppCompatTextView day;

  /**
   * View object of id: <code>fragmentContainer</code>
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * View object of id: <code>minute</code>
   */
  @NonNull
  public final AppCompatTextView minute;

  /**
   * View object of id: <code>month</code>
   */
  @NonNull
  public final AppCompatTextView month;

  /**
   * View object of id: <code>stock_current_price</code>
   */
  @NonNull
  public final AppCompatTextView stockCurrentPrice;

  /**
   * View object of id: <code>stock_k_line_add</code>
   */
  @NonNull
  public final View stockKLineAdd;

  /**
   * View object of id: <code>stock_k_line_add_text</code>
   */
  @NonNull
  public final AppCompatTextView stockKLineAddText;

  /**
   * View object of id: <code>stock_k_line_container</code>
   */
  @NonNull
  public final FrameLayout stockKLineContainer;

  /**
   * View object of id: <code>stock_k_line_divider</code>
   */
  @NonNull
  public final View stockKLineDivider;

  /**
   * View object of id: <code>stock_k_line_warning</code>
   */
  @NonNull
  public final View stockKLineWarning;

  /**
   * View object of id: <code>stock_low_price</code>
   */
  @NonNull
  public final AppCompatTextView stockLowPrice;

  /**
   * View object of id: <code>stock_low_price_title</code>
   */
  @NonNull
  public final AppCompatTextView stockLowPriceTitle;

  /**
   * View object of id: <code>stock_offset_percent</code>
   */
  @NonNull
  public final AppCompatTextView stockOffsetPercent;

  /**
   * View object of id: <code>stock_offset_price</code>
   */
  @NonNull
  public final AppCompatTextView stockOffsetPrice;

  /**
   * View object of id: <code>stock_replace_percent</code>
   */
  @NonNull
  public final AppCompatTextView stockReplacePercent;

  /**
   * View object of id: <code>stock_replace_percent_container</code>
   */
  @NonNull
  public final ConstraintLayout stockReplacePercentContainer;

  /**
   * View object of id: <code>stock_replace_percent_title</code>
   */
  @NonNull
  public final AppCompatTextView stockReplacePercentTitle;

  /**
   * View object of id: <code>stock_start_price</code>
   */
  @NonNull
  public final AppCompatTextView stockStartPrice;

  /**
   * View object of id: <code>stock_start_price_container</code>
   */
  @NonNull
  public final ConstraintLayout stockStartPriceContainer;

  /**
   * View object of id: <code>stock_start_price_title</code>
   */
  @NonNull
  public final AppCompatTextView stockStartPriceTitle;

  /**
   * View object of id: <code>stock_turnover</code>
   */
  @NonNull
  public final AppCompatTextView stockTurnover;

  /**
   * View object of id: <code>stock_turnover_money</code>
   */
  @NonNull
  public final AppCompatTextView stockTurnoverMoney;

  /**
   * View object of id: <code>stock_turnover_money_title</code>
   */
  @NonNull
  public final AppCompatTextView stockTurnoverMoneyTitle;

  /**
   * View object of id: <code>stock_turnover_title</code>
   */
  @NonNull
  public final AppCompatTextView stockTurnoverTitle;

  /**
   * View object of id: <code>stock_up_price</code>
   */
  @NonNull
  public final AppCompatTextView stockUpPrice;

  /**
   * View object of id: <code>stock_up_price_title</code>
   */
  @NonNull
  public final AppCompatTextView stockUpPriceTitle;

  /**
   * View object of id: <code>titleLine</code>
   */
  @NonNull
  public final View titleLine;

  /**
   * View object of id: <code>week</code>
   */
  @NonNull
  public final AppCompatTextView week;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references as given, in the same order as the fields are declared.
   */
  private StockKLineLayoutBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull ConstraintLayout clBottomBar,
          @NonNull AppCompatImageView commonBack,
          @NonNull AppCompatTextView commonTitle,
          @NonNull AppCompatTextView day,
          @NonNull FrameLayout fragmentContainer,
          @NonNull AppCompatTextView minute,
          @NonNull AppCompatTextView month,
          @NonNull AppCompatTextView stockCurrentPrice,
          @NonNull View stockKLineAdd,
          @NonNull AppCompatTextView stockKLineAddText,
          @NonNull FrameLayout stockKLineContainer,
          @NonNull View stockKLineDivider,
          @NonNull View stockKLineWarning,
          @NonNull AppCompatTextView stockLowPrice,
          @NonNull AppCompatTextView stockLowPriceTitle,
          @NonNull AppCompatTextView stockOffsetPercent,
          @NonNull AppCompatTextView stockOffsetPrice,
          @NonNull AppCompatTextView stockReplacePercent,
          @NonNull ConstraintLayout stockReplacePercentContainer,
          @NonNull AppCompatTextView stockReplacePercentTitle,
          @NonNull AppCompatTextView stockStartPrice,
          @NonNull ConstraintLayout stockStartPriceContainer,
          @NonNull AppCompatTextView stockStartPriceTitle,
          @NonNull AppCompatTextView stockTurnover,
          @NonNull AppCompatTextView stockTurnoverMoney,
          @NonNull AppCompatTextView stockTurnoverMoneyTitle,
          @NonNull AppCompatTextView stockTurnoverTitle,
          @NonNull AppCompatTextView stockUpPrice,
          @NonNull AppCompatTextView stockUpPriceTitle,
          @NonNull View titleLine,
          @NonNull AppCompatTextView week) {
    // Each final field is assigned exactly once here, so a binding keeps pointing at the same view
    // objects for its whole life even if those views are later removed from the tree.
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
    this.commonBack = commonBack;
    this.commonTitle = commonTitle;
    this.day = day;
    this.fragmentContainer = fragmentContainer;
    this.minute = minute;
    this.month = month;
    this.stockCurrentPrice = stockCurrentPrice;
    this.stockKLineAdd = stockKLineAdd;
    this.stockKLineAddText = stockKLineAddText;
    this.stockKLineContainer = stockKLineContainer;
    this.stockKLineDivider = stockKLineDivider;
    this.stockKLineWarning = stockKLineWarning;
    this.stockLowPrice = stockLowPrice;
    this.stockLowPriceTitle = stockLowPriceTitle;
    this.stockOffsetPercent = stockOffsetPercent;
    this.stockOffsetPrice = stockOffsetPrice;
    this.stockReplacePercent = stockReplacePercent;
    this.stockReplacePercentContainer = stockReplacePercentContainer;
    this.stockReplacePercentTitle = stockReplacePercentTitle;
    this.stockStartPrice = stockStartPrice;
    this.stockStartPriceContainer = stockStartPriceContainer;
    this.stockStartPriceTitle = stockStartPriceTitle;
    this.stockTurnover = stockTurnover;
    this.stockTurnoverMoney = stockTurnoverMoney;
    this.stockTurnoverMoneyTitle = stockTurnoverMoneyTitle;
    this.stockTurnoverTitle = stockTurnoverTitle;
    this.stockUpPrice = stockUpPrice;
    this.stockUpPriceTitle = stockUpPriceTitle;
    this.titleLine = titleLine;
    this.week = week;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, which holds because
   * bind casts the root to that type before the constructor runs.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that was handed to bind, not a copy.
    return rootView;
  }

  /**
   * Inflate method only with {@link LayoutInflater} param
   * calls {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  public static StockKLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so layout_
    // attributes on the root element are not applied and the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate method used to inflate layout file into View which specify by rootView.
   * @see {@link #getRoot()}
   */
  @NonNull
  public static StockKLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters of the parent's type from the
    // root's layout_ attributes, while false stops it from attaching; attaching is done below
    // instead, so root stays the inflated layout rather than the parent that an attaching inflate
    // call would return.
    View root = inflater.inflate(R.layout.stock_k_line_layout, parent, false);
    // A true attachToParent needs a non-null parent: with a null parent the addView call throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reusing bind puts freshly inflated views through the same presence and type checks as any
    // other view tree; a missing id still throws even though the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Binds the views of an inflated layout; throws if a required view is missing.
   */
  @NonNull
  public static StockKLineLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, assigned before each findViewById, so that when the
    // labeled block is left early it names exactly the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw; the label and the String variable below can both be named
    // missingId because Java keeps labels in a separate namespace.
    missingId: {
      // Lookups run in field declaration order, so if several views are absent only the first is
      // reported; for example, with day and week both absent, id is left at R.id.day and week is
      // never searched.
      id = R.id.clBottomBar;
      // findViewById searches rootView itself and all its descendants, and its generic result is
      // cast to the local's type, so a view with this id but of another class raises a
      // ClassCastException instead of being reported missing.
      ConstraintLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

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

      id = R.id.day;
      AppCompatTextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.minute;
      AppCompatTextView minute = rootView.findViewById(id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.stock_current_price;
      AppCompatTextView stockCurrentPrice = rootView.findViewById(id);
      if (stockCurrentPrice == null) {
        break missingId;
      }

      id = R.id.stock_k_line_add;
      // Declared as plain View, so a view of any class with this id is accepted and only its
      // presence is checked; the same holds for the divider, warning and titleLine lookups.
      View stockKLineAdd = rootView.findViewById(id);
      if (stockKLineAdd == null) {
        break missingId;
      }

      id = R.id.stock_k_line_add_text;
      AppCompatTextView stockKLineAddText = rootView.findViewById(id);
      if (stockKLineAddText == null) {
        break missingId;
      }

      id = R.id.stock_k_line_container;
      FrameLayout stockKLineContainer = rootView.findViewById(id);
      if (stockKLineContainer == null) {
        break missingId;
      }

      id = R.id.stock_k_line_divider;
      View stockKLineDivider = rootView.findViewById(id);
      if (stockKLineDivider == null) {
        break missingId;
      }

      id = R.id.stock_k_line_warning;
      View stockKLineWarning = rootView.findViewById(id);
      if (stockKLineWarning == null) {
        break missingId;
      }

      id = R.id.stock_low_price;
      AppCompatTextView stockLowPrice = rootView.findViewById(id);
      if (stockLowPrice == null) {
        break missingId;
      }

      id = R.id.stock_low_price_title;
      AppCompatTextView stockLowPriceTitle = rootView.findViewById(id);
      if (stockLowPriceTitle == null) {
        break missingId;
      }

      id = R.id.stock_offset_percent;
      AppCompatTextView stockOffsetPercent = rootView.findViewById(id);
      if (stockOffsetPercent == null) {
        break missingId;
      }

      id = R.id.stock_offset_price;
      AppCompatTextView stockOffsetPrice = rootView.findViewById(id);
      if (stockOffsetPrice == null) {
        break missingId;
      }

      id = R.id.stock_replace_percent;
      AppCompatTextView stockReplacePercent = rootView.findViewById(id);
      if (stockReplacePercent == null) {
        break missingId;
      }

      // Lookups do not depend on one another: a container and the text views named after it are
      // each searched from rootView, so any one of them can be the view reported missing.
      id = R.id.stock_replace_percent_container;
      ConstraintLayout stockReplacePercentContainer = rootView.findViewById(id);
      if (stockReplacePercentContainer == null) {
        break missingId;
      }

      id = R.id.stock_replace_percent_title;
      AppCompatTextView stockReplacePercentTitle = rootView.findViewById(id);
      if (stockReplacePercentTitle == null) {
        break missingId;
      }

      id = R.id.stock_start_price;
      AppCompatTextView stockStartPrice = rootView.findViewById(id);
      if (stockStartPrice == null) {
        break missingId;
      }

      id = R.id.stock_start_price_container;
      ConstraintLayout stockStartPriceContainer = rootView.findViewById(id);
      if (stockStartPriceContainer == null) {
        break missingId;
      }

      id = R.id.stock_start_price_title;
      AppCompatTextView stockStartPriceTitle = rootView.findViewById(id);
      if (stockStartPriceTitle == null) {
        break missingId;
      }

      id = R.id.stock_turnover;
      AppCompatTextView stockTurnover = rootView.findViewById(id);
      if (stockTurnover == null) {
        break missingId;
      }

      id = R.id.stock_turnover_money;
      AppCompatTextView stockTurnoverMoney = rootView.findViewById(id);
      if (stockTurnoverMoney == null) {
        break missingId;
      }

      id = R.id.stock_turnover_money_title;
      AppCompatTextView stockTurnoverMoneyTitle = rootView.findViewById(id);
      if (stockTurnoverMoneyTitle == null) {
        break missingId;
      }

      id = R.id.stock_turnover_title;
      AppCompatTextView stockTurnoverTitle = rootView.findViewById(id);
      if (stockTurnoverTitle == null) {
        break missingId;
      }

      id = R.id.stock_up_price;
      AppCompatTextView stockUpPrice = rootView.findViewById(id);
      if (stockUpPrice == null) {
        break missingId;
      }

      id = R.id.stock_up_price_title;
      AppCompatTextView stockUpPriceTitle = rootView.findViewById(id);
      if (stockUpPriceTitle == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 31 child references are non-null.
      id = R.id.week;
      AppCompatTextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded, so
      // a root of another type throws ClassCastException at this point. Many adjacent parameters
      // share the type AppCompatTextView, so a reordered argument list would still compile while
      // putting views into the wrong fields; the order must match the constructor.
      return new StockKLineLayoutBinding((ConstraintLayout) rootView, clBottomBar, commonBack,
              commonTitle, day, fragmentContainer, minute, month, stockCurrentPrice, stockKLineAdd,
              stockKLineAddText, stockKLineContainer, stockKLineDivider, stockKLineWarning,
              stockLowPrice, stockLowPriceTitle, stockOffsetPercent, stockOffsetPrice,
              stockReplacePercent, stockReplacePercentContainer, stockReplacePercentTitle,
              stockStartPrice, stockStartPriceContainer, stockStartPriceTitle, stockTurnover,
              stockTurnoverMoney, stockTurnoverMoneyTitle, stockTurnoverTitle, stockUpPrice,
              stockUpPriceTitle, titleLine, week);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message is readable; for a missing week view it ends in id/week.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a partly filled binding, and
    // both inflate overloads pass this exception on unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
