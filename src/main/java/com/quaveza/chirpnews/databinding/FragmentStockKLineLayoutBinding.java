/*
 * Binds the fragment_stock_k_line_layout layout, whose root is a ConstraintLayout, to a holder
 * with 28 required child views: text views, containers and three plain View fields. inflate builds
 * the tree from the layout resource and hands its root to bind; bind can also take a view inflated
 * elsewhere. bind looks the children up one at a time in a fixed order and calls the private
 * constructor only when all 28 are found, so every public field of a returned holder refers to a
 * view in that tree. The first id not found ends the lookup with a NullPointerException naming it.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class FragmentStockKLineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by its own id, distinct from the private rootView even though
   * both share a type.
   */
  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatTextView minute;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatTextView stockCurrentPrice;

  /**
   * Typed as plain View, as are stockKLineDivider and stockKLineWarning, so the layout may give
   * these ids to any view class; callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View stockKLineAdd;

  @NonNull
  public final AppCompatTextView stockKLineAddText;

  @NonNull
  public final FrameLayout stockKLineContainer;

  @NonNull
  public final View stockKLineDivider;

  @NonNull
  public final View stockKLineWarning;

  @NonNull
  public final AppCompatTextView stockLowPrice;

  @NonNull
  public final AppCompatTextView stockLowPriceTitle;

  @NonNull
  public final AppCompatTextView stockOffsetPercent;

  @NonNull
  public final AppCompatTextView stockOffsetPrice;

  @NonNull
  public final AppCompatTextView stockReplacePercent;

  @NonNull
  public final ConstraintLayout stockReplacePercentContainer;

  @NonNull
  public final AppCompatTextView stockReplacePercentTitle;

  @NonNull
  public final AppCompatTextView stockStartPrice;

  @NonNull
  public final ConstraintLayout stockStartPriceContainer;

  @NonNull
  public final AppCompatTextView stockStartPriceTitle;

  @NonNull
  public final AppCompatTextView stockTurnover;

  @NonNull
  public final AppCompatTextView stockTurnoverMoney;

  @NonNull
  public final AppCompatTextView stockTurnoverMoneyTitle;

  @NonNull
  public final AppCompatTextView stockTurnoverTitle;

  @NonNull
  public final AppCompatTextView stockUpPrice;

  @NonNull
  public final AppCompatTextView stockUpPriceTitle;

  @NonNull
  public final AppCompatTextView week;

  /**
   * Only bind calls this constructor, passing the views in the order of these parameters; many
   * parameters share a type, so swapping two of the same type would still compile and would bind
   * the wrong views.
   */
  private FragmentStockKLineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomBar, @NonNull AppCompatTextView day,
      @NonNull FrameLayout fragmentContainer, @NonNull AppCompatTextView minute,
      @NonNull AppCompatTextView month, @NonNull AppCompatTextView stockCurrentPrice,
      @NonNull View stockKLineAdd, @NonNull AppCompatTextView stockKLineAddText,
      @NonNull FrameLayout stockKLineContainer, @NonNull View stockKLineDivider,
      @NonNull View stockKLineWarning, @NonNull AppCompatTextView stockLowPrice,
      @NonNull AppCompatTextView stockLowPriceTitle, @NonNull AppCompatTextView stockOffsetPercent,
      @NonNull AppCompatTextView stockOffsetPrice, @NonNull AppCompatTextView stockReplacePercent,
      @NonNull ConstraintLayout stockReplacePercentContainer,
      @NonNull AppCompatTextView stockReplacePercentTitle,
      @NonNull AppCompatTextView stockStartPrice,
      @NonNull ConstraintLayout stockStartPriceContainer,
      @NonNull AppCompatTextView stockStartPriceTitle, @NonNull AppCompatTextView stockTurnover,
      @NonNull AppCompatTextView stockTurnoverMoney,
      @NonNull AppCompatTextView stockTurnoverMoneyTitle,
      @NonNull AppCompatTextView stockTurnoverTitle, @NonNull AppCompatTextView stockUpPrice,
      @NonNull AppCompatTextView stockUpPriceTitle, @NonNull AppCompatTextView week) {
    this.rootView = rootView;
    this.clBottomBar = clBottomBar;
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
    this.week = week;
  }

  /**
   * Returns the same ConstraintLayout instance that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockKLineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout_ attributes that need a parent's LayoutParams are
    // not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockKLineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; when the caller asks to attach, addView does it
    // afterwards, which means parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_stock_k_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids; findViewById searches the view itself and
   * all its descendants, so the ids need not be direct children.
   */
  @NonNull
  public static FragmentStockKLineLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id it was looked up by is reported below.
    int id;
    missingId: {
      // clBottomBar is checked first, so if it is absent the error names it even when later ids
      // are missing too.
      id = R.id.clBottomBar;
      ConstraintLayout clBottomBar = rootView.findViewById(id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.day;
      // findViewById is generic, so the assignment casts to AppCompatTextView; a view of another
      // class under this id throws ClassCastException here instead of the missing-view error.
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
      // Fetched as View, so no cast can fail for this id; only absence is checked.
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
      // stockKLineContainer and fragmentContainer are separate FrameLayouts looked up by different
      // ids, and both must be present.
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

      // This container is looked up by its own id, not reached through its title or value views,
      // so a layout lacking this id fails even if those text views exist.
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

      // week is the last lookup; reaching the return below means all 28 ids resolved.
      id = R.id.week;
      AppCompatTextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; the order of arguments
      // here must match the constructor's parameter list.
      return new FragmentStockKLineLayoutBinding((ConstraintLayout) rootView, clBottomBar, day,
          fragmentContainer, minute, month, stockCurrentPrice, stockKLineAdd, stockKLineAddText,
          stockKLineContainer, stockKLineDivider, stockKLineWarning, stockLowPrice, stockLowPriceTitle,
          stockOffsetPercent, stockOffsetPrice, stockReplacePercent, stockReplacePercentContainer,
          stockReplacePercentTitle, stockStartPrice, stockStartPriceContainer, stockStartPriceTitle,
          stockTurnover, stockTurnoverMoney, stockTurnoverMoneyTitle, stockTurnoverTitle,
          stockUpPrice, stockUpPriceTitle, week);
    }
    // Reached only by a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null. For example, if clBottomBar is found and day is missing, id equals
    // R.id.day, and getResourceName gives a name of the form package:id/day for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
