/*
 * Declares the data-binding base for the search item layout, exposing the root container, logo,
 * search text and divider line as public views. Instances come from
 * ViewDataBinding.inflateInternal or bind, which build the concrete binding for
 * layout_item_search. The abstract constructor only stores the views after passing the local field
 * count to ViewDataBinding. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class LayoutItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRootContainer;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final View vLine;

  protected LayoutItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRootContainer, AppCompatImageView ivLogo, AppCompatTextView tvSearch,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRootContainer = clRootContainer;
    this.ivLogo = ivLogo;
    this.tvSearch = tvSearch;
    this.vLine = vLine;
  }

  @NonNull
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemSearchBinding>inflateInternal(inflater, R.layout.layout_item_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This variant never attaches, passing a null root and false.
    return ViewDataBinding.<LayoutItemSearchBinding>inflateInternal(inflater, R.layout.layout_item_search, null, false, component);
  }

  public static LayoutItemSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a generic ViewDataBinding, so the result is cast to this type.
    return (LayoutItemSearchBinding)bind(component, view, R.layout.layout_item_search);
  }
}
