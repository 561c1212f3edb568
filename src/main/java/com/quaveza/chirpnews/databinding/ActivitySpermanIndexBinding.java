/*
 * Gives typed, final references to the views of the activity_sperman_index layout, plus static
 * factories that either inflate that layout or wrap a tree already inflated from it. Every factory
 * ends in a ViewDataBinding helper called with this layout id, and the concrete subclass fills the
 * fields through the protected constructor. No binding variables are declared, so the class only
 * gives direct access to views.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

/**
 * Abstract with a protected constructor, so instances come from a subclass that looks the views
 * up, while callers keep this type.
 */
public abstract class ActivitySpermanIndexBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView rightBtn;

  /**
   * Despite the name, this is the layout's ScrollView, not the parent passed to inflate; the
   * subclass fills it from bindings[0], the slot its id map leaves for the top view.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvIndexV;

  @NonNull
  public final TextView tvIndexV2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvV2;

  @NonNull
  public final TextView tvV3;

  @NonNull
  public final TextView tvq;

  @NonNull
  public final TextView tvq2;

  @NonNull
  public final AppCompatTextView unrightBtn;

  @NonNull
  public final View vbg;

  @NonNull
  public final View vbg2;

  /**
   * Views arrive by position and are stored unchanged; eleven of the twenty are plain TextView, so
   * a swapped argument still compiles but wires the wrong view to a field.
   */
  protected ActivitySpermanIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl3, AppCompatImageView ivBack, View line, AppCompatTextView rightBtn,
      ScrollView root, TextView tvDes, TextView tvIndex, TextView tvIndex2, TextView tvIndexV,
      TextView tvIndexV2, AppCompatTextView tvTitle, TextView tvTitle2, TextView tvTitle3,
      TextView tvV2, TextView tvV3, TextView tvq, TextView tvq2, AppCompatTextView unrightBtn,
      View vbg, View vbg2) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl3 = cl3;
    this.ivBack = ivBack;
    this.line = line;
    this.rightBtn = rightBtn;
    this.root = root;
    this.tvDes = tvDes;
    this.tvIndex = tvIndex;
    this.tvIndex2 = tvIndex2;
    this.tvIndexV = tvIndexV;
    this.tvIndexV2 = tvIndexV2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvV2 = tvV2;
    this.tvV3 = tvV3;
    this.tvq = tvq;
    this.tvq2 = tvq2;
    this.unrightBtn = unrightBtn;
    this.vbg = vbg;
    this.vbg2 = vbg2;
  }

  @NonNull
  public static ActivitySpermanIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpermanIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: the new tree joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySpermanIndexBinding>inflateInternal(inflater, R.layout.activity_sperman_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpermanIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpermanIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must place getRoot() itself, for example through
    // setContentView.
    return ViewDataBinding.<ActivitySpermanIndexBinding>inflateInternal(inflater, R.layout.activity_sperman_index, null, false, component);
  }

  public static ActivitySpermanIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpermanIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree instead of inflating; the layout id selects the binding built for the
    // view, and the result is cast to this type.
    return (ActivitySpermanIndexBinding)bind(component, view, R.layout.activity_sperman_index);
  }
}
