/*
 * Declares the data-binding form of the dialog_sign layout with three public views, ivSign,
 * tvNotify and tvSign, which a concrete subclass fills in through the protected constructor. Every
 * inflate and bind overload ends in the library's ViewDataBinding.inflateInternal or bind, keyed
 * by R.layout.dialog_sign. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class DialogSignBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSign;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvSign;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the views are stored as
   * passed, in this parameter order.
   */
  protected DialogSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSign, TextView tvNotify, TextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSign = ivSign;
    this.tvNotify = tvNotify;
    this.tvSign = tvSign;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit binding component; root and attachToRoot go to the
    // library unchanged.
    return ViewDataBinding.<DialogSignBinding>inflateInternal(inflater, R.layout.dialog_sign, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSignBinding>inflateInternal(inflater, R.layout.dialog_sign, null, false, component);
  }

  public static DialogSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (DialogSignBinding)bind(component, view, R.layout.dialog_sign);
  }
}
