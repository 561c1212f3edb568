/*
 * Exposes final, typed references to the 50 views the subclass maps by id in the
 * activity_superman_detail layout, among them an AppBarLayout inside a CoordinatorLayout, four
 * MaterialRatingBar rows, a TabLayout, a MagicIndicator, a ViewPager and a RecyclerView. Static
 * factories either inflate the layout or wrap a tree already inflated from it, each passing the
 * layout id to a ViewDataBinding helper that returns the concrete subclass. That subclass fills
 * the fields through the protected constructor; the layout's top view has no field here and is
 * reached through getRoot().
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.lujun.androidtagview.TagContainerLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.extextview.ExpandTextView;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.DingAlternateTextView;
import com.quaveza.material.MaterialRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract with a protected constructor, so instances come from the subclass that looks the views
 * up; callers hold this type.
 */
public abstract class ActivitySupermanDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final ConstraintLayout clCube;

  @NonNull
  public final ConstraintLayout clRate;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Declared as a plain View despite the prefix, so ImageView methods need a cast.
   */
  @NonNull
  public final View ivAuthor;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFamous;

  @NonNull
  public final AppCompatImageView ivFrom;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final AppCompatImageView ivShow;

  @NonNull
  public final View ivbg2;

  @NonNull
  public final RelativeLayout llFamous;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFans2;

  @NonNull
  public final LinearLayout llFans3;

  @NonNull
  public final LinearLayout llFans4;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SimpleDraweeView personAvatarTop;

  @NonNull
  public final SimpleDraweeView praisePersonAvatar;

  @NonNull
  public final AppCompatTextView praisePersonDesc;

  /**
   * This field, praisePersonFans and praisePersonSubs are typed DingAlternateTextView, unlike
   * their AppCompatTextView counterparts, so the subclass casts for their slots must use that
   * type.
   */
  @NonNull
  public final DingAlternateTextView praisePersonDesc2;

  @NonNull
  public final DingAlternateTextView praisePersonFans;

  @NonNull
  public final AppCompatTextView praisePersonFans2;

  @NonNull
  public final AppCompatTextView praisePersonName;

  @NonNull
  public final DingAlternateTextView praisePersonSubs;

  @NonNull
  public final AppCompatTextView praisePersonSubs2;

  @NonNull
  public final TagContainerLayout praisePersonTagLayout;

  /**
   * rate1 to rate4 sit beside llFans to llFans4 and tvFansDes to tvFansDes4; in the subclass map
   * each trio takes consecutive slots, e.g. llFans 32, rate1 33, tvFansDes 34, and the next trio
   * starts at 35.
   */
  @NonNull
  public final MaterialRatingBar rate1;

  @NonNull
  public final MaterialRatingBar rate2;

  @NonNull
  public final MaterialRatingBar rate3;

  @NonNull
  public final MaterialRatingBar rate4;

  @NonNull
  public final RelativeLayout rlindicator;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView subscriptionBtn;

  @NonNull
  public final AppCompatTextView subscriptionBtnHead;

  /**
   * A TabLayout, separate from magicIndicator, so code driving it must use the TabLayout API.
   */
  @NonNull
  public final TabLayout superIndicator;

  /**
   * A LinearLayout rather than a Toolbar widget, so it cannot be passed to setSupportActionBar.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ExpandTextView tvExDes;

  @NonNull
  public final AppCompatTextView tvFansDes;

  @NonNull
  public final AppCompatTextView tvFansDes2;

  @NonNull
  public final AppCompatTextView tvFansDes3;

  @NonNull
  public final AppCompatTextView tvFansDes4;

  @NonNull
  public final TextView tvNiuRecord;

  @NonNull
  public final AppCompatTextView tvShow;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vTopLine;

  /**
   * A classic androidx ViewPager, so its adapter must be a PagerAdapter.
   */
  @NonNull
  public final ViewPager vp2;

  /**
   * Parameters follow the sorted order of the field names and are stored unchanged; many share a
   * type such as AppCompatTextView or LinearLayout, so a misordered argument still compiles yet
   * binds the wrong view.
   */
  protected ActivitySupermanDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout clAuthor,
      ConstraintLayout clCube, ConstraintLayout clRate, CoordinatorLayout coordinatorLayout,
      View ivAuthor, AppCompatImageView ivBack, AppCompatImageView ivFamous, AppCompatImageView ivFrom,
      AppCompatImageView ivGo, AppCompatImageView ivShow, View ivbg2, RelativeLayout llFamous,
      LinearLayout llFans, LinearLayout llFans2, LinearLayout llFans3, LinearLayout llFans4,
      MagicIndicator magicIndicator, SimpleDraweeView personAvatarTop,
      SimpleDraweeView praisePersonAvatar, AppCompatTextView praisePersonDesc,
      DingAlternateTextView praisePersonDesc2, DingAlternateTextView praisePersonFans,
      AppCompatTextView praisePersonFans2, AppCompatTextView praisePersonName,
      DingAlternateTextView praisePersonSubs, AppCompatTextView praisePersonSubs2,
      TagContainerLayout praisePersonTagLayout, MaterialRatingBar rate1, MaterialRatingBar rate2,
      MaterialRatingBar rate3, MaterialRatingBar rate4, RelativeLayout rlindicator,
      RecyclerView rvList, Space space, AppCompatTextView subscriptionBtn,
      AppCompatTextView subscriptionBtnHead, TabLayout superIndicator, LinearLayout toolbar,
      ExpandTextView tvExDes, AppCompatTextView tvFansDes, AppCompatTextView tvFansDes2,
      AppCompatTextView tvFansDes3, AppCompatTextView tvFansDes4, TextView tvNiuRecord,
      AppCompatTextView tvShow, View vBg, View vLine, View vTopLine, ViewPager vp2) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.clAuthor = clAuthor;
    this.clCube = clCube;
    this.clRate = clRate;
    this.coordinatorLayout = coordinatorLayout;
    this.ivAuthor = ivAuthor;
    this.ivBack = ivBack;
    this.ivFamous = ivFamous;
    this.ivFrom = ivFrom;
    this.ivGo = ivGo;
    this.ivShow = ivShow;
    this.ivbg2 = ivbg2;
    this.llFamous = llFamous;
    this.llFans = llFans;
    this.llFans2 = llFans2;
    this.llFans3 = llFans3;
    this.llFans4 = llFans4;
    this.magicIndicator = magicIndicator;
    this.personAvatarTop = personAvatarTop;
    this.praisePersonAvatar = praisePersonAvatar;
    this.praisePersonDesc = praisePersonDesc;
    this.praisePersonDesc2 = praisePersonDesc2;
    this.praisePersonFans = praisePersonFans;
    this.praisePersonFans2 = praisePersonFans2;
    this.praisePersonName = praisePersonName;
    this.praisePersonSubs = praisePersonSubs;
    this.praisePersonSubs2 = praisePersonSubs2;
    this.praisePersonTagLayout = praisePersonTagLayout;
    this.rate1 = rate1;
    this.rate2 = rate2;
    this.rate3 = rate3;
    this.rate4 = rate4;
    this.rlindicator = rlindicator;
    this.rvList = rvList;
    this.space = space;
    this.subscriptionBtn = subscriptionBtn;
    this.subscriptionBtnHead = subscriptionBtnHead;
    this.superIndicator = superIndicator;
    this.toolbar = toolbar;
    this.tvExDes = tvExDes;
    this.tvFansDes = tvFansDes;
    this.tvFansDes2 = tvFansDes2;
    this.tvFansDes3 = tvFansDes3;
    this.tvFansDes4 = tvFansDes4;
    this.tvNiuRecord = tvNiuRecord;
    this.tvShow = tvShow;
    this.vBg = vBg;
    this.vLine = vLine;
    this.vTopLine = vTopLine;
    this.vp2 = vp2;
  }

  @NonNull
  public static ActivitySupermanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent; otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySupermanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules, and the layout id decides which concrete
    // binding is returned.
    return ViewDataBinding.<ActivitySupermanDetailBinding>inflateInternal(inflater, R.layout.activity_superman_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupermanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component shortcut for a tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySupermanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent; the caller adds getRoot() to the screen, for example
    // through setContentView.
    return ViewDataBinding.<ActivitySupermanDetailBinding>inflateInternal(inflater, R.layout.activity_superman_detail, null, false, component);
  }

  public static ActivitySupermanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupermanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views already inflated from activity_superman_detail instead of inflating again; the
    // cast relies on the layout id resolving to this binding type.
    return (ActivitySupermanDetailBinding)bind(component, view, R.layout.activity_superman_detail);
  }
}
