/*
 * Holds typed references to the nine views of a comment-row layout: a checkbox, two
 * LinearLayoutCompat containers, a SimpleDraweeView, three text views and two plain views. Static
 * factories either inflate R.layout.layout_item_evaluate_comment or wrap a view already inflated
 * from it. The overloads without a component argument fetch DataBindingUtil's default component
 * and forward to the deprecated overloads, which are the only ones that call into the base class.
 * LayoutItemEvaluateCommentBindingImpl supplies the views, and because every field is final each
 * one points at the same view for the binding's whole life.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

/**
 * Binding of one comment row with its replies.
 */
public abstract class LayoutItemEvaluateCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbPraise;

  @NonNull
  public final LinearLayoutCompat llcCommentHeader;

  @NonNull
  public final LinearLayoutCompat llcSubCommentContainer;

  @NonNull
  public final SimpleDraweeView sdvAuthorAvatar;

  @NonNull
  public final AppCompatTextView tvAuthorName;

  @NonNull
  public final AppCompatTextView tvCommentContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vTopLine;

  /**
   * Arguments arrive in the alphabetical order of the fields, not in layout order. For example,
   * the subclass passes cbPraise from slot 6 of its binding array and vTopLine from slot 1.
   * Swapping two arguments of the same type would still compile but would aim the fields at the
   * wrong views.
   */
  protected LayoutItemEvaluateCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbPraise,
      LinearLayoutCompat llcCommentHeader,
      LinearLayoutCompat llcSubCommentContainer,
      SimpleDraweeView sdvAuthorAvatar,
      AppCompatTextView tvAuthorName,
      AppCompatTextView tvCommentContent,
      AppCompatTextView tvDate,
      View vBottomLine,
      View vTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPraise = cbPraise;
    this.llcCommentHeader = llcCommentHeader;
    this.llcSubCommentContainer = llcSubCommentContainer;
    this.sdvAuthorAvatar = sdvAuthorAvatar;
    this.tvAuthorName = tvAuthorName;
    this.tvCommentContent = tvCommentContent;
    this.tvDate = tvDate;
    this.vBottomLine = vBottomLine;
    this.vTopLine = vTopLine;
  }

  /**
   * Forwards with the default binding component. The root, if given, supplies layout parameters,
   * and the new view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static LayoutItemEvaluateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate path that actually reaches the base class, passing this layout's id.
   */
  @NonNull
  @Deprecated
  public static LayoutItemEvaluateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateCommentBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_comment, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
   * caller must add it to a view group.
   */
  @NonNull
  public static LayoutItemEvaluateCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemEvaluateCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEvaluateCommentBinding>inflateInternal(inflater, R.layout.layout_item_evaluate_comment, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static LayoutItemEvaluateCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the base class returns a binding for this same layout id.
   */
  @Deprecated
  public static LayoutItemEvaluateCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEvaluateCommentBinding)bind(component, view, R.layout.layout_item_evaluate_comment);
  }
}
