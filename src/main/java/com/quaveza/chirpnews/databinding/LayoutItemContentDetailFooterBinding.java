/*
 * Gives access to a content page's bottom bar and provides the factories that create this binding
 * from the footer layout. The bar holds two frame containers, one for collecting and one for
 * exporting, plus the collect label. Each overload without a component obtains the default
 * DataBindingComponent and forwards it. The overloads that take a component pass the footer layout
 * id to the library, which inflates or binds the views and returns the generated subclass.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of a content page's bottom bar: favourite and export.
 */
public abstract class LayoutItemContentDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final FrameLayout flExport;

  @NonNull
  public final AppCompatTextView tvCollect;

  /**
   * The parameters go in field-name order, not slot order, so flExport (slot 3) comes before
   * tvCollect (slot 2).
   */
  protected LayoutItemContentDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCollect,
      FrameLayout flExport,
      AppCompatTextView tvCollect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCollect = flCollect;
    this.flExport = flExport;
    this.tvCollect = tvCollect;
  }

  @NonNull
  public static LayoutItemContentDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root at once. Either way, the
    // returned binding wraps the footer's root view.
    return ViewDataBinding.<LayoutItemContentDetailFooterBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemContentDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemContentDetailFooterBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_footer, null, false, component);
  }

  public static LayoutItemContentDetailFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemContentDetailFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemContentDetailFooterBinding)bind(component, view, R.layout.layout_item_content_detail_footer);
  }
}
