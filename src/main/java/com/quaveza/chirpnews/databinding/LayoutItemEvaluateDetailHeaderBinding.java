/*
 * Holds typed references to the fifteen id'd views of an evaluation header: a checkbox, two image
 * views, a LinearLayoutCompat, a SimpleDraweeView, a TagFlowLayout and nine text views. Static
 * factories inflate R.layout.layout_item_evaluate_detail_header or wrap a view already inflated
 * from it. The component-less overloads fetch DataBindingUtil's default component and forward to
 * the deprecated overloads, which hand the layout id to the base class.
 * LayoutItemEvaluateDetailHeaderBindingImpl supplies the views, and every field is final, so each
 * stays fixed to one view.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding of an evaluation's head: ratings, tags, text and likes.
 */
public abstract class LayoutItemEvaluateDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbEvaluatePraise;

  @NonNull
  public final AppCompatImageView ivDeleteEvaluate;

  @NonNull
  public final AppCompatImageView ivGoodEvaluateIndicator;

  @NonNull
  public final LinearLayoutCompat llcEvaluatePraiseContainer;

  @NonNull
  public final SimpleDraweeView sdvAuthorAvatar;

  /**
   * Filled from slot 11 of the subclass's binding array.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvEvaluateCommentTotal;

  @NonNull
  public final AppCompatTextView tvEvaluateContent;

  @NonNull
  public final AppCompatTextView tvEvaluateDate;

  @NonNull
  public final AppCompatTextView tvEvaluateToWho;

  /**
   * The four rating text views are listed here alphabetically, but their slots run 7, 8, 9, 10 in
   * the order predicate, solution, interaction, readable.
   */
  @NonNull
  public final AppCompatTextView tvRatingInteractionAbility;

  @NonNull
  public final AppCompatTextView tvRatingPredicateAbility;

  @NonNull
  public final AppCompatTextView tvRatingReadableAbility;

  @NonNull
  public final AppCompatTextView tvRatingSolutionTransfer;

  /**
   * Parameters follow the alphabetical field order while the subclass reads them from
   * layout-ordered slots. For example, cbEvaluatePraise comes first from slot 14 and
   * sdvAuthorAvatar comes fifth from slot 1. With nine text views in a row, swapping two would
   * still compile yet mislabel the views.
   */
  protected LayoutItemEvaluateDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbEvaluatePraise,
      AppCompatImageView ivDeleteEvaluate,
      AppCompatImageView ivGoodEvaluateIndicator,
      LinearLayoutCompat llcEvaluatePraiseContainer,
      SimpleDraweeView sdvAuthorAvatar,
      TagFlowLayout tagFlowLayout,
      AppCompatTextView tvAuthorName,
      AppCompatTextView tvEvaluateCommentTotal,
      AppCompatTextView tvEvaluateContent,
      AppCompatTextView tvEvaluateDate,
      AppCompatTextView tvEvaluateToWho,
      AppCompatTextView tvRatingInteractionAbility,
      AppCompatTextView tvRatingPredicateAbility,
      AppCompatTextView tvRatingReadableAbility,
      AppCompatTextView tvRatingSolutionTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEvaluatePraise = cbEvaluatePraise;
    this.ivDeleteEvaluate = ivDeleteEvaluate;
    this.ivGoodEvaluateIndicator = ivGoodEvaluateIndicator;
    this.llcEvaluatePraiseContainer = llcEvaluatePraiseContainer;
    this.sdvAuthorAvatar = sdvAuthorAvatar;
    this.tagFlowLayout = tagFlowLayout;
    this.tvAuthorName = tvAuthorName;
    this.tvEvaluateCommentTotal = tvEvaluateCommentTotal;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateDate = tvEvaluateDate;
    this.tvEvaluateToWho = tvEvaluateToWho;
    this.tvRatingInteractionAbility = tvRatingInteractionAbility;
    this.tvRatingPredicateAbility = tvRatingPredicateAbility;
    this.tvRatingReadableAbility = tvRatingReadableAbility;
    this.tvRatingSolutionTransfer = tvRatingSolutionTransfer;
  }

  /**
   * Uses the default binding component. The root lends layout parameters and gets the view added
   * only when attachToRoot is true.
   */
  @NonNull
  public static LayoutItemEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The one inflate path that reaches the base class, passing the header layout id.
   */
  @NonNull
  @Deprecated
  public static LayoutItemEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_detail_header, root, attachToRoot, component);
  }

  /**
   * Detached inflation: root is null and attachToRoot false, so the caller must add the returned
   * root view.
   */
  @NonNull
  public static LayoutItemEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_detail_header, null, false, component);
  }

  /**
   * Binds an already inflated header view instead of inflating one, using the default component.
   */
  public static LayoutItemEvaluateDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the base class returns a binding for the header layout id.
   */
  @Deprecated
  public static LayoutItemEvaluateDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateDetailHeaderBinding)bind(component, view, R.layout.layout_item_evaluate_detail_header);
  }
}
