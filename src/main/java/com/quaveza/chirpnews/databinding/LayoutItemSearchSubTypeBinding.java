/*
 * Declares the data-binding base for the search sub-type layout, which nests a recommendation
 * title layout through an include and holds a LinearLayoutCompat container. The included title is
 * kept as its own binding object rather than a view, so its views are reached through
 * includedTitle. Static inflate and bind overloads resolve layout_item_search_sub_type through
 * ViewDataBinding, filling in DataBindingUtil.getDefaultComponent() when no component is given,
 * and cast the result to this type.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaveza.chirpnews.R;

public abstract class LayoutItemSearchSubTypeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutItemEvaluateNiumanResultRecommandTitleBinding includedTitle;

  @NonNull
  public final LinearLayoutCompat llcContainer;

  protected LayoutItemSearchSubTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      LayoutItemEvaluateNiumanResultRecommandTitleBinding includedTitle,
      LinearLayoutCompat llcContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTitle = includedTitle;
    this.llcContainer = llcContainer;
  }

  @NonNull
  public static LayoutItemSearchSubTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSearchSubTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, while the component-only overload below always passes a
    // null root and false.
    return ViewDataBinding.<LayoutItemSearchSubTypeBinding>inflateInternal(inflater, R.layout.layout_item_search_sub_type, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemSearchSubTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemSearchSubTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemSearchSubTypeBinding>inflateInternal(inflater, R.layout.layout_item_search_sub_type, null, false, component);
  }

  public static LayoutItemSearchSubTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemSearchSubTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutItemSearchSubTypeBinding)bind(component, view, R.layout.layout_item_search_sub_type);
  }
}
