/*
 * Collects the twenty views of the push-setting screen into one holder, so screen code can read
 * and toggle them directly. inflate builds R.layout.activity_push_setting, optionally adds it to a
 * parent, and passes the root to bind. bind resolves the ids one after another, in alphabetical
 * order of id name, and builds the holder only when all twenty lookups succeed. The root here is a
 * LinearLayout rather than a ConstraintLayout, so getRoot returns that type and bind casts to it.
 * A missing id ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.quaveza.chirpnews.R;

public final class ActivityPushSettingBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to LinearLayout, so a root of any other type
   * throws ClassCastException before the holder is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView commonBack;

  @NonNull
  public final TextView noDisturbHint;

  @NonNull
  public final TextView noDisturbTitle;

  @NonNull
  public final TextView pushApp;

  @NonNull
  public final TextView pushAppHint;

  /**
   * Typed only as View, so the lookup accepts any widget that carries push_content_divider;
   * callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View pushContentDivider;

  @NonNull
  public final TextView pushContentStock;

  @NonNull
  public final TextView pushContentStockHint;

  /**
   * A plain CheckBox, unlike the three SwitchCompat fields below, so code that handles all the
   * push toggles together must deal with both types.
   */
  @NonNull
  public final CheckBox pushSettingAppCheckbox;

  @NonNull
  public final LinearLayout pushSettingDetails;

  @NonNull
  public final AppCompatTextView pushSettingNoDisturb;

  /**
   * Declared as SwitchCompat despite the word checkbox in its name; casting it to CheckBox would
   * fail at run time.
   */
  @NonNull
  public final SwitchCompat pushSettingPersonCheckbox;

  @NonNull
  public final SwitchCompat pushSettingStockCheckbox;

  @NonNull
  public final SwitchCompat pushSettingSwitch;

  @NonNull
  public final RelativeLayout pushSettingSwitchContainer;

  @NonNull
  public final RelativeLayout pushSettingTitleContainer;

  @NonNull
  public final CheckBox pushSettingWechatCheckbox;

  @NonNull
  public final View pushWayDivider;

  @NonNull
  public final TextView pushWechat;

  @NonNull
  public final TextView pushWechatHint;

  /**
   * Parameters are positional and several share a type, such as the eight TextView ones. Adding or
   * reordering a view means keeping this list, the assignments and the call in bind in the same
   * order, because swapped arguments of the same type still compile.
   */
  private ActivityPushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView commonBack, @NonNull TextView noDisturbHint,
      @NonNull TextView noDisturbTitle, @NonNull TextView pushApp, @NonNull TextView pushAppHint,
      @NonNull View pushContentDivider, @NonNull TextView pushContentStock,
      @NonNull TextView pushContentStockHint, @NonNull CheckBox pushSettingAppCheckbox,
      @NonNull LinearLayout pushSettingDetails, @NonNull AppCompatTextView pushSettingNoDisturb,
      @NonNull SwitchCompat pushSettingPersonCheckbox,
      @NonNull SwitchCompat pushSettingStockCheckbox, @NonNull SwitchCompat pushSettingSwitch,
      @NonNull RelativeLayout pushSettingSwitchContainer,
      @NonNull RelativeLayout pushSettingTitleContainer,
      @NonNull CheckBox pushSettingWechatCheckbox, @NonNull View pushWayDivider,
      @NonNull TextView pushWechat, @NonNull TextView pushWechatHint) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.noDisturbHint = noDisturbHint;
    this.noDisturbTitle = noDisturbTitle;
    this.pushApp = pushApp;
    this.pushAppHint = pushAppHint;
    this.pushContentDivider = pushContentDivider;
    this.pushContentStock = pushContentStock;
    this.pushContentStockHint = pushContentStockHint;
    this.pushSettingAppCheckbox = pushSettingAppCheckbox;
    this.pushSettingDetails = pushSettingDetails;
    this.pushSettingNoDisturb = pushSettingNoDisturb;
    this.pushSettingPersonCheckbox = pushSettingPersonCheckbox;
    this.pushSettingStockCheckbox = pushSettingStockCheckbox;
    this.pushSettingSwitch = pushSettingSwitch;
    this.pushSettingSwitchContainer = pushSettingSwitchContainer;
    this.pushSettingTitleContainer = pushSettingTitleContainer;
    this.pushSettingWechatCheckbox = pushSettingWechatCheckbox;
    this.pushWayDivider = pushWayDivider;
    this.pushWechat = pushWechat;
    this.pushWechatHint = pushWechatHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the root's layout params; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if no_disturb_title is absent, common_back and no_disturb_hint resolve,
    // the third lookup breaks, and the message names no_disturb_title even if later ids are also
    // missing.
    missingId: {
      id = R.id.common_back;
      AppCompatImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      id = R.id.no_disturb_hint;
      TextView noDisturbHint = rootView.findViewById(id);
      if (noDisturbHint == null) {
        break missingId;
      }

      id = R.id.no_disturb_title;
      TextView noDisturbTitle = rootView.findViewById(id);
      if (noDisturbTitle == null) {
        break missingId;
      }

      id = R.id.push_app;
      TextView pushApp = rootView.findViewById(id);
      if (pushApp == null) {
        break missingId;
      }

      id = R.id.push_app_hint;
      TextView pushAppHint = rootView.findViewById(id);
      if (pushAppHint == null) {
        break missingId;
      }

      // Only the view's existence is checked; it is kept as a plain View whatever its class.
      id = R.id.push_content_divider;
      View pushContentDivider = rootView.findViewById(id);
      if (pushContentDivider == null) {
        break missingId;
      }

      id = R.id.push_content_stock;
      TextView pushContentStock = rootView.findViewById(id);
      if (pushContentStock == null) {
        break missingId;
      }

      id = R.id.push_content_stock_hint;
      TextView pushContentStockHint = rootView.findViewById(id);
      if (pushContentStockHint == null) {
        break missingId;
      }

      id = R.id.push_setting_app_checkbox;
      CheckBox pushSettingAppCheckbox = rootView.findViewById(id);
      if (pushSettingAppCheckbox == null) {
        break missingId;
      }

      id = R.id.push_setting_details;
      LinearLayout pushSettingDetails = rootView.findViewById(id);
      if (pushSettingDetails == null) {
        break missingId;
      }

      id = R.id.push_setting_no_disturb;
      AppCompatTextView pushSettingNoDisturb = rootView.findViewById(id);
      if (pushSettingNoDisturb == null) {
        break missingId;
      }

      id = R.id.push_setting_person_checkbox;
      SwitchCompat pushSettingPersonCheckbox = rootView.findViewById(id);
      if (pushSettingPersonCheckbox == null) {
        break missingId;
      }

      id = R.id.push_setting_stock_checkbox;
      SwitchCompat pushSettingStockCheckbox = rootView.findViewById(id);
      if (pushSettingStockCheckbox == null) {
        break missingId;
      }

      id = R.id.push_setting_switch;
      SwitchCompat pushSettingSwitch = rootView.findViewById(id);
      if (pushSettingSwitch == null) {
        break missingId;
      }

      id = R.id.push_setting_switch_container;
      RelativeLayout pushSettingSwitchContainer = rootView.findViewById(id);
      if (pushSettingSwitchContainer == null) {
        break missingId;
      }

      id = R.id.push_setting_title_container;
      RelativeLayout pushSettingTitleContainer = rootView.findViewById(id);
      if (pushSettingTitleContainer == null) {
        break missingId;
      }

      id = R.id.push_setting_wechat_checkbox;
      CheckBox pushSettingWechatCheckbox = rootView.findViewById(id);
      if (pushSettingWechatCheckbox == null) {
        break missingId;
      }

      id = R.id.push_way_divider;
      View pushWayDivider = rootView.findViewById(id);
      if (pushWayDivider == null) {
        break missingId;
      }

      id = R.id.push_wechat;
      TextView pushWechat = rootView.findViewById(id);
      if (pushWechat == null) {
        break missingId;
      }

      id = R.id.push_wechat_hint;
      TextView pushWechatHint = rootView.findViewById(id);
      if (pushWechatHint == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null; the argument order must match the
      // constructor's parameter list exactly.
      return new ActivityPushSettingBinding((LinearLayout) rootView, commonBack, noDisturbHint,
          noDisturbTitle, pushApp, pushAppHint, pushContentDivider, pushContentStock,
          pushContentStockHint, pushSettingAppCheckbox, pushSettingDetails, pushSettingNoDisturb,
          pushSettingPersonCheckbox, pushSettingStockCheckbox, pushSettingSwitch,
          pushSettingSwitchContainer, pushSettingTitleContainer, pushSettingWechatCheckbox,
          pushWayDivider, pushWechat, pushWechatHint);
    }
    // Runs only after a break. getResourceName maps the int id to its full resource name, and the
    // throw means no holder with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
