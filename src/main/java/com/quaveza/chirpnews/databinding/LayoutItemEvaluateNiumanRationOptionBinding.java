/*
 * Holds references to the three id'd views of a rating-option row: a MaterialRatingBar and two
 * text views. Static factories inflate R.layout.layout_item_evaluate_niuman_ration_option or wrap
 * a view already inflated from it. Component-less overloads take DataBindingUtil's default
 * component and forward to the deprecated overloads, which are the ones that call the base class.
 * LayoutItemEvaluateNiumanRationOptionBindingImpl supplies the three views.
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
import com.quaveza.material.MaterialRatingBar;

/**
 * Binding of one rating row of the evaluation editor.
 */
public abstract class LayoutItemEvaluateNiumanRationOptionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRatingBar materialRatingBar;

  @NonNull
  public final AppCompatTextView tvRatingOptionDesc;

  @NonNull
  public final AppCompatTextView tvRatingOptionName;

  /**
   * Arguments come in alphabetical field order, but the subclass reads them from slots 2, 3 and 1.
   * The rating bar is therefore slot 2, the description text slot 3 and the name text slot 1.
   */
  protected LayoutItemEvaluateNiumanRationOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRatingBar materialRatingBar,
      AppCompatTextView tvRatingOptionDesc,
      AppCompatTextView tvRatingOptionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.materialRatingBar = materialRatingBar;
    this.tvRatingOptionDesc = tvRatingOptionDesc;
    this.tvRatingOptionName = tvRatingOptionName;
  }

  /**
   * Forwards with the default component. The root lends layout parameters and receives the view
   * only when attachToRoot is true.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanRationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate path that calls the base class with this row's layout id.
   */
  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanRationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanRationOptionBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_ration_option, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the returned root itself.
   */
  @NonNull
  public static LayoutItemEvaluateNiumanRationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanRationOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateNiumanRationOptionBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_ration_option, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, with the default component.
   */
  public static LayoutItemEvaluateNiumanRationOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes a binding for this same layout id comes back.
   */
  @Deprecated
  public static LayoutItemEvaluateNiumanRationOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateNiumanRationOptionBinding)bind(component, view, R.layout.layout_item_evaluate_niuman_ration_option);
  }
}
