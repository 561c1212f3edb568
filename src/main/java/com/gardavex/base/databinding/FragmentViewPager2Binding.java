/*
 * Typed handle on fragment_view_pager2. It holds final references to the root constraint layout, a
 * divider view, a SlidingTabLayout and a ViewPager2, plus static factories. The factories without
 * a component pass DataBindingUtil's default. They end at inflateInternal or the base bind with
 * R.layout.fragment_view_pager2. No bindable variable is declared, so pairing the tabs with the
 * pager is left to the code that uses the binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.gardavex.base.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentViewPager2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The views are stored as passed. The subclass must supply them in this parameter order.
   */
  protected FragmentViewPager2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, View divider, SlidingTabLayout tabLayout,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component decides which binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds getRoot()
    // itself.
    return ViewDataBinding.<FragmentViewPager2Binding>inflateInternal(inflater, R.layout.fragment_view_pager2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root element's layout_ attributes are not applied.
    return ViewDataBinding.<FragmentViewPager2Binding>inflateInternal(inflater, R.layout.fragment_view_pager2, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentViewPager2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewPager2Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from fragment_view_pager2.
    return (FragmentViewPager2Binding)bind(bindingComponent, view, R.layout.fragment_view_pager2);
  }
}
