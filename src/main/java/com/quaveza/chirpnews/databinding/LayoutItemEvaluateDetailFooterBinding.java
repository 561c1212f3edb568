/*
 * Holds a single text-view reference for the footer layout. Static factories either inflate
 * R.layout.layout_item_evaluate_detail_footer or wrap a view already inflated from it. The
 * overloads without a component argument take DataBindingUtil's default component and delegate to
 * the deprecated overloads that accept one, which are the only ones calling the base class.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the comment box under an evaluation.
 */
public abstract class LayoutItemEvaluateDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvEvaluateComment;

  /**
   * Receives the view the subclass found in slot 1 of its binding array, the only id'd view in
   * this layout.
   */
  protected LayoutItemEvaluateDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvEvaluateComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEvaluateComment = tvEvaluateComment;
  }

  /**
   * Forwards with the default binding component. The root lends layout parameters and receives the
   * view only when attachToRoot is true.
   */
  @NonNull
  public static LayoutItemEvaluateDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate path that reaches the base class with this layout's id.
   */
  @NonNull
  @Deprecated
  public static LayoutItemEvaluateDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateDetailFooterBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_detail_footer, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and the caller has to add it to a
   * view group.
   */
  @NonNull
  public static LayoutItemEvaluateDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateDetailFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateDetailFooterBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_detail_footer, null, false, component);
  }

  /**
   * Wraps a footer view that was already inflated rather than creating a new one.
   */
  public static LayoutItemEvaluateDetailFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base class producing a binding for the footer layout id.
   */
  @Deprecated
  public static LayoutItemEvaluateDetailFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateDetailFooterBinding)bind(component, view, R.layout.layout_item_evaluate_detail_footer);
  }
}
