/*
 * Binds the login screen's close icons, title, view pager and two header layouts to
 * JFLoginActivity. Both close icons send debounced clicks to the same onClick method, and the
 * title sends its clicks to onQlab. The pager and the headers are only looked up and cast.
 * unbind() nulls all six activity fields, removes the three click listeners, and throws if it is
 * called a second time.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.LoginViewPager;

public class JFLoginActivity_ViewBinding implements Unbinder {
    private JFLoginActivity target;

    private View ivCloseView;
    private View ivCloseLeftView;
    private View tvTitleView;

    public JFLoginActivity_ViewBinding(JFLoginActivity target) {
        // The decor view is the root for every lookup, so this must run after the activity's
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public JFLoginActivity_ViewBinding(final JFLoginActivity target, View source) {
        this.target = target;

        View view;
        // ivClose and ivCloseLeft share onClick, so the activity has to tell them apart by the
        // clicked View passed as p0.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_left, "field 'ivCloseLeft' and method 'onClick'");
        target.ivCloseLeft = Utils.castView(view, R.id.iv_close_left, "field 'ivCloseLeft'", ImageView.class);
        ivCloseLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onQlab'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onQlab is called with no argument, unlike onClick, so the clicked view is not
                // passed on.
                target.onQlab();
            }
        });
        // findRequiredViewAsType finds and casts in one step. With no listener added, no view is
        // kept here, and unbind() only nulls the activity field.
        target.vpLogin = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'vpLogin'", LoginViewPager.class);
        target.newPersonHeader = Utils.findRequiredViewAsType(source, R.id.rl_new_person_header, "field 'newPersonHeader'", RelativeLayout.class);
        target.mdHeader = Utils.findRequiredViewAsType(source, R.id.rl_md_header, "field 'mdHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        JFLoginActivity target = this.target;
        // A second unbind() call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.ivCloseLeft = null;
        target.tvTitle = null;
        target.vpLogin = null;
        target.newPersonHeader = null;
        target.mdHeader = null;

        // Clearing the click listeners releases the anonymous classes that capture target.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivCloseLeftView.setOnClickListener(null);
        ivCloseLeftView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
