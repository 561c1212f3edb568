/*
 * Binds a header view for content detail. It exposes five views as final fields: a subscribe
 * button, a source icon, an author avatar, an author name, and the LinearLayoutCompat that
 * contains them. Its static factories either inflate layout_item_content_detail_title or attach to
 * an existing view. Every factory ends in the library's ViewDataBinding.inflateInternal or bind,
 * which build the concrete subclass and pass the looked-up views into the protected constructor.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(), so a
 * component only needs passing when a non-default one is wanted.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public abstract class LayoutItemContentDetailTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final AppCompatImageView ivFrom;

  @NonNull
  public final LinearLayoutCompat llcCommentHeader;

  @NonNull
  public final SimpleDraweeView sdvAuthorAvatar;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  /**
   * Assigns each view once. _localFieldCount goes to the base class, and the concrete subclass
   * passes 0 because it observes no fields.
   */
  protected LayoutItemContentDetailTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnSubscribe, AppCompatImageView ivFrom,
      LinearLayoutCompat llcCommentHeader, SimpleDraweeView sdvAuthorAvatar,
      AppCompatTextView tvAuthorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.ivFrom = ivFrom;
    this.llcCommentHeader = llcCommentHeader;
    this.sdvAuthorAvatar = sdvAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
  }

  @NonNull
  public static LayoutItemContentDetailTitleBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemContentDetailTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    return ViewDataBinding.<LayoutItemContentDetailTitleBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_title, null, false, component);
  }

  @NonNull
  public static LayoutItemContentDetailTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot) {
    // Passes root to the inflater so the new view gets layout params from it; attachToRoot decides
    // whether it is also added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemContentDetailTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
    return ViewDataBinding.<LayoutItemContentDetailTitleBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemContentDetailTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static LayoutItemContentDetailTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding for this layout id, and the result is cast to this abstract
    // type.
    return (LayoutItemContentDetailTitleBinding) bind(component, view, R.layout.layout_item_content_detail_title);
  }
}
