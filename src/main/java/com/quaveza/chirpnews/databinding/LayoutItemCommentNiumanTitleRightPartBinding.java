/*
 * Holds the publish button of the title bar's right part and offers the factory methods that build
 * this binding, either by inflating the layout or by binding a view that is already inflated. The
 * inflate and bind overloads without a component fetch the default DataBindingComponent and pass
 * it to the overloads that take one. Those overloads hand the layout id to the library, which
 * builds the generated subclass, LayoutItemCommentNiumanTitleRightPartBindingImpl.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the publish button at the right of the evaluation title bar.
 */
public abstract class LayoutItemCommentNiumanTitleRightPartBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPublish;

  /**
   * Only the generated subclass calls this, passing the button it found in the layout. A local
   * field count of zero means no observable fields are tracked.
   */
  protected LayoutItemCommentNiumanTitleRightPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnPublish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
  }

  @NonNull
  public static LayoutItemCommentNiumanTitleRightPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCommentNiumanTitleRightPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view to a parent itself.
    return ViewDataBinding.<LayoutItemCommentNiumanTitleRightPartBinding>inflateInternal(inflater, R.layout.layout_item_comment_niuman_title_right_part, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCommentNiumanTitleRightPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCommentNiumanTitleRightPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemCommentNiumanTitleRightPartBinding>inflateInternal(inflater, R.layout.layout_item_comment_niuman_title_right_part, null, false, component);
  }

  public static LayoutItemCommentNiumanTitleRightPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemCommentNiumanTitleRightPartBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemCommentNiumanTitleRightPartBinding)bind(component, view, R.layout.layout_item_comment_niuman_title_right_part);
  }
}
