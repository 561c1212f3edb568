/*
 * Declares the data binding type for praise_person_item_layout and exposes its thirteen child
 * views as final fields. The class is abstract, and its constructor takes views that are already
 * resolved. Instances come from ViewDataBinding.inflateInternal or from ViewDataBinding.bind, and
 * both hand the view and layout id to the data binding library to pick the concrete subclass. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that carry one. As a result, every inflate path ends in inflateInternal and
 * every bind path ends in ViewDataBinding.bind.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;

public abstract class PraisePersonItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFrom;

  @NonNull
  public final LinearLayout llcContainer;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar;

  @NonNull
  public final AppCompatTextView praisePersonDesc;

  @NonNull
  public final DingAlternateTextView praisePersonFans;

  @NonNull
  public final AppCompatTextView praisePersonFans2;

  @NonNull
  public final AppCompatTextView praisePersonName;

  @NonNull
  public final DingAlternateTextView praisePersonSubs;

  @NonNull
  public final AppCompatTextView praisePersonSubs2;

  @NonNull
  public final TagContainerLayout praisePersonTagLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView subscriptionBtn;

  /**
   * vLine is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * _localFieldCount goes through to ViewDataBinding as the number of observable fields the
   * binding tracks; the concrete subclass passes 0.
   */
  protected PraisePersonItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFrom, LinearLayout llcContainer, SimpleDraweeView praisePersonAvatar,
      AppCompatTextView praisePersonDesc, DingAlternateTextView praisePersonFans,
      AppCompatTextView praisePersonFans2, AppCompatTextView praisePersonName,
      DingAlternateTextView praisePersonSubs, AppCompatTextView praisePersonSubs2,
      TagContainerLayout praisePersonTagLayout, Space space, AppCompatTextView subscriptionBtn,
      View vLine) {
    // Java requires the base constructor to run first; the field assignments after it store the
    // given references as they are.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFrom = ivFrom;
    this.llcContainer = llcContainer;
    this.praisePersonAvatar = praisePersonAvatar;
    this.praisePersonDesc = praisePersonDesc;
    this.praisePersonFans = praisePersonFans;
    this.praisePersonFans2 = praisePersonFans2;
    this.praisePersonName = praisePersonName;
    this.praisePersonSubs = praisePersonSubs;
    this.praisePersonSubs2 = praisePersonSubs2;
    this.praisePersonTagLayout = praisePersonTagLayout;
    this.space = space;
    this.subscriptionBtn = subscriptionBtn;
    this.vLine = vLine;
  }

  @NonNull
  public static PraisePersonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PraisePersonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout id against parent, attaches it when attachToParent is
    // true, and returns the binding, which the generic argument types as this class.
    return ViewDataBinding.<PraisePersonItemLayoutBinding>inflateInternal(inflater, R.layout.praise_person_item_layout, parent, attachToParent, component);
  }

  @NonNull
  public static PraisePersonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PraisePersonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned binding's root is detached.
    return ViewDataBinding.<PraisePersonItemLayoutBinding>inflateInternal(inflater, R.layout.praise_person_item_layout, null, false, component);
  }

  @NonNull
  public static PraisePersonItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PraisePersonItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id maps to this binding type; the id tells the library
    // which layout the view is expected to come from.
    return (PraisePersonItemLayoutBinding)bind(component, view, R.layout.praise_person_item_layout);
  }
}
