/*
 * Declares the data-binding base for a stock recommendation row with a name, a description and a
 * check box, held as public views. Instances come from the static inflate and bind methods, which
 * resolve layout_item_self_stock_recommand through ViewDataBinding and cast the result; overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The protected constructor passes
 * the local field count upward and stores the three views, so subclasses must supply them already
 * resolved.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class LayoutItemSelfStockRecommandBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView tvStockDesc;

  @NonNull
  public final AppCompatTextView tvStockName;

  /**
   * Views arrive in alphabetical order of their names, not in the order of their slots in the
   * layout map.
   */
  protected LayoutItemSelfStockRecommandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkBox, AppCompatTextView tvStockDesc,
      AppCompatTextView tvStockName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.tvStockDesc = tvStockDesc;
    this.tvStockName = tvStockName;
  }

  @NonNull
  public static LayoutItemSelfStockRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSelfStockRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets layout parameters come from the parent without
    // adding the view to it.
    return ViewDataBinding.<LayoutItemSelfStockRecommandBinding>inflateInternal(inflater, R.layout.layout_item_self_stock_recommand, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemSelfStockRecommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSelfStockRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemSelfStockRecommandBinding>inflateInternal(inflater, R.layout.layout_item_self_stock_recommand, null, false, component);
  }

  public static LayoutItemSelfStockRecommandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemSelfStockRecommandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component argument is passed through to ViewDataBinding.bind unchanged.
    return (LayoutItemSelfStockRecommandBinding)bind(component, view, R.layout.layout_item_self_stock_recommand);
  }
}
