/*
 * Holds the avatar image view of layout_item_avatar and the static factories that create a data
 * binding for that layout. Every factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_item_avatar. The concrete subclass then passes the
 * image view into the protected constructor, which stores it in the final field.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public abstract class LayoutItemAvatarBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView sdvAvatar;

  /**
   * In LayoutItemAvatarBindingImpl, sdvAvatar is the root view itself rather than a child.
   */
  protected LayoutItemAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView sdvAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdvAvatar = sdvAvatar;
  }

  @NonNull
  public static LayoutItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. If root is given, it only sets layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAvatarBinding>inflateInternal(inflater, R.layout.layout_item_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the avatar view is returned detached.
    return ViewDataBinding.<LayoutItemAvatarBinding>inflateInternal(inflater, R.layout.layout_item_avatar, null, false, component);
  }

  public static LayoutItemAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_item_avatar; the result is cast to this binding type.
    return (LayoutItemAvatarBinding)bind(component, view, R.layout.layout_item_avatar);
  }
}
