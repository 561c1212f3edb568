/*
 * Exposes typed, final references to the 27 views of the super_layout_head layout for the
 * data-binding framework, whose ViewDataBinding base class manages the binding once it exists.
 * Every inflate and bind overload ends in one of two base-class calls, inflateInternal or bind,
 * with R.layout.super_layout_head, and the shorter overloads only fill in DataBindingUtil's
 * default component or a null parent. Because the class is abstract, the objects those calls
 * return are of a concrete subclass, which hands the view references to the protected constructor.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;
import com.quaveza.material.MaterialRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding class for layout <code>super_layout_head.xml</code>
 */
@SuppressWarnings("unused")
public abstract class SuperLayoutHeadBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivFrom;

  @NonNull
  public final AppCompatImageView ivShow;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFans2;

  @NonNull
  public final LinearLayout llFans3;

  @NonNull
  public final LinearLayout llFans4;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar;

  @NonNull
  public final AppCompatTextView praisePersonDesc;

  @NonNull
  public final DingAlternateTextView praisePersonDesc2;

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
  public final MaterialRatingBar rate1;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView subscriptionBtn;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFans1;

  @NonNull
  public final TextView tvFans2;

  @NonNull
  public final TextView tvFans3;

  @NonNull
  public final TextView tvFans4;

  @NonNull
  public final AppCompatTextView tvShow;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * Protected, so only subclasses can call it; the binding component, _root and _localFieldCount
   * go to ViewDataBinding, which uses the count to size its tracking of observable fields, and the
   * remaining arguments map one-to-one, in declaration order, onto the view fields.
   */
  protected SuperLayoutHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFrom, AppCompatImageView ivShow, LinearLayout llFans, LinearLayout llFans2,
      LinearLayout llFans3, LinearLayout llFans4, MagicIndicator magicIndicator,
      SimpleDraweeView praisePersonAvatar, AppCompatTextView praisePersonDesc,
      DingAlternateTextView praisePersonDesc2, DingAlternateTextView praisePersonFans,
      AppCompatTextView praisePersonFans2, AppCompatTextView praisePersonName,
      DingAlternateTextView praisePersonSubs, AppCompatTextView praisePersonSubs2,
      TagContainerLayout praisePersonTagLayout, MaterialRatingBar rate1, Space space,
      AppCompatTextView subscriptionBtn, TextView tvDes, TextView tvDetail, TextView tvFans1,
      TextView tvFans2, TextView tvFans3, TextView tvFans4, AppCompatTextView tvShow,
      ViewPager2 vp2) {
    // Java requires the super call first, so the base class is set up before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFrom = ivFrom;
    this.ivShow = ivShow;
    this.llFans = llFans;
    this.llFans2 = llFans2;
    this.llFans3 = llFans3;
    this.llFans4 = llFans4;
    this.magicIndicator = magicIndicator;
    this.praisePersonAvatar = praisePersonAvatar;
    this.praisePersonDesc = praisePersonDesc;
    this.praisePersonDesc2 = praisePersonDesc2;
    this.praisePersonFans = praisePersonFans;
    this.praisePersonFans2 = praisePersonFans2;
    this.praisePersonName = praisePersonName;
    this.praisePersonSubs = praisePersonSubs;
    this.praisePersonSubs2 = praisePersonSubs2;
    this.praisePersonTagLayout = praisePersonTagLayout;
    this.rate1 = rate1;
    this.space = space;
    this.subscriptionBtn = subscriptionBtn;
    this.tvDes = tvDes;
    this.tvDetail = tvDetail;
    this.tvFans1 = tvFans1;
    this.tvFans2 = tvFans2;
    this.tvFans3 = tvFans3;
    this.tvFans4 = tvFans4;
    this.tvShow = tvShow;
    this.vp2 = vp2;
  }

  /**
   * Calls {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}
   * with the default binding component.
   */
  @NonNull
  public static SuperLayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns whatever was last set through
    // DataBindingUtil.setDefaultComponent, and is null when nothing was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate method used to inflate layout file into View which specify by rootView.
   * @see {@link #getRoot()}
   */
  @NonNull
  @Deprecated
  public static SuperLayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is left to the framework: inflateInternal
    // inflates the layout with the given parent and attach flag, then binds the result, so
    // getRoot() on the returned object is the inflated layout even when it was attached.
    return ViewDataBinding.<SuperLayoutHeadBinding>inflateInternal(
          inflater, R.layout.super_layout_head, parent, attachToParent, component);
  }

  /**
   * Calls {@link #inflate(LayoutInflater, Object)} with the default binding component.
   */
  @NonNull
  public static SuperLayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflate method used to inflate layout file into View which specify by rootView.
   * @see {@link #getRoot()}
   */
  @NonNull
  @Deprecated
  public static SuperLayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the root unattached, with no parent against which the root
    // element's layout_ attributes could be resolved.
    return ViewDataBinding.<SuperLayoutHeadBinding>inflateInternal(
          inflater, R.layout.super_layout_head, null, false, component);
  }

  /**
   * Calls {@link #bind(View, Object)} with the default binding component.
   */
  @NonNull
  public static SuperLayoutHeadBinding bind(@NonNull View view) {
    // For a view already inflated from super_layout_head; the layout id passed on by bind(View,
    // Object) tells the framework which binding to build for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view with the given binding component.
   */
  @NonNull
  @Deprecated
  public static SuperLayoutHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a ViewDataBinding, so the result is cast back to this type.
    return (SuperLayoutHeadBinding)bind(component, view, R.layout.super_layout_head);
  }
}
