/*
 * Typed handle on fragment_smart_refresh. It holds final references to a content container, the
 * root constraint layout, a SmartRefreshLayout and four header and footer constraint layouts, plus
 * static factories. The factories without a component pass DataBindingUtil's default. The others
 * reach inflateInternal or the base bind with R.layout.fragment_smart_refresh. With no bindable
 * variables, callers use the binding only to reach views.
 */
package com.gardavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavex.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSmartRefreshBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout innerFooterConstraintLayout;

  @NonNull
  public final ConstraintLayout innerHeaderConstraintLayout;

  @NonNull
  public final ConstraintLayout outterFooterConstraintLayout;

  @NonNull
  public final ConstraintLayout outterHeaderConstraintLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Arguments are stored in parameter order. Six of the seven are ConstraintLayout, so passing two
   * of them in swapped positions still compiles and silently wires the wrong views.
   */
  protected FragmentSmartRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContentContainer, ConstraintLayout constraintLayout,
      ConstraintLayout innerFooterConstraintLayout, ConstraintLayout innerHeaderConstraintLayout,
      ConstraintLayout outterFooterConstraintLayout, ConstraintLayout outterHeaderConstraintLayout,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentContainer = clContentContainer;
    this.constraintLayout = constraintLayout;
    this.innerFooterConstraintLayout = innerFooterConstraintLayout;
    this.innerHeaderConstraintLayout = innerHeaderConstraintLayout;
    this.outterFooterConstraintLayout = outterFooterConstraintLayout;
    this.outterHeaderConstraintLayout = outterHeaderConstraintLayout;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentSmartRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component decides which binding adapters apply to this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing a root with attachToRoot false applies the root's layout parameters to the inflated
    // view without attaching it, the usual choice inside a fragment.
    return ViewDataBinding.<FragmentSmartRefreshBinding>inflateInternal(inflater, R.layout.fragment_smart_refresh, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSmartRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root element's layout_ attributes are dropped, and the caller must
    // attach getRoot() itself.
    return ViewDataBinding.<FragmentSmartRefreshBinding>inflateInternal(inflater, R.layout.fragment_smart_refresh, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSmartRefreshBinding bind(@NonNull View view) {
    // Use this to wrap a view that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartRefreshBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from fragment_smart_refresh.
    return (FragmentSmartRefreshBinding)bind(bindingComponent, view, R.layout.fragment_smart_refresh);
  }
}
