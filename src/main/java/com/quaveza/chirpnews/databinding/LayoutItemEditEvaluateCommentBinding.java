/*
 * Binds layout_item_edit_evaluate_comment, a comment input with a send button, exposing both views
 * as final fields. Its static factories inflate the layout or attach to an existing view. All of
 * them end in the library's ViewDataBinding.inflateInternal or bind, which create the concrete
 * subclass and hand its views to the protected constructor. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class LayoutItemEditEvaluateCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatEditText etEvaluateComment;

  /**
   * Keeps the two views as final fields; _localFieldCount goes to the base class as the number of
   * observable fields it tracks.
   */
  protected LayoutItemEditEvaluateCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSend, AppCompatEditText etEvaluateComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etEvaluateComment = etEvaluateComment;
  }

  @NonNull
  public static LayoutItemEditEvaluateCommentBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // root supplies layout params and, with attachToRoot true, becomes the parent of the inflated
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemEditEvaluateCommentBinding inflate(
      @NonNull final LayoutInflater inflater, @NonNull final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<LayoutItemEditEvaluateCommentBinding>inflateInternal(inflater, R.layout.layout_item_edit_evaluate_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemEditEvaluateCommentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemEditEvaluateCommentBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    // Inflates with a null parent and no attachment.
    return ViewDataBinding.<LayoutItemEditEvaluateCommentBinding>inflateInternal(inflater, R.layout.layout_item_edit_evaluate_comment, null, false, component);
  }

  @NonNull
  public static LayoutItemEditEvaluateCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemEditEvaluateCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library finds the binding for this layout id, and the result is cast to this abstract
    // type.
    return (LayoutItemEditEvaluateCommentBinding) bind(component, view, R.layout.layout_item_edit_evaluate_comment);
  }
}
