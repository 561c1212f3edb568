/*
 * Data binding base class for layout_item_rating_option_popwindow; it exposes two radio buttons
 * and the RadioGroup that holds them. Every inflate and bind overload resolves to a
 * ViewDataBinding helper keyed by the layout id. The forms without a component supply
 * DataBindingUtil's default component. LayoutItemRatingOptionPopwindowBindingImpl supplies the
 * view instances to the protected constructor.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class LayoutItemRatingOptionPopwindowBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbRation1;

  @NonNull
  public final RadioButton rbRation2;

  @NonNull
  public final RadioGroup rgRatingPop;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding tracks; the subclass
   * passes 0.
   */
  protected LayoutItemRatingOptionPopwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbRation1, RadioButton rbRation2, RadioGroup rgRatingPop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbRation1 = rbRation1;
    this.rbRation2 = rbRation2;
    this.rgRatingPop = rgRatingPop;
  }

  @NonNull
  public static LayoutItemRatingOptionPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemRatingOptionPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemRatingOptionPopwindowBinding>inflateInternal(inflater, R.layout.layout_item_rating_option_popwindow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemRatingOptionPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemRatingOptionPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: root is null and attachToRoot is false, so the caller must add the view
    // itself.
    return ViewDataBinding.<LayoutItemRatingOptionPopwindowBinding>inflateInternal(inflater, R.layout.layout_item_rating_option_popwindow, null, false, component);
  }

  public static LayoutItemRatingOptionPopwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemRatingOptionPopwindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind for an existing view. The cast holds only when the view
    // came from this layout.
    return (LayoutItemRatingOptionPopwindowBinding)bind(component, view, R.layout.layout_item_rating_option_popwindow);
  }
}
