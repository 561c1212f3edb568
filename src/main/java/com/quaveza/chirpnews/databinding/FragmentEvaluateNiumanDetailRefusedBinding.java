/*
 * Abstract binding type for fragment_evaluate_niuman_detail_refused, holding an image view and two
 * text views with ids as final fields that its constructor sets once. Each inflate overload
 * funnels into ViewDataBinding.inflateInternal with this layout id, and bind goes through
 * ViewDataBinding with the same id; overloads without a component use DataBindingUtil's default
 * component.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Binding of the page shown for an evaluation under review or refused.
 */
public abstract class FragmentEvaluateNiumanDetailRefusedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRefused;

  @NonNull
  public final AppCompatTextView tvEvaluateContent;

  @NonNull
  public final AppCompatTextView tvRefusedReason;

  /**
   * The implementation passes the views in this parameter order, which differs from their slot
   * order in the layout.
   */
  protected FragmentEvaluateNiumanDetailRefusedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRefused,
      AppCompatTextView tvEvaluateContent,
      AppCompatTextView tvRefusedReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefused = ivRefused;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvRefusedReason = tvRefusedReason;
  }

  @NonNull
  public static FragmentEvaluateNiumanDetailRefusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when non-null, gives the inflated view its layout params; attachToRoot decides whether
    // it is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluateNiumanDetailRefusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvaluateNiumanDetailRefusedBinding>inflateInternal(inflater, R.layout.fragment_evaluate_niuman_detail_refused, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvaluateNiumanDetailRefusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvaluateNiumanDetailRefusedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root element's layout_ attributes have nothing to apply
    // to.
    return ViewDataBinding.<FragmentEvaluateNiumanDetailRefusedBinding>inflateInternal(inflater, R.layout.fragment_evaluate_niuman_detail_refused, null, false, component);
  }

  public static FragmentEvaluateNiumanDetailRefusedBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvaluateNiumanDetailRefusedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEvaluateNiumanDetailRefusedBinding)bind(component, view, R.layout.fragment_evaluate_niuman_detail_refused);
  }
}
