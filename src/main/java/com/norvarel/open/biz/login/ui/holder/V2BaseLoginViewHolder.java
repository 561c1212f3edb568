/*
 * Runs the shared part of a login page: its optional views, the user-agreement checkbox, the
 * third-party login rows and the WeChat login entry. CreateViewHolder must run first. It binds the
 * layout and reads colours, icons and the allowed login ways from the provider. It also prepares
 * the agreement icons and shake animation that init, selected and the login handlers use. The
 * agreement state lives in isProtocalSelected, is saved to the "is_agree_protocol" preference on
 * each toggle and is read back in selected. A login tried without agreement makes the agreement
 * text shake and then shows a bubble hint above it, and release unbinds the views, after which the
 * null checks make delayed callbacks do nothing.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.framework.ui.popupwindow.BubblePopupWindow;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.activity.JFLoginActivity;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.qukan.ui.click.ViewClickEffectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面
 */

public class V2BaseLoginViewHolder implements BaseLoginViewHolder {
    /**
     * Returned by the bind call in CreateViewHolder and used once in release.
     */
    private Unbinder mUnbinder;
    protected Context context;
    protected OnLoginClickListener onLoginClickListener;
    /**
     * Used as the report page name and to choose the icon offset; it stays empty unless something
     * sets it.
     */
    protected String page = "";

    /**
     * Login-way keys from the provider; never null after CreateViewHolder, since a null result
     * becomes an empty list.
     */
    private List<String> otherWays;
    /**
     * A colour resource id, not a colour value; it goes through getColor before tinting.
     */
    protected int highLightColor;
    protected int accountLoginText;
    protected int btnBackground;
    protected int editCursor;
    protected boolean hasBackGround;
    protected boolean isShow = false;

    TextView tvOtherWayWechat;
    TextView tvOtherWayAlipay;
    TextView tvProtocol;
    RelativeLayout rlAlipay;
    RelativeLayout rlWechat;
    TextView tvLastLoginWechat;
    TextView tvLastLoginAlipay;
    LinearLayout llOtherWay;

    /**
     * Whether the user agreed to the protocol; reloaded from preferences in selected and flipped
     * by taps on tvProtocol.
     */
    private boolean isProtocalSelected;
    private Drawable drawableSelected;
    private Drawable drawableUnselected;
    private Animation shakeAnimation;
    protected boolean isNewPerson;

    /**
     * Sets isNewPerson before delegating, so the flag is already in place when the binding and
     * provider values are set up.
     */
    public void CreateViewHolder(Context context, View view, OnLoginClickListener onLoginClickListener, boolean isNewPerson) {
        this.isNewPerson = isNewPerson;
        CreateViewHolder(context, view, onLoginClickListener);
    }

    public void CreateViewHolder(Context context, View view, OnLoginClickListener onLoginClickListener) {
        this.context = context;
        this.onLoginClickListener = onLoginClickListener;
        mUnbinder = ButterKnife.bind(this, view);
        highLightColor = LoginUiUtils.getProvider().getHighLightTextColor();
        // A provider value of 0 means no colour was given, so the module's own colour resource is
        // used.
        if (highLightColor == 0) {
            highLightColor = R.color.login_light_color;
        }
        otherWays = LoginUiUtils.getProvider().getOtherWays();
        if (otherWays == null) {
            otherWays = new ArrayList<>();
        }
        btnBackground = LoginUiUtils.getProvider().getLoginButtonBackground();
        editCursor = LoginUiUtils.getProvider().getEditCursor();
        Drawable d = context.getResources().getDrawable(R.mipmap.icon_selected);
        // mutate gives this drawable its own state, so the tint does not carry over to other uses
        // of the same icon.
        d = DrawableCompat.wrap(d.mutate());
        DrawableCompat.setTint(d, context.getResources().getColor(highLightColor));
        drawableSelected = d;
        drawableUnselected = context.getResources().getDrawable(R.mipmap.icon_unselected);
        // Bounds are required because setCompoundDrawables draws the icons with the bounds as set.
        // Both icons take the selected icon's size, and on fast login they are moved up 10 px, so
        // a 40 px tall icon gets top -10 and bottom 30.
        if (page.equals("/page/fast_login")) {
            drawableSelected.setBounds(0, -10, drawableSelected.getMinimumWidth(), drawableSelected.getMinimumHeight() - 10);
            drawableUnselected.setBounds(0, -10, drawableSelected.getMinimumWidth(), drawableSelected.getMinimumHeight() - 10);
        } else {
            drawableSelected.setBounds(0, 0, drawableSelected.getMinimumWidth(), drawableSelected.getMinimumHeight());
            drawableUnselected.setBounds(0, 0, drawableSelected.getMinimumWidth(), drawableSelected.getMinimumHeight());
        }

        accountLoginText = LoginUiUtils.getProvider().getAccountLoginText();
        // True whenever the provider reports a non-zero background.
        hasBackGround = LoginUiUtils.getProvider().getLoginBackground() == 0 ? false : true;
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_shake);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (tvProtocol == null) return;
                // Chains the hint to the shake: 50 ms after the animation ends the bubble popup
                // appears, and the null check skips it if the views were already unbound.
                tvProtocol.postDelayed(() -> showProtocolPopup(), 50);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    final void showProtocolPopup() {
        if (tvProtocol == null) return;
        BubblePopupWindow.Builder builder = new BubblePopupWindow.Builder();
        builder
                //是否自动消失
                .autoDismiss(true)
                .setContext(context)
                .setRoundCorner(4)
                .isPictureExist(false)
                .setArrowMargin(12)
                .setBackgroundImageResId(R.color.black_80)
                .setArrowPosition(4)
                .setArrowIndex(0);
        builder.setSubtitle("请勾选同意下方的用户协议");
        BubblePopupWindow popupWindow = builder.create();
        // The four-argument showAsDropDown with gravity exists only from API 19, so older devices
        // use the three-argument form. Both calls place the bubble 8 dp left of the text and above
        // it by the text's height plus 47 dp.
        if (Build.VERSION.SDK_INT < 19) {
            popupWindow.showAsDropDown(tvProtocol, -ScreenUtil.dip2px(8), -tvProtocol.getHeight() - ScreenUtil.dip2px(36 + 8 + 3));
        } else {
            popupWindow.showAsDropDown(tvProtocol, -ScreenUtil.dip2px(8), -tvProtocol.getHeight() - ScreenUtil.dip2px(36 + 8 + 3), 0);
        }
    }

    @Override
    public void init() {
        if (tvOtherWayWechat != null)
            tvOtherWayWechat.setOnTouchListener(new ViewClickEffectListener());
        // A row is shown only when the provider lists its key and the layout has that row.
        // otherWays must already be set, so init depends on CreateViewHolder.
        if (otherWays.contains("wechat_login") && rlWechat != null)
            rlWechat.setVisibility(View.VISIBLE);
        if (otherWays.contains("alipay_login") && rlAlipay != null)
            rlAlipay.setVisibility(View.VISIBLE);

        if (tvProtocol != null) {
            tvProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isProtocalSelected = !isProtocalSelected;
                    changeProtocolIcon();
                    // Each toggle is saved so that a later selected call restores the same choice.
                    PreferenceUtil.setParam(context, "is_agree_protocol", isProtocalSelected);
                }
            });
        }
    }

    /**
     * Only reports the state, closing the keyboard when the user has not agreed; showing the hint
     * is left to the caller through showProtocolToast.
     */
    protected boolean checkProtocol() {
        if (!isProtocalSelected) {
            KeyboardUtil.closeSoftKeyboard(tvProtocol);
        }
        return isProtocalSelected;
    }

    protected void showProtocolToast() {
        if (tvProtocol == null) return;
        // Waits 80 ms before shaking, after which the animation listener shows the bubble; the
        // second null check covers an unbind during the delay.
        tvProtocol.postDelayed(() -> {
            if (tvProtocol != null)
                tvProtocol.startAnimation(shakeAnimation);
        }, 80);
    }

    private void changeProtocolIcon() {
        if (tvProtocol != null) {
            tvProtocol.setCompoundDrawablePadding(ScreenUtil.dp2px(4));
            tvProtocol.setCompoundDrawables(isProtocalSelected ? drawableSelected : drawableUnselected, null, null, null);
        }
    }

    protected void hideOtherWay() {
        if (llOtherWay != null) {
            llOtherWay.setVisibility(View.GONE);
        }
    }

    protected void showOtherWay() {
        if (llOtherWay != null) {
            llOtherWay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selected() {
        ReportUtil.report(page, "view_page", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
        String loginType = PreferenceUtil.getString(context, "key_login_type", "");
        // Marks the way used last time, read from "key_login_type"; a value matching neither key
        // shows no marker.
        if (loginType.equals("wechat_login") && tvLastLoginWechat != null) {
            tvLastLoginWechat.setVisibility(View.VISIBLE);
        }
        if (loginType.equals("alipay_login") && tvLastLoginAlipay != null) {
            tvLastLoginAlipay.setVisibility(View.VISIBLE);
        }
        isShow = true;
        // Reads the agreement back from preferences on every selection, so a choice made on
        // another page carries over.
        isProtocalSelected = PreferenceUtil.getBoolean(context, "is_agree_protocol", false);
        changeProtocolIcon();
    }

    @Override
    public void release() {
        isShow = false;
        // The unbinder throws if the bindings were already cleared, so release should run only
        // once per CreateViewHolder.
        mUnbinder.unbind();
        isShow = false;
    }

    public void LoginByWechat(View view) {
        // Fast repeated clicks on the same view id are dropped before any check runs.
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        if (!checkProtocol()) {
            showProtocolToast();
            return;
        }
        if (onLoginClickListener != null) {
            onLoginClickListener.onWechatLogin();
        }
        // The click is reported only after the agreement check passes, and it is reported even
        // when no listener is set.
        ReportUtil.report(page, "wechat_login_click", JFLoginActivity.pageFrom, JFLoginActivity.eventFrom);
    }

}
