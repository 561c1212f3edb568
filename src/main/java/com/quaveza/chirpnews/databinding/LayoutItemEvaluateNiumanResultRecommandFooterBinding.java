/*
 * Gives typed access to the single FrameLayout of the closing-row layout and creates or finds its
 * binding. The shorter static inflate forms fill in the default binding component and delegate;
 * the longer forms run inflateInternal with this layout's id. bind attaches to a view that was
 * already inflated from the same layout. Subclasses supply the view through the protected
 * constructor.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the closing row of a list section.
 */
public abstract class LayoutItemEvaluateNiumanResultRecommandFooterBinding extends ViewDataBinding {
  /**
   * Root container of the row, annotated non-null and assigned once by the constructor.
   */
  @NonNull
  public final FrameLayout flContainer;

  protected LayoutItemEvaluateNiumanResultRecommandFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only supplies the row's
   * layout parameters, and the caller, such as a list adapter, adds the view itself.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanResultRecommandFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanResultRecommandFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanResultRecommandFooterBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_result_recommand_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout parameters declared on the root
   * element in XML are not applied.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanResultRecommandFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanResultRecommandFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanResultRecommandFooterBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_result_recommand_footer, null, false, component);
  }

  /**
   * Looks up the binding for a view already inflated from this layout; the cast assumes that
   * layout id maps to this class.
   */
  public static LayoutItemEvaluateNiumanResultRecommandFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemEvaluateNiumanResultRecommandFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateNiumanResultRecommandFooterBinding)bind(component, view, R.layout.layout_item_evaluate_niuman_result_recommand_footer);
  }
}
