/*
 * Declares typed fields for the views of find_praise_person_fragment2 on the data binding base: a
 * logo image, a search text view, a MagicIndicator, a divider-like View and a ViewPager2. Every
 * inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.find_praise_person_fragment2. Both bind overloads reach ViewDataBinding.bind with the
 * same ID. DataBindingUtil.getDefaultComponent() is filled in whenever no component is passed. The
 * class is abstract, so the framework chooses the concrete binding from the layout ID.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quaveza.chirpnews.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FindPraisePersonFragment2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avLogo;

  /**
   * Plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MagicIndicator searchResultIndicator;

  @NonNull
  public final ViewPager2 searchResultViewPager;

  @NonNull
  public final TextView tvSearch;

  /**
   * Views arrive already located by the subclass; _localFieldCount tells the base how many
   * observable fields to track.
   */
  protected FindPraisePersonFragment2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView avLogo, View line, MagicIndicator searchResultIndicator,
      ViewPager2 searchResultViewPager, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLogo = avLogo;
    this.line = line;
    this.searchResultIndicator = searchResultIndicator;
    this.searchResultViewPager = searchResultViewPager;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FindPraisePersonFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindPraisePersonFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID is fixed here, so whatever parent or component is passed, the same layout is
    // inflated.
    return ViewDataBinding.<FindPraisePersonFragment2Binding>inflateInternal(inflater, R.layout.find_praise_person_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static FindPraisePersonFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // Takes the overload below, which passes no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindPraisePersonFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FindPraisePersonFragment2Binding>inflateInternal(inflater, R.layout.find_praise_person_fragment2, null, false, component);
  }

  public static FindPraisePersonFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindPraisePersonFragment2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind takes the component first and the layout ID last; the result is cast to
    // this type.
    return (FindPraisePersonFragment2Binding)bind(component, view, R.layout.find_praise_person_fragment2);
  }
}
