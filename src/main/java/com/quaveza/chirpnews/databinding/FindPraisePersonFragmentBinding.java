/*
 * Declares typed fields for the views of find_praise_person_fragment: an EmptyView, a RecyclerView
 * and a SmartRefreshLayout on the data binding ViewDataBinding base. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.find_praise_person_fragment. Both bind
 * overloads reach ViewDataBinding.bind with the same layout ID, using
 * DataBindingUtil.getDefaultComponent() when no component is given. Being abstract, it is never
 * created directly; the framework instantiates the concrete binding for that layout ID.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FindPraisePersonFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final RecyclerView findPraisePersonFeed;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The concrete binding passes in the views it found; _localFieldCount is forwarded to the base
   * as the number of observable fields to track.
   */
  protected FindPraisePersonFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView commonEmptyView, RecyclerView findPraisePersonFeed,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonEmptyView = commonEmptyView;
    this.findPraisePersonFeed = findPraisePersonFeed;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FindPraisePersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, the framework adds the inflated root
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindPraisePersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID is fixed here, so every inflate overload produces the same layout.
    return ViewDataBinding.<FindPraisePersonFragmentBinding>inflateInternal(inflater, R.layout.find_praise_person_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FindPraisePersonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindPraisePersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the root comes back detached and without parent-derived
    // layout params.
    return ViewDataBinding.<FindPraisePersonFragmentBinding>inflateInternal(inflater, R.layout.find_praise_person_fragment, null, false, component);
  }

  public static FindPraisePersonFragmentBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPraisePersonFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind expects the component first and the layout ID last; its ViewDataBinding
    // result is cast to this type.
    return (FindPraisePersonFragmentBinding)bind(component, view, R.layout.find_praise_person_fragment);
  }
}
