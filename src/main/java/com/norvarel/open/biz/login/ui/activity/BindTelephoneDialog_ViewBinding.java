/*
 * Wires BindTelephoneDialog's views and clicks: the constructor looks up each required view by id,
 * assigns the dialog's fields, and routes the three clickable views to onViewClicked. It keeps its
 * own references to those clickable views so unbind can detach their listeners and null every
 * field it set, after which it refuses a second call.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.round.RoundRelativeLayout;
import com.norvarel.open.biz.login.ui.widget.round.RoundTextView;

public class BindTelephoneDialog_ViewBinding implements Unbinder {
    private BindTelephoneDialog target;

    private View btnKnownView;
    private View btnBindTelephoneView;
    private View imgExitView;

    public BindTelephoneDialog_ViewBinding(BindTelephoneDialog target) {
        // With no source given, the dialog's window decor view is searched, so the content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BindTelephoneDialog_ViewBinding(final BindTelephoneDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given type; the quoted text names
        // the field in that error.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_known, "field 'btnKnown' and method 'onViewClicked'");
        target.btnKnown = Utils.castView(view, R.id.btn_known, "field 'btnKnown'", RoundTextView.class);
        btnKnownView = view;
        // Filters rapid repeat clicks before handing the clicked view to onViewClicked, which
        // tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_telephone, "field 'btnBindTelephone' and method 'onViewClicked'");
        target.btnBindTelephone = Utils.castView(view, R.id.btn_bind_telephone, "field 'btnBindTelephone'", RoundTextView.class);
        btnBindTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'llBind'", LinearLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundRelativeLayout.class);
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        // The exit image has no field on the dialog; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.img_exit, "method 'onViewClicked'");
        imgExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindTelephoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the exception above.
        this.target = null;

        target.tvTips = null;
        target.btnKnown = null;
        target.btnBindTelephone = null;
        target.llBind = null;
        target.rlContent = null;
        target.imgTop = null;

        // Removing the listeners drops the anonymous classes' hold on the dialog.
        btnKnownView.setOnClickListener(null);
        btnKnownView = null;
        btnBindTelephoneView.setOnClickListener(null);
        btnBindTelephoneView = null;
        imgExitView.setOnClickListener(null);
        imgExitView = null;
    }
}
