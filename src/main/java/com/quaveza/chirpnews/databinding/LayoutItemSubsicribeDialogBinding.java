/*
 * Gives typed, final references to the six controls of a dialog layout: title and content text, an
 * editable content field, a close icon and two buttons. The static inflate overloads build the
 * binding from the layout id and fill in the default component when none is given, while bind
 * wraps a view that was already inflated. The binding holds no variables, so callers set texts,
 * visibility and listeners on the fields themselves after inflation.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the common two-button dialog.
 */
public abstract class LayoutItemSubsicribeDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  /**
   * Editable counterpart of tvDialogContent. The binding sets neither of them, so any switch
   * between the two is up to callers.
   */
  @NonNull
  public final AppCompatEditText etDialogContent;

  /**
   * Close icon; it has no listener here, so the caller must wire it before it does anything.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  /**
   * Two pairs of parameters share a type, buttons and text views, so swapping left with right or
   * content with title still compiles. The order here is alphabetical by field name.
   */
  protected LayoutItemSubsicribeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLeft,
      AppCompatButton btnRight,
      AppCompatEditText etDialogContent,
      AppCompatImageView ivClose,
      AppCompatTextView tvDialogContent,
      AppCompatTextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etDialogContent = etDialogContent;
    this.ivClose = ivClose;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  /**
   * The root parent supplies layout parameters; the dialog is added to it only when attachToRoot
   * is true.
   */
  @NonNull
  public static LayoutItemSubsicribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSubsicribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemSubsicribeDialogBinding>inflateInternal(inflater, R.layout.layout_item_subsicribe_dialog, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the root is returned detached and its XML layout parameters are
   * not applied.
   */
  @NonNull
  public static LayoutItemSubsicribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSubsicribeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemSubsicribeDialogBinding>inflateInternal(inflater, R.layout.layout_item_subsicribe_dialog, null, false, component);
  }

  /**
   * Wraps an already inflated dialog view, using the default component.
   */
  public static LayoutItemSubsicribeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemSubsicribeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemSubsicribeDialogBinding)bind(component, view, R.layout.layout_item_subsicribe_dialog);
  }
}
