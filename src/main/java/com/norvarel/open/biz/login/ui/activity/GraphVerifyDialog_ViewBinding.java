/*
 * Connects GraphVerifyDialog's view fields to the views in its layout and wires its click
 * handlers. The close icon calls onViewClicked, and both the captcha image and the refresh frame
 * call getImageCode. Each required view is looked up by id and cast to the field's type, and the
 * lookup fails with the quoted field name if the view is missing or has the wrong type. The three
 * clickable views are kept so that unbind can detach their listeners after nulling every view
 * field of the dialog.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.roundPwdView.RoundPwdView;

/**
 * There is one instance per bound dialog, and target stays non-null until unbind.
 */
public class GraphVerifyDialog_ViewBinding implements Unbinder {
  private GraphVerifyDialog target;

  private View verifyCloseClickView;
  private View codeClickView;
  private View refreshClickView;

  public GraphVerifyDialog_ViewBinding(GraphVerifyDialog target) {
    // Searches the dialog's whole decor view, so any id in the content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public GraphVerifyDialog_ViewBinding(final GraphVerifyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_verify_close, "field 'ivVerifyClose' and method 'onViewClicked'");
    target.ivVerifyClose = Utils.castView(view, R.id.iv_verify_close, "field 'ivVerifyClose'", ImageView.class);
    verifyCloseClickView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a fast double tap
    // fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rlViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_view_container, "field 'rlViewContainer'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'getImageCode'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getImageCode();
      }
    });
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    // A second click target for the same method, so both the image and the refresh area reload the
    // captcha.
    view = Utils.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh' and method 'getImageCode'");
    target.rlRefresh = Utils.castView(view, R.id.rl_refresh, "field 'rlRefresh'", FrameLayout.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getImageCode();
      }
    });
    target.llGraphVerification = Utils.findRequiredViewAsType(source, R.id.ll_graph_verification, "field 'llGraphVerification'", LinearLayout.class);
    target.rpvNormal = Utils.findRequiredViewAsType(source, R.id.rpv_normal, "field 'rpvNormal'", RoundPwdView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GraphVerifyDialog target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVerifyClose = null;
    target.rlViewContainer = null;
    target.tvTitle = null;
    target.ivCode = null;
    target.ivRefresh = null;
    target.rlRefresh = null;
    target.llGraphVerification = null;
    target.rpvNormal = null;
    target.tvPrompt = null;
    target.svRoot = null;

    // Removing the listeners stops these views from holding the dialog through the anonymous
    // handlers that capture target.
    verifyCloseClickView.setOnClickListener(null);
    verifyCloseClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
