/*
 * Gives typed access to the five views of the layout_item_evaluate_niuman_title layout: a publish
 * button, a tips image, an author container, an avatar drawee and a nickname text. Callers get an
 * instance through the inflate or bind factories. Each factory routes to a ViewDataBinding helper
 * keyed by this layout id, and LayoutItemEvaluateNiumanTitleBindingImpl fills the public fields
 * from the inflated view tree. The overloads without a component pass DataBindingUtil's default
 * component, so the work is done by the component-taking overloads.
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

public abstract class LayoutItemEvaluateNiumanTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPublish;

  @NonNull
  public final AppCompatImageView ivTips;

  @NonNull
  public final LinearLayoutCompat llAuthorContainer;

  @NonNull
  public final SimpleDraweeView mainAvatar;

  @NonNull
  public final AppCompatTextView tvNickName;

  /**
   * Receives views the subclass has already located and stores them. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected LayoutItemEvaluateNiumanTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnPublish, AppCompatImageView ivTips,
      LinearLayoutCompat llAuthorContainer, SimpleDraweeView mainAvatar,
      AppCompatTextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.ivTips = ivTips;
    this.llAuthorContainer = llAuthorContainer;
    this.mainAvatar = mainAvatar;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static LayoutItemEvaluateNiumanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through ViewDataBinding. The view is added to root only when
    // attachToRoot is true, and the binding is returned for this layout id.
    return ViewDataBinding.<LayoutItemEvaluateNiumanTitleBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemEvaluateNiumanTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateNiumanTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<LayoutItemEvaluateNiumanTitleBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_niuman_title, null, false, component);
  }

  public static LayoutItemEvaluateNiumanTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemEvaluateNiumanTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The cast assumes the view came from
    // layout_item_evaluate_niuman_title.
    return (LayoutItemEvaluateNiumanTitleBinding)bind(component, view, R.layout.layout_item_evaluate_niuman_title);
  }
}
