/*
 * Gives typed access to the head of a content page and to the factories that build this binding.
 * The head holds the author row (avatar, name, the ivFrom image, date and a subscribe button), the
 * tips text, the title, the forwarded title, the body text and a MultiGridView. The generated
 * subclass supplies all thirteen views through the protected constructor, which stores them in
 * final fields. The inflate and bind overloads without a component read the default
 * DataBindingComponent and call the overloads that take one, which pass the header layout id to
 * the library.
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
import com.quaveza.chirpnews.commonui.MultiGridView;

/**
 * Binding of a content page's head: author, notice, title, text and images.
 */
public abstract class LayoutItemContentDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubscribe;

  @NonNull
  public final AppCompatImageView ivFrom;

  /**
   * llcAllContentContainer is the layout's root view (slot 0 in the generated subclass).
   */
  @NonNull
  public final LinearLayoutCompat llcAllContentContainer;

  @NonNull
  public final LinearLayoutCompat llcCommentHeader;

  @NonNull
  public final LinearLayoutCompat llcContentContainer;

  @NonNull
  public final MultiGridView multiGridView;

  @NonNull
  public final SimpleDraweeView sdvAuthorAvatar;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvContentTips;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvForwardTitle;

  /**
   * The parameters follow field-name order, not the order of the views in the layout. The subclass
   * maps each slot to its position in this list.
   */
  protected LayoutItemContentDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubscribe,
      AppCompatImageView ivFrom,
      LinearLayoutCompat llcAllContentContainer,
      LinearLayoutCompat llcCommentHeader,
      LinearLayoutCompat llcContentContainer,
      MultiGridView multiGridView,
      SimpleDraweeView sdvAuthorAvatar,
      AppCompatTextView tvAuthorName,
      AppCompatTextView tvContent,
      AppCompatTextView tvContentTips,
      AppCompatTextView tvContentTitle,
      AppCompatTextView tvDate,
      AppCompatTextView tvForwardTitle) {
    // The local field count goes to ViewDataBinding, which sizes its table of field listeners from
    // it. The subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.ivFrom = ivFrom;
    this.llcAllContentContainer = llcAllContentContainer;
    this.llcCommentHeader = llcCommentHeader;
    this.llcContentContainer = llcContentContainer;
    this.multiGridView = multiGridView;
    this.sdvAuthorAvatar = sdvAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvContent = tvContent;
    this.tvContentTips = tvContentTips;
    this.tvContentTitle = tvContentTitle;
    this.tvDate = tvDate;
    this.tvForwardTitle = tvForwardTitle;
  }

  @NonNull
  public static LayoutItemContentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload takes the component explicitly and is marked deprecated. Callers normally use
    // the three-argument form above instead.
    return ViewDataBinding.<LayoutItemContentDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemContentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemContentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a container before the view
    // can be shown.
    return ViewDataBinding.<LayoutItemContentDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_item_content_detail_header, null, false, component);
  }

  public static LayoutItemContentDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemContentDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated header layout. The binding the library returns is
    // cast to this type.
    return (LayoutItemContentDetailHeaderBinding)bind(component, view, R.layout.layout_item_content_detail_header);
  }
}
