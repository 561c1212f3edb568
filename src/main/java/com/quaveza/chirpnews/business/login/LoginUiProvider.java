package com.quaveza.chirpnews.business.login;

import android.view.View;

import com.norvarel.open.biz.login.ui.ILoginUiProvider;
import com.quaveza.chirpnews.BuildConfig;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.store.URLStore;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's look and choices for the login screens (registered in QKServiceManager by
 * ChirpNewsApp): phone + SMS code and password logins, WeChat as the other way, the login
 * module's own art (0 keeps it) and a blue button background, as the buttons' text is white. Colours are colour resources.
 */
public class LoginUiProvider implements ILoginUiProvider {

    @Override
    public int getLoginButtonBackground() {
        return R.drawable.login_button_bg;
    }

    @Override
    public int getLoginButtonTextColor() {
        return android.R.color.white;
    }

    @Override
    public int getAppLogo() {
        return 0;
    }

    @Override
    public int getFastLoginDrawable() {
        return 0;
    }

    @Override
    public int getLoginBackground() {
        return 0;
    }

    @Override
    public int getLoadingIcon() {
        return 0;
    }

    @Override
    public String getAppName() {
        return "ChirpNews";
    }

    @Override
    public boolean getClosePosition() {
        return true;
    }

    @Override
    public int getCloseImage() {
        return 0;
    }

    @Override
    public String getFastLoginTitle() {
        return "本机号码一键登录";
    }

    @Override
    public int getImageCaptchaBorderLine() {
        return 0;
    }

    @Override
    public int getSmsCaptchaBottomLine() {
        return 0;
    }

    @Override
    public String getNoCaptchaTip() {
        return "请确认手机号是否正确，或稍后重新获取";
    }

    @Override
    public String getPrivacyUrl() {
        return URLStore.INSTANCE.getPrivacyUrl();
    }

    @Override
    public String getClauseUrl() {
        return URLStore.INSTANCE.getProtocolUlr();
    }

    @Override
    public String getHelpUrl() {
        return URLStore.INSTANCE.getProtocolUlr();
    }

    @Override
    public boolean showHelp() {
        return false;
    }

    @Override
    public int getEditCursor() {
        return 0;
    }

    @Override
    public int getHighLightTextColor() {
        return R.color.login_light_color;
    }

    @Override
    public boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    @Override
    public View getNewPersonHeader() {
        return null;
    }

    /** A new list each time: the login screen adds to it. */
    @Override
    public ArrayList<String> getLoginWays() {
        return new ArrayList<>(Arrays.asList(TEL_LOGIN, ACCOUNT_LOGIN));
    }

    @Override
    public ArrayList<String> getOtherWays() {
        return new ArrayList<>(Arrays.asList(WECHAT_LOGIN));
    }

    @Override
    public String getDefaultLoginWay() {
        return TEL_LOGIN;
    }

    @Override
    public int getAccountLoginText() {
        return 0;
    }
}
