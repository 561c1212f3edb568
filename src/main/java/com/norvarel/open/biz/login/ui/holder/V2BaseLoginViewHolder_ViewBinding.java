/*
 * Binds the optional shared views of a login layout onto a V2BaseLoginViewHolder and later clears
 * them. Each view is looked up without being required, so any of them stays null when the layout
 * lacks it. Only the WeChat entry gets a click listener, which is routed to LoginByWechat. unbind
 * may run once; it nulls the fields and removes that listener.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class V2BaseLoginViewHolder_ViewBinding implements Unbinder {
  private V2BaseLoginViewHolder target;

  private View tvOtherWayWechatView;

  public V2BaseLoginViewHolder_ViewBinding(final V2BaseLoginViewHolder target, View source) {
    this.target = target;

    View view;
    // Plain findViewById lets a layout omit this view; castView passes null through, and the
    // listener is attached only when the view exists.
    view = source.findViewById(R.id.tv_other_way_wechat);
    target.tvOtherWayWechat = Utils.castView(view, R.id.tv_other_way_wechat, "field 'tvOtherWayWechat'", TextView.class);
    if (view != null) {
      tvOtherWayWechatView = view;
      // The debounced click still hands the clicked view to LoginByWechat, whose own fast-click
      // check keys on that view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.LoginByWechat(p0);
        }
      });
    }
    target.tvOtherWayAlipay = Utils.findOptionalViewAsType(source, R.id.tv_other_way_alipay, "field 'tvOtherWayAlipay'", TextView.class);
    target.tvProtocol = Utils.findOptionalViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.rlAlipay = Utils.findOptionalViewAsType(source, R.id.rl_other_way_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rlWechat = Utils.findOptionalViewAsType(source, R.id.rl_other_way_wechat, "field 'rlWechat'", RelativeLayout.class);
    target.tvLastLoginWechat = Utils.findOptionalViewAsType(source, R.id.tv_lastlogin_wechat, "field 'tvLastLoginWechat'", TextView.class);
    target.tvLastLoginAlipay = Utils.findOptionalViewAsType(source, R.id.tv_lastlogin_alipay, "field 'tvLastLoginAlipay'", TextView.class);
    target.llOtherWay = Utils.findOptionalViewAsType(source, R.id.ll_other_way, "field 'llOtherWay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    V2BaseLoginViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOtherWayWechat = null;
    target.tvOtherWayAlipay = null;
    target.tvProtocol = null;
    target.rlAlipay = null;
    target.rlWechat = null;
    target.tvLastLoginWechat = null;
    target.tvLastLoginAlipay = null;
    target.llOtherWay = null;

    // The null check matches the optional lookup, since nothing was attached when the view was
    // absent.
    if (tvOtherWayWechatView != null) {
      tvOtherWayWechatView.setOnClickListener(null);
      tvOtherWayWechatView = null;
    }
  }
}
