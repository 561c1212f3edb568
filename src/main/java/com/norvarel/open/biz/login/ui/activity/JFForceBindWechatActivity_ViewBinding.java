/*
 * Connects the three clickable views of the force-bind WeChat screen to JFForceBindWechatActivity:
 * the close icon, the previous-step text and the bind button. Each view is found by id, stored on
 * the activity, and given a debounced click listener that calls closePage, back or bindWechat. The
 * views are also kept here so that unbind() can clear their listeners, and unbind() works only
 * once.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class JFForceBindWechatActivity_ViewBinding implements Unbinder {
    private JFForceBindWechatActivity target;

    private View ivCloseView;
    private View laststepView;
    private View bindWechatView;

    public JFForceBindWechatActivity_ViewBinding(JFForceBindWechatActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    public JFForceBindWechatActivity_ViewBinding(final JFForceBindWechatActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, and the message names the field and method in
        // the description string.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closePage'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // Debouncing drops a rapid second click, so one tap calls closePage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closePage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last_step, "field 'laststep' and method 'back'");
        target.laststep = Utils.castView(view, R.id.tv_last_step, "field 'laststep'", TextView.class);
        laststepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_wechat, "field 'bindWechat' and method 'bindWechat'");
        target.bindWechat = Utils.castView(view, R.id.btn_bind_wechat, "field 'bindWechat'", Button.class);
        bindWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindWechat(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JFForceBindWechatActivity target = this.target;
        // Nulling target after the check makes a repeat unbind() throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.laststep = null;
        target.bindWechat = null;

        // Removing each listener releases the anonymous class holding target, so the views stop
        // referring to the activity.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        laststepView.setOnClickListener(null);
        laststepView = null;
        bindWechatView.setOnClickListener(null);
        bindWechatView = null;
    }
}
