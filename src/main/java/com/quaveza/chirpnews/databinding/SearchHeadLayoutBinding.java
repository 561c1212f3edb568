/*
 * An abstract data-binding class holding typed references to twenty-six views: five
 * ConstraintLayouts, a Group, six AppCompatImageViews, five SimpleDraweeViews, a
 * TagContainerLayout and eight TextViews. Unlike the ViewBinding classes, it does no lookups
 * itself. Inflation and binding go through ViewDataBinding's inflateInternal and bind helpers,
 * passing a binding component that defaults to DataBindingUtil.getDefaultComponent(). Each factory
 * returns whatever binding the data binding library maps to this layout, cast to this type.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public abstract class SearchHeadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final Group gp;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivFrom1;

  @NonNull
  public final AppCompatImageView ivFrom2;

  @NonNull
  public final AppCompatImageView ivFrom3;

  @NonNull
  public final AppCompatImageView ivFrom4;

  @NonNull
  public final AppCompatImageView ivFrom5;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar1;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar2;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar3;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar4;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar5;

  @NonNull
  public final TagContainerLayout searchTagLayout;

  @NonNull
  public final TextView tvCube;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvRecommend1;

  @NonNull
  public final TextView tvRecommend2;

  @NonNull
  public final TextView tvRecommend3;

  @NonNull
  public final TextView tvRecommend4;

  @NonNull
  public final TextView tvRecommend5;

  @NonNull
  public final TextView tvSearch;

  protected SearchHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl, ConstraintLayout cl2, ConstraintLayout cl3, ConstraintLayout cl4,
      ConstraintLayout cl5, Group gp, AppCompatImageView ivClear, AppCompatImageView ivFrom1,
      AppCompatImageView ivFrom2, AppCompatImageView ivFrom3, AppCompatImageView ivFrom4,
      AppCompatImageView ivFrom5, SimpleDraweeView praisePersonAvatar1,
      SimpleDraweeView praisePersonAvatar2, SimpleDraweeView praisePersonAvatar3,
      SimpleDraweeView praisePersonAvatar4, SimpleDraweeView praisePersonAvatar5,
      TagContainerLayout searchTagLayout, TextView tvCube, TextView tvHistory, TextView tvRecommend1,
      TextView tvRecommend2, TextView tvRecommend3, TextView tvRecommend4, TextView tvRecommend5,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.gp = gp;
    this.ivClear = ivClear;
    this.ivFrom1 = ivFrom1;
    this.ivFrom2 = ivFrom2;
    this.ivFrom3 = ivFrom3;
    this.ivFrom4 = ivFrom4;
    this.ivFrom5 = ivFrom5;
    this.praisePersonAvatar1 = praisePersonAvatar1;
    this.praisePersonAvatar2 = praisePersonAvatar2;
    this.praisePersonAvatar3 = praisePersonAvatar3;
    this.praisePersonAvatar4 = praisePersonAvatar4;
    this.praisePersonAvatar5 = praisePersonAvatar5;
    this.searchTagLayout = searchTagLayout;
    this.tvCube = tvCube;
    this.tvHistory = tvHistory;
    this.tvRecommend1 = tvRecommend1;
    this.tvRecommend2 = tvRecommend2;
    this.tvRecommend3 = tvRecommend3;
    this.tvRecommend4 = tvRecommend4;
    this.tvRecommend5 = tvRecommend5;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static SearchHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that never set one get the library's default,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through the library with the given root and attach flag. The
    // non-deprecated three-argument overload routes here.
    return ViewDataBinding.<SearchHeadLayoutBinding>inflateInternal(inflater, R.layout.search_head_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the two-argument overload below with the default component, so the layout is
    // inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is not attached, as with the one-argument
    // inflate in the ViewBinding classes.
    return ViewDataBinding.<SearchHeadLayoutBinding>inflateInternal(inflater, R.layout.search_head_layout, null, false, component);
  }

  public static SearchHeadLayoutBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, this is not marked @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHeadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's ID. The cast assumes the
    // binding returned for view belongs to this layout.
    return (SearchHeadLayoutBinding)bind(component, view, R.layout.search_head_layout);
  }
}
