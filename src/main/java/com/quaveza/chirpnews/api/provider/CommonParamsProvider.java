/*
 * Process-wide holder that supplies device, app and account values for request headers. Most
 * getters read their value fresh on each call from helper classes, passing the Application kept in
 * a static field. init must run before get is used, because get simply returns whatever init last
 * stored. A second init replaces both the instance and the shared Application.
 */
package com.quaveza.chirpnews.api.provider;

import android.app.Application;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.MmkvUtil;
import com.norvarel.open.biz.login.util.LoginKitUtils;
import com.norvarel.open.qbase.account.UserInfoManager;

import java.util.Calendar;

public class CommonParamsProvider {

    /**
     * Set only by init; null until then.
     */
    private static CommonParamsProvider INSTANCE;

    private static Application mAppContext;

    public static void init(Application application) {
        INSTANCE = new CommonParamsProvider(application);
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static CommonParamsProvider get() {
        return INSTANCE;
    }

    private CommonParamsProvider(Application application) {
        CommonParamsProvider.mAppContext = application;
    }

    public String getTuid(){
        return InnoMain.loadTuid(mAppContext);
    }

    public String getTk(){
        return LoginKitUtils.getTk(mAppContext);
    }

    public String getDtu(){
        return AppUtil.getDtu(mAppContext);
    }

    public String getAppVersion(){
        return AppUtil.getAppVersionName();
    }


    public String getChannel() {
        return "default";
    }

    public String getOs() {
        return "android";
    }

    public String getToken(){
        return UserInfoManager.getToken();
    }

    public String getUserId(){
        return UserInfoManager.getMemberId();
    }

    public String getOsVersion() {
        return DeviceUtil.getSystemVersion();
    }

    public String getOsMode() {
        return DeviceUtil.getPhoneMode();
    }

    private static final String TEMP_USER_ID_KEY = "temp_user_id";

    /**
     * Returns a persisted id, creating it on first use. A stored value of zero or less, including
     * the -1 default returned when the key is absent, is replaced with the current time in
     * milliseconds and saved. Later calls read back that same number, so it stays stable while the
     * storage keeps it.
     */
    public long getTempUserId() {
        long userId = MmkvUtil.getInstance().getLong(TEMP_USER_ID_KEY, -1L);
        if (userId <= 0L) {
            Calendar calendar = Calendar.getInstance();
            userId = calendar.getTimeInMillis();
            MmkvUtil.getInstance().putLong(TEMP_USER_ID_KEY, userId);
        }
        return userId;
    }


}
