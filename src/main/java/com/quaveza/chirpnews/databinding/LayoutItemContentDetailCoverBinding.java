/*
 * Exposes the two views of the cover laid over long content, a read-original button and a
 * remaining-content text, plus the factories that produce this binding. The inflate and bind
 * overloads without a component read the default DataBindingComponent and forward it to the
 * overloads that take one. Those overloads hand the cover layout id to the library, which inflates
 * or binds the views.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the cover laid over a long content.
 */
public abstract class LayoutItemContentDetailCoverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnReadOrigin;

  @NonNull
  public final AppCompatTextView tvContentRemain;

  /**
   * The fields are final, so the views are fixed at construction. The subclass supplies them in
   * field order, not in the layout's slot order.
   */
  protected LayoutItemContentDetailCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnReadOrigin,
      AppCompatTextView tvContentRemain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReadOrigin = btnReadOrigin;
    this.tvContentRemain = tvContentRemain;
  }

  @NonNull
  public static LayoutItemContentDetailCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentDetailCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemContentDetailCoverBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_cover, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemContentDetailCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentDetailCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root has no parent layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<LayoutItemContentDetailCoverBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_cover, null, false, component);
  }

  public static LayoutItemContentDetailCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemContentDetailCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated copy of this layout. The library's result is then
    // cast to this type.
    return (LayoutItemContentDetailCoverBinding)bind(component, view, R.layout.layout_item_content_detail_cover);
  }
}
