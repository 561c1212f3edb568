/*
 * Holds the text view of layout_item_comment_check_more and the static factories that produce a
 * data binding for that layout. All factories reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_item_comment_check_more. The subclass the library
 * selects passes the located text view into the protected constructor.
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

public abstract class LayoutItemCommentCheckMoreBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCheckMore;

  /**
   * The text view arrives already located; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected LayoutItemCommentCheckMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvCheckMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheckMore = tvCheckMore;
  }

  @NonNull
  public static LayoutItemCommentCheckMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component. With attachToRoot false, a non-null root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCommentCheckMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemCommentCheckMoreBinding>inflateInternal(inflater, R.layout.layout_item_comment_check_more, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCommentCheckMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCommentCheckMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given layout parameters from a
    // container.
    return ViewDataBinding.<LayoutItemCommentCheckMoreBinding>inflateInternal(inflater, R.layout.layout_item_comment_check_more, null, false, component);
  }

  public static LayoutItemCommentCheckMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemCommentCheckMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns a general ViewDataBinding; the cast holds for a view inflated from this layout.
    return (LayoutItemCommentCheckMoreBinding)bind(component, view, R.layout.layout_item_comment_check_more);
  }
}
