/*
 * Typed handle on the fragment_recycler_view layout. It holds final references to a RecyclerView,
 * a SmartRefreshLayout, the root constraint layout and four header and footer constraint layouts,
 * plus static factories. The overloads without a component pass DataBindingUtil's default to the
 * ones that take it. Those end at inflateInternal or the base bind with
 * R.layout.fragment_recycler_view. No bindable variable is declared, so callers use the binding
 * only to reach views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gardavex.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRecyclerViewBinding extends ViewDataBinding {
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
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Each field is assigned once here. The references stay valid for the binding's lifetime but
   * point only to the views of this one inflation.
   */
  protected FragmentRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout innerFooterConstraintLayout,
      ConstraintLayout innerHeaderConstraintLayout, ConstraintLayout outterFooterConstraintLayout,
      ConstraintLayout outterHeaderConstraintLayout, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.innerFooterConstraintLayout = innerFooterConstraintLayout;
    this.innerHeaderConstraintLayout = innerHeaderConstraintLayout;
    this.outterFooterConstraintLayout = outterFooterConstraintLayout;
    this.outterHeaderConstraintLayout = outterHeaderConstraintLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component decides which binding adapters apply when the layout is bound.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated tree is added to root at once. A fragment's
    // onCreateView should pass false and return getRoot() instead.
    return ViewDataBinding.<FragmentRecyclerViewBinding>inflateInternal(inflater, R.layout.fragment_recycler_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, the root element's layout_ attributes are dropped, and the view is not
    // attached anywhere.
    return ViewDataBinding.<FragmentRecyclerViewBinding>inflateInternal(inflater, R.layout.fragment_recycler_view, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentRecyclerViewBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, for example one created elsewhere and
    // passed in later.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecyclerViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from fragment_recycler_view.
    return (FragmentRecyclerViewBinding)bind(bindingComponent, view, R.layout.fragment_recycler_view);
  }
}
