/*
 * Exposes the category label and the tag flow view of one evaluation-tag row, and creates that
 * binding either by inflating the row's layout or by binding an already inflated view. The inflate
 * overloads that take no component use the default component and then call the overload that runs
 * inflateInternal with this layout's id.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding of one tag category of the evaluation editor.
 */
public abstract class LayoutItemEvaluateNiumanTagsBinding extends ViewDataBinding {
  /**
   * A flow layout that wraps tag views onto new lines. The binding sets no content here, so
   * filling it with tags is left to the caller.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvEvaluateCategoryName;

  /**
   * The flow layout comes before the label in this parameter list, which is the reverse of their
   * slot numbers in the implementation.
   */
  protected LayoutItemEvaluateNiumanTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagFlowLayout tagFlowLayout,
      AppCompatTextView tvEvaluateCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagFlowLayout = tagFlowLayout;
    this.tvEvaluateCategoryName = tvEvaluateCategoryName;
  }

  /**
   * With attachToRoot true the row is added to root at once; with false the caller, for example a
   * list adapter, adds it later.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanTagsBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_tags, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemEvaluateNiumanTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanTagsBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_tags, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static LayoutItemEvaluateNiumanTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemEvaluateNiumanTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateNiumanTagsBinding)bind(component, view, R.layout.layout_item_evaluate_niuman_tags);
  }
}
