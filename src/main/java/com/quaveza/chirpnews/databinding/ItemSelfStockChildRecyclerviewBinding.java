/*
 * Exposes the four child views of the stock list row layout as typed fields and offers static
 * factories that either inflate that layout or attach to an already inflated view. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_self_stock_child_recyclerview. The concrete subclass that the data binding library
 * picks then fills the fields through the protected constructor.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class ItemSelfStockChildRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnStockWarning;

  @NonNull
  public final AppCompatTextView tvStockCode;

  @NonNull
  public final AppCompatTextView tvStockName;

  @NonNull
  public final AppCompatTextView tvStockType;

  /**
   * Subclasses pass in the views they have already located, and _localFieldCount goes unchanged to
   * ViewDataBinding; ItemSelfStockChildRecyclerviewBindingImpl passes 0 here.
   */
  protected ItemSelfStockChildRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnStockWarning, AppCompatTextView tvStockCode,
      AppCompatTextView tvStockName, AppCompatTextView tvStockType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStockWarning = btnStockWarning;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvStockType = tvStockType;
  }

  @NonNull
  public static ItemSelfStockChildRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. When root is non-null and attachToRoot is
    // false, root only supplies layout parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfStockChildRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelfStockChildRecyclerviewBinding>inflateInternal(inflater, R.layout.item_self_stock_child_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelfStockChildRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelfStockChildRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelfStockChildRecyclerviewBinding>inflateInternal(inflater, R.layout.item_self_stock_child_recyclerview, null, false, component);
  }

  public static ItemSelfStockChildRecyclerviewBinding bind(@NonNull View view) {
    // Works only on a view inflated from item_self_stock_child_recyclerview. The cast in the
    // two-argument overload relies on bind returning the binding class registered for that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelfStockChildRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSelfStockChildRecyclerviewBinding)bind(component, view, R.layout.item_self_stock_child_recyclerview);
  }
}
