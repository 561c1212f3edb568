/*
 * Drives a login page with two buttons: one hands off to the listener's onWechatLogin once the
 * protocol notice is accepted, and one switches to another login way. The constructor tags the
 * page and runs the base setup. For new users it also loads a looping Lottie animation from a
 * remote URL. init wires touch feedback, an optional custom button background and the protocol
 * text. The two Button fields are filled and cleared by WechatLoginViewHolder_ViewBinding, which
 * also routes their clicks to loginByWechat and toOtherLogin. Both click paths report an event
 * with the page tag and the activity's static pageFrom and eventFrom.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.qukan.ui.click.ViewClickEffectListener;

/**
 * 支持微信登录和其他方式登录
 */
public class WechatLoginViewHolder extends V2BaseLoginViewHolder {
    /**
     * Set by WechatLoginViewHolder_ViewBinding from R.id.tv_wechat_login and set back to null by
     * its unbind, which is why selected checks for null.
     */
    Button tvWechatLogin;
    Button tvOtherLogin;

    public WechatLoginViewHolder(Context context, View view, OnLoginClickListener onLoginClickListener, boolean isNewPerson) {
        // Assigned before CreateViewHolder so the value is already in place if the base setup
        // reads page.
        page = "/login/wechat";
        super.CreateViewHolder(context, view, onLoginClickListener, isNewPerson);
        // Reads the field after CreateViewHolder, which receives the constructor's isNewPerson
        // argument.
        if (this.isNewPerson) {
            LottieAnimationView lav = view.findViewById(R.id.lav);
            lav.setVisibility(View.VISIBLE);
            // The composition loads asynchronously, so the view is made visible first and the
            // animation only starts once onResult delivers the result.
            LottieCompositionFactory.fromUrl(App.get(), "https://cdn.example/lottie/login_guide.json").addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    lav.setComposition(result);
                    // -1 and 1 are ValueAnimator.INFINITE and RESTART: the animation loops
                    // forever, restarting from the first frame each time.
                    lav.setRepeatCount(-1);
                    lav.setRepeatMode(1);
                    lav.setVisibility(View.VISIBLE);
                    lav.playAnimation();
                }
            });
        }
    }

    @Override
    public void init() {
        super.init();
        tvOtherLogin.setOnTouchListener(new ViewClickEffectListener());
        customUI();
        HolderUtil.setProtocol(tvProtocol, "wechat_login");
    }

    /**
     * 自定义ui
     */
    private void customUI() {
        // 0 means no custom background resource was configured, so the layout's own background is
        // kept.
        if (btnBackground != 0) {
            tvWechatLogin.setBackgroundResource(btnBackground);
        }
    }

    @Override
    public void selected() {
        super.selected();
        if (tvWechatLogin != null) {
            KeyboardUtil.closeSoftKeyboard(tvWechatLogin);
        }
    }

    public void loginByWechat(View view) {
        // The guard is keyed on the view id; a fast repeat tap returns before the report, so it is
        // not counted.
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        // The event is reported before the protocol check, so taps by users who have not accepted
        // the protocol are counted too.
        ReportUtil.report(page, "login_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if (!checkProtocol()) {
            showProtocolToast();
            return;
        }
        if (onLoginClickListener != null) {
            onLoginClickListener.onWechatLogin();
        }
    }


    public void toOtherLogin() {
        ReportUtil.report(page, "to_other_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        if (onLoginClickListener != null) {
            // The int passed to onChangeLoginWay follows LoginKit.shouldWeShowFastLogin: 2 when it
            // returns true, 0 otherwise.
            if (LoginKit.get().shouldWeShowFastLogin()) {
                onLoginClickListener.onChangeLoginWay(2);
            } else {
                onLoginClickListener.onChangeLoginWay(0);
            }
        }
    }


}
