/*
 * Declares the data-binding holder for the self-stock screen: three public view fields plus static
 * factories, while the concrete subclass supplies the dirty-flag and rebinding logic. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_self_stock, and
 * bind goes through ViewDataBinding.bind with the same layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). Callers cannot construct it
 * directly, because the class is abstract and the constructor is protected.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class ActivitySelfStockBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final AppCompatTextView tvCenterTitle;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the subclass passes 0 as the local
   * field count.
   */
  protected ActivitySelfStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView commonBack, FrameLayout flFragmentContainer,
      AppCompatTextView tvCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonBack = commonBack;
    this.flFragmentContainer = flFragmentContainer;
    this.tvCenterTitle = tvCenterTitle;
  }

  @NonNull
  public static ActivitySelfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelfStockBinding>inflateInternal(inflater, R.layout.activity_self_stock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the tree comes back
    // detached.
    return ViewDataBinding.<ActivitySelfStockBinding>inflateInternal(inflater, R.layout.activity_self_stock, null, false, component);
  }

  @NonNull
  public static ActivitySelfStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfStockBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for the view; the result comes
    // back as a ViewDataBinding and is cast to this type.
    return (ActivitySelfStockBinding)bind(component, view, R.layout.activity_self_stock);
  }
}
