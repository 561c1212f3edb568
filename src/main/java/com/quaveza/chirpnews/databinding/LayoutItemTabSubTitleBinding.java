/*
 * Offers the two icons of a title-bar layout and their LinearLayoutCompat container as typed
 * fields, and builds the binding by inflating that layout or by binding an inflated view. All four
 * inflate overloads end in inflateInternal with this layout's id; those without a component take
 * the default one.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the edit and search icons of a title bar.
 */
public abstract class LayoutItemTabSubTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEditStock;

  @NonNull
  public final AppCompatImageView ivSearchStock;

  /**
   * This container is also the layout's root; the implementation fills this field from slot 0.
   */
  @NonNull
  public final LinearLayoutCompat llSubTitleContainer;

  /**
   * The icons come first, edit then search, followed by the container. The two icons share a type,
   * so a swapped pair still compiles.
   */
  protected LayoutItemTabSubTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEditStock,
      AppCompatImageView ivSearchStock,
      LinearLayoutCompat llSubTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEditStock = ivEditStock;
    this.ivSearchStock = ivSearchStock;
    this.llSubTitleContainer = llSubTitleContainer;
  }

  /**
   * root gives the new view its layout parameters; with attachToRoot true the view is also added
   * to it.
   */
  @NonNull
  public static LayoutItemTabSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTabSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemTabSubTitleBinding>inflateInternal(inflater, R.layout.layout_item_tab_sub_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout parameters are not
   * applied.
   */
  @NonNull
  public static LayoutItemTabSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTabSubTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemTabSubTitleBinding>inflateInternal(inflater, R.layout.layout_item_tab_sub_title, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static LayoutItemTabSubTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemTabSubTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemTabSubTitleBinding)bind(component, view, R.layout.layout_item_tab_sub_title);
  }
}
