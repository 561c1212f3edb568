/*
 * Holds references to the four id'd views of a result-page header: a button, an image view and two
 * text views. Static factories inflate R.layout.layout_item_evaluate_niuman_result_header or wrap
 * a view already inflated from it. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout id to the base class.
 * LayoutItemEvaluateNiumanResultHeaderBindingImpl supplies the views.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the head of the page shown after publishing an evaluation.
 */
public abstract class LayoutItemEvaluateNiumanResultHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCheckEvaluate;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final AppCompatTextView tvResultDesc;

  @NonNull
  public final AppCompatTextView tvResultTitle;

  /**
   * Arguments follow the alphabetical field order while the subclass reads slots 4, 1, 3 and 2. So
   * btnCheckEvaluate comes from the last slot and tvResultTitle from slot 2.
   */
  protected LayoutItemEvaluateNiumanResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCheckEvaluate,
      AppCompatImageView ivResult,
      AppCompatTextView tvResultDesc,
      AppCompatTextView tvResultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckEvaluate = btnCheckEvaluate;
    this.ivResult = ivResult;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
  }

  /**
   * Uses the default component. The root lends layout parameters and gets the view only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate path that reaches the base class with this header's layout id.
   */
  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanResultHeaderBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_result_header, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent, so the caller must add the returned root.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanResultHeaderBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_result_header, null, false, component);
  }

  /**
   * Binds an already inflated header view instead of inflating one.
   */
  public static LayoutItemEvaluateNiumanResultHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base class returning a binding for this layout id.
   */
  @Deprecated
  public static LayoutItemEvaluateNiumanResultHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateNiumanResultHeaderBinding)bind(component, view, R.layout.layout_item_evaluate_niuman_result_header);
  }
}
