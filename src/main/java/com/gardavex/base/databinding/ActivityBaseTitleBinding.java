/*
 * Holds typed references to the views of the activity_base_title layout and the bound title view
 * model. It also provides static factories that either inflate that layout or attach to a view
 * that already exists. Each factory ends in ViewDataBinding's inflateInternal or bind with the
 * layout id, so the data binding runtime decides which concrete subclass is built. Subclasses
 * implement setBaseTitleViewModel, which stores the model and asks for a rebind.
 */
package com.gardavex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardavex.base.BaseTitleViewModel;
import com.gardavex.base.R;

public abstract class ActivityBaseTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBaseTitle;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Stays null until a subclass's setBaseTitleViewModel assigns it, so getBaseTitleViewModel
   * returns null before that call.
   */
  @Bindable
  protected BaseTitleViewModel mBaseTitleViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields the
   * binding tracks. The view arguments are stored as given, so the caller must pass each view to
   * its matching parameter.
   */
  protected ActivityBaseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBaseTitle, ConstraintLayout clTitleLayout, FrameLayout fragmentContainer,
      AppCompatImageView ivBack, AppCompatTextView tvRight, AppCompatTextView tvTitle,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBaseTitle = clBaseTitle;
    this.clTitleLayout = clTitleLayout;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  public abstract void setBaseTitleViewModel(@Nullable BaseTitleViewModel baseTitleViewModel);

  @Nullable
  public BaseTitleViewModel getBaseTitleViewModel() {
    return mBaseTitleViewModel;
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, so binding adapters set through
    // setDefaultComponent apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.activity_base_title against root and returns the binding the runtime
    // created for it. With attachToRoot false, root only supplies layout parameters and the caller
    // adds getRoot() later.
    return ViewDataBinding.<ActivityBaseTitleBinding>inflateInternal(inflater, R.layout.activity_base_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the root element's layout_ attributes are not applied, and the view stays
    // detached until the caller adds binding.getRoot().
    return ViewDataBinding.<ActivityBaseTitleBinding>inflateInternal(inflater, R.layout.activity_base_title, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBaseTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Finds the binding for a view that is already inflated. The cast assumes the view came from
    // activity_base_title.
    return (ActivityBaseTitleBinding)bind(bindingComponent, view, R.layout.activity_base_title);
  }
}
