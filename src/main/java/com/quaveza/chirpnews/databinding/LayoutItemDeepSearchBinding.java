/*
 * Binds layout_item_deep_search, a card with two titled text inputs and a row of left and right
 * buttons split by a Space, exposing nine views as final fields. The static factories either
 * inflate the layout or attach to an existing view. All of them end in the library's
 * ViewDataBinding.inflateInternal or bind, which create the concrete subclass and pass the views
 * into the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class LayoutItemDeepSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLeft;

  @NonNull
  public final AppCompatButton btnRight;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText etDialogContent1;

  @NonNull
  public final AppCompatEditText etDialogContent2;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvDialogTitle1;

  @NonNull
  public final AppCompatTextView tvDialogTitle2;

  /**
   * Stores each view once; because the fields are final, a binding always refers to the views of
   * the tree it was built from.
   */
  protected LayoutItemDeepSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnLeft, AppCompatButton btnRight, CardView cardView,
      AppCompatEditText etDialogContent1, AppCompatEditText etDialogContent2,
      LinearLayout llButtonContainer, Space space, AppCompatTextView tvDialogTitle1,
      AppCompatTextView tvDialogTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cardView = cardView;
    this.etDialogContent1 = etDialogContent1;
    this.etDialogContent2 = etDialogContent2;
    this.llButtonContainer = llButtonContainer;
    this.space = space;
    this.tvDialogTitle1 = tvDialogTitle1;
    this.tvDialogTitle2 = tvDialogTitle2;
  }

  @NonNull
  public static LayoutItemDeepSearchBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // root is used for layout params, and when attachToRoot is true the inflated card becomes its
    // child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemDeepSearchBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<LayoutItemDeepSearchBinding>inflateInternal(inflater, R.layout.layout_item_deep_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemDeepSearchBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving layout params to whoever later adds the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemDeepSearchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Takes the component untyped and fixes a null parent and false attach.
    return ViewDataBinding.<LayoutItemDeepSearchBinding>inflateInternal(inflater, R.layout.layout_item_deep_search, null, false, component);
  }

  @NonNull
  public static LayoutItemDeepSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemDeepSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the layout id, and the result is cast to this type.
    return (LayoutItemDeepSearchBinding) bind(component, view, R.layout.layout_item_deep_search);
  }
}
