/*
 * Binds the holder's two buttons with Butter Knife. The constructor finds each required view and
 * casts it into the holder's field. It then attaches a debouncing click listener that calls
 * loginByWechat or toOtherLogin. unbind reverses this once, clearing the holder fields and
 * listeners before handing off to the base binding.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvarel.open.biz.login.ui.R;

public class WechatLoginViewHolder_ViewBinding extends V2BaseLoginViewHolder_ViewBinding {
    /**
     * Becomes null in unbind, which is how a second unbind is detected and rejected.
     */
    private WechatLoginViewHolder target;

    /**
     * Kept only so unbind can remove the click listener attached here.
     */
    private View tvWechatLoginView;
    private View tvOtherLoginView;

    public WechatLoginViewHolder_ViewBinding(WechatLoginViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the message names the field and
        // method bound to it.
        view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechatLogin' and method 'loginByWechat'");
        target.tvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'tvWechatLogin'", Button.class);
        tvWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.loginByWechat(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_login, "field 'tvOtherLogin' and method 'toOtherLogin'");
        target.tvOtherLogin = Utils.castView(view, R.id.tv_other_login, "field 'tvOtherLogin'", Button.class);
        tvOtherLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.toOtherLogin();
            }
        });
    }

    @Override
    public void unbind() {
        WechatLoginViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWechatLogin = null;
        target.tvOtherLogin = null;

        // Removing the listeners drops the anonymous classes' reference to the holder.
        tvWechatLoginView.setOnClickListener(null);
        tvWechatLoginView = null;
        tvOtherLoginView.setOnClickListener(null);
        tvOtherLoginView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
