/*
 * Declares the data-binding base for the stock recommendation footer, exposing an add TextView and
 * a search FrameLayout as public views. The static inflate and bind methods resolve
 * layout_item_stock_recommand_footer through ViewDataBinding and cast the result, filling in
 * DataBindingUtil.getDefaultComponent() when no component is passed. The protected constructor
 * forwards the component, root and local field count to ViewDataBinding before storing the two
 * views.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class LayoutItemStockRecommandFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView trendingSharesFooterAdd;

  @NonNull
  public final FrameLayout trendingSharesFooterSearch;

  protected LayoutItemStockRecommandFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView trendingSharesFooterAdd,
      FrameLayout trendingSharesFooterSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trendingSharesFooterAdd = trendingSharesFooterAdd;
    this.trendingSharesFooterSearch = trendingSharesFooterSearch;
  }

  @NonNull
  public static LayoutItemStockRecommandFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the deprecated overload to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemStockRecommandFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemStockRecommandFooterBinding>inflateInternal(inflater, R.layout.layout_item_stock_recommand_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemStockRecommandFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemStockRecommandFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and unattached, so the caller adds the root to a hierarchy
    // itself.
    return ViewDataBinding.<LayoutItemStockRecommandFooterBinding>inflateInternal(inflater, R.layout.layout_item_stock_recommand_footer, null, false, component);
  }

  public static LayoutItemStockRecommandFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemStockRecommandFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind returns ViewDataBinding, hence the cast; the layout id tells
    // ViewDataBinding which binding to build for the view.
    return (LayoutItemStockRecommandFooterBinding)bind(component, view, R.layout.layout_item_stock_recommand_footer);
  }
}
