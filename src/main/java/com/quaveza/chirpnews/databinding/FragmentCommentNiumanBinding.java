/*
 * Abstract binding type for the fragment_comment_niuman layout: it exposes six views with ids as
 * final fields, set once by the constructor that the concrete FragmentCommentNiumanBindingImpl
 * calls. Every static inflate and bind method ends in a ViewDataBinding call with this layout id,
 * and the overloads without a component pass DataBindingUtil's default component.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of the evaluation editor: the text, the rating rows and the tag categories.
 */
public abstract class FragmentCommentNiumanBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvAuthorTags;

  @NonNull
  public final AppCompatEditText etEvaluateContent;

  @NonNull
  public final LinearLayout llAuthorRatingContainer;

  @NonNull
  public final LinearLayout llAuthorTagContainer;

  @NonNull
  public final LinearLayoutCompat llcContainer;

  /**
   * Also the layout's root: the implementation takes it from slot 0 of the bindings array.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the implementation passes
   * 0.
   */
  protected FragmentCommentNiumanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAuthorTags,
      AppCompatEditText etEvaluateContent,
      LinearLayout llAuthorRatingContainer,
      LinearLayout llAuthorTagContainer,
      LinearLayoutCompat llcContainer,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAuthorTags = cvAuthorTags;
    this.etEvaluateContent = etEvaluateContent;
    this.llAuthorRatingContainer = llAuthorRatingContainer;
    this.llAuthorTagContainer = llAuthorTagContainer;
    this.llcContainer = llcContainer;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentCommentNiumanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated view; it is also made the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentNiumanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentNiumanBinding>inflateInternal(inflater, R.layout.fragment_comment_niuman, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentNiumanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentNiumanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and no attaching mean the root element's layout_ attributes get no parent to
    // apply to.
    return ViewDataBinding.<FragmentCommentNiumanBinding>inflateInternal(inflater, R.layout.fragment_comment_niuman, null, false, component);
  }

  public static FragmentCommentNiumanBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentNiumanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommentNiumanBinding)bind(component, view, R.layout.fragment_comment_niuman);
  }
}
