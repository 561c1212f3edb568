/*
 * Declares typed child-view fields for feed_item_layout on top of the data binding ViewDataBinding
 * base and offers static ways to obtain one. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.feed_item_layout, and both bind overloads end in
 * ViewDataBinding.bind with the same layout ID. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, the data binding framework
 * picks the concrete subclass from the layout ID, and that subclass passes in the found views.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.MultiGridView;
import com.quaveza.chirpnews.commonui.widget.ClickableSpanTextView;

public abstract class FeedItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ClickableSpanTextView feedContent;

  @NonNull
  public final MultiGridView feedMultiGridView;

  @NonNull
  public final ClickableSpanTextView forwardContent;

  @NonNull
  public final LinearLayoutCompat llcFeedContainer;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar;

  @NonNull
  public final AppCompatTextView praisePersonName;

  @NonNull
  public final AppCompatTextView praisePersonTime;

  @NonNull
  public final AppCompatTextView subscriptionBtn;

  @NonNull
  public final AppCompatTextView tvContentTitle;

  @NonNull
  public final TextView tvDivide;

  /**
   * The subclass supplies views it has already located in the tree; _localFieldCount is handed to
   * the base as the number of observable fields it must track.
   */
  protected FeedItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickableSpanTextView feedContent, MultiGridView feedMultiGridView,
      ClickableSpanTextView forwardContent, LinearLayoutCompat llcFeedContainer,
      SimpleDraweeView praisePersonAvatar, AppCompatTextView praisePersonName,
      AppCompatTextView praisePersonTime, AppCompatTextView subscriptionBtn,
      AppCompatTextView tvContentTitle, TextView tvDivide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedContent = feedContent;
    this.feedMultiGridView = feedMultiGridView;
    this.forwardContent = forwardContent;
    this.llcFeedContainer = llcFeedContainer;
    this.praisePersonAvatar = praisePersonAvatar;
    this.praisePersonName = praisePersonName;
    this.praisePersonTime = praisePersonTime;
    this.subscriptionBtn = subscriptionBtn;
    this.tvContentTitle = tvContentTitle;
    this.tvDivide = tvDivide;
  }

  @NonNull
  public static FeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so when true the framework adds the new root to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the static return type; the layout ID decides which layout
    // is inflated and bound.
    return ViewDataBinding.<FeedItemLayoutBinding>inflateInternal(inflater, R.layout.feed_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the no-parent path below, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedItemLayoutBinding>inflateInternal(inflater, R.layout.feed_item_layout, null, false, component);
  }

  public static FeedItemLayoutBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component first and the layout ID last, the reverse of this
    // overload's parameter order; its ViewDataBinding result is cast to this type.
    return (FeedItemLayoutBinding)bind(component, view, R.layout.feed_item_layout);
  }
}
