/*
 * Abstract binding type for fragment_evaluate_niuman_tips, exposing its one view with an id, the
 * MarkdownView, as a final field set once by the constructor. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and both bind methods go through
 * ViewDataBinding with it; overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.tiagohm.markdownview.MarkdownView;
import com.quaveza.chirpnews.R;

/**
 * Binding of the evaluation rules page, a MarkdownView.
 */
public abstract class FragmentEvaluateNiumanTipsBinding extends ViewDataBinding {
  @NonNull
  public final MarkdownView markdownView;

  protected FragmentEvaluateNiumanTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarkdownView markdownView) {
    // _localFieldCount is the number of observable fields the binding tracks, passed up unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.markdownView = markdownView;
  }

  @NonNull
  public static FragmentEvaluateNiumanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluateNiumanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluateNiumanTipsBinding>inflateInternal(inflater, R.layout.fragment_evaluate_niuman_tips, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluateNiumanTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluateNiumanTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the root element's layout_ attributes have nothing to apply
    // to.
    return ViewDataBinding.<FragmentEvaluateNiumanTipsBinding>inflateInternal(inflater, R.layout.fragment_evaluate_niuman_tips, null, false, component);
  }

  public static FragmentEvaluateNiumanTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluateNiumanTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEvaluateNiumanTipsBinding)bind(component, view, R.layout.fragment_evaluate_niuman_tips);
  }
}
