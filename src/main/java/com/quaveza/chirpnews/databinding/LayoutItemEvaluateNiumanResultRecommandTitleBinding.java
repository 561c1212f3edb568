/*
 * Holds typed references to the container and the two text views of a section-title layout, and
 * offers static factories that either inflate the layout or wrap an existing view. Every inflate
 * overload ends in inflateInternal with this layout's id; the shorter ones only add the default
 * binding component or pass a null parent. The fields are final and are filled once by the
 * protected constructor, so callers read them directly after inflation.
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
 * Binding of a list section's title with its "more" link.
 */
public abstract class LayoutItemEvaluateNiumanResultRecommandTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatTextView tvMoreTitle;

  @NonNull
  public final AppCompatTextView tvRecommandTitle;

  /**
   * The parameter order is container, then the more link, then the title. Subclasses must pass the
   * views in this order, because the two text views share a type and a swap would still compile.
   */
  protected LayoutItemEvaluateNiumanResultRecommandTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer,
      AppCompatTextView tvMoreTitle,
      AppCompatTextView tvRecommandTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tvMoreTitle = tvMoreTitle;
    this.tvRecommandTitle = tvRecommandTitle;
  }

  /**
   * The root parent only supplies layout parameters unless attachToRoot is true, in which case the
   * row is also added to it.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanResultRecommandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanResultRecommandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanResultRecommandTitleBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_result_recommand_title, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the layout parameters declared on the root element are dropped.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanResultRecommandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanResultRecommandTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanResultRecommandTitleBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_result_recommand_title, null, false, component);
  }

  /**
   * Returns the binding of a view already inflated from this layout, using the default component.
   */
  public static LayoutItemEvaluateNiumanResultRecommandTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemEvaluateNiumanResultRecommandTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateNiumanResultRecommandTitleBinding)bind(component, view, R.layout.layout_item_evaluate_niuman_result_recommand_title);
  }
}
