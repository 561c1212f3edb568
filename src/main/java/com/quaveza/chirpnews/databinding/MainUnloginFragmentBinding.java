/*
 * Binds the main_unlogin_fragment layout to typed view references. Both inflate overloads load the
 * layout and pass its root to bind. bind looks up each required child by id, then either builds
 * the binding or throws with the name of the first id it could not find. The root ConstraintLayout
 * is stored twice, as rootView and as loginFitSystemWindowView, so callers reach the same object
 * through either that field or getRoot.
 */
package com.quaveza.chirpnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaveza.chirpnews.R;

public final class MainUnloginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkUpdate;

  @NonNull
  public final ConstraintLayout bugReport;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final SimpleDraweeView mainAvatar;

  @NonNull
  public final AppCompatTextView loginTip;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout loginFitSystemWindowView;

  @NonNull
  public final ConstraintLayout clNiuStock;

  @NonNull
  public final ConstraintLayout clMineFavorite;

  /**
   * The field is typed as a plain View, so the layout can use any widget class for read_dot
   * without this binding changing.
   */
  @NonNull
  public final View readDot;

  @NonNull
  public final ConstraintLayout mineUserContainer;

  /**
   * The parameter order differs from the lookup order in bind (checkUpdate comes before bugReport
   * here), so match arguments by name when editing either list.
   */
  private MainUnloginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkUpdate, @NonNull ConstraintLayout bugReport,
      @NonNull ConstraintLayout setting, @NonNull SimpleDraweeView mainAvatar,
      @NonNull AppCompatTextView loginTip, @NonNull ConstraintLayout loginFitSystemWindowView,
      @NonNull ConstraintLayout clNiuStock, @NonNull ConstraintLayout clMineFavorite,
      @NonNull View readDot, @NonNull ConstraintLayout mineUserContainer) {
    this.rootView = rootView;
    this.checkUpdate = checkUpdate;
    this.bugReport = bugReport;
    this.setting = setting;
    this.mainAvatar = mainAvatar;
    this.loginTip = loginTip;
    this.loginFitSystemWindowView = loginFitSystemWindowView;
    this.clNiuStock = clNiuStock;
    this.clMineFavorite = clMineFavorite;
    this.readDot = readDot;
    this.mineUserContainer = mineUserContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUnloginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUnloginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, and leaves attaching to the next step; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.main_unlogin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUnloginFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so when several ids are absent the error reports the first
    // one reached; for example, bug_report is reported before setting.
    missingId: {
      id = R.id.bug_report;
      ConstraintLayout bugReport = rootView.findViewById(id);
      if (bugReport == null) {
        break missingId;
      }

      id = R.id.check_update;
      ConstraintLayout checkUpdate = rootView.findViewById(id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clMineFavorite;
      ConstraintLayout clMineFavorite = rootView.findViewById(id);
      if (clMineFavorite == null) {
        break missingId;
      }

      id = R.id.clNiuStock;
      ConstraintLayout clNiuStock = rootView.findViewById(id);
      if (clNiuStock == null) {
        break missingId;
      }

      // The root is cast without a lookup, so this field never leads to the missing-id path; a
      // root that is not a ConstraintLayout raises ClassCastException instead.
      ConstraintLayout loginFitSystemWindowView = (ConstraintLayout) rootView;

      id = R.id.login_tip;
      AppCompatTextView loginTip = rootView.findViewById(id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.main_avatar;
      SimpleDraweeView mainAvatar = rootView.findViewById(id);
      if (mainAvatar == null) {
        break missingId;
      }

      id = R.id.mine_user_container;
      ConstraintLayout mineUserContainer = rootView.findViewById(id);
      if (mineUserContainer == null) {
        break missingId;
      }

      id = R.id.read_dot;
      View readDot = rootView.findViewById(id);
      if (readDot == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups succeeded, so every @NonNull field holds
      // a view.
      return new MainUnloginFragmentBinding((ConstraintLayout) rootView, checkUpdate, bugReport,
          setting, mainAvatar, loginTip, loginFitSystemWindowView, clNiuStock, clMineFavorite,
          readDot, mineUserContainer);
    }
    // Control arrives here only through a break; getResourceName turns the numeric id into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
