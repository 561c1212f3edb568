/*
 * Fetches feature switches and A/B test ids from the remote getFlags endpoint and hands them to
 * the switch service. A requestAppConfig overload builds the device, account and app query
 * parameters through getNameValuePair and sends an asynchronous GET. On a successful reply it
 * parses the body, pushes the features and test ids into ISwitchService, then has
 * UniformStateSwitch copy selected switch states into preferences. Every outcome ends in the
 * caller's callback when one is given: success with the model, which may be null, and failure or
 * cancellation with onFail.
 */
package com.norvarel.open.qbase.abswitch;

import android.content.Context;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.framework.http.napi.HttpRequest;
import com.norvarel.framework.http.napi.Method;
import com.norvarel.framework.http.napi.NAPIModule;
import com.norvarel.framework.http.napi.handler.StringRequestHandler;
import com.norvarel.open.qbase.abswitch.model.AppConfigModel;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.open.qbase.qkhttp.BaseResponse;
import com.norvarel.open.qbase.utils.AllsparkUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppGConfigRequest {
    private static final String PARAMS_APP_ID = "app_id";
    private static final String PARAMS_DTU = "dtu";
    private static final String PARAMS_DEPARTMENT_ID = "department_id";
    private static final String PARAMS_BIZ_APP_NAME = "biz_app_name";
    private static final String PARAMS_VERSION_NAME = "version_name";
    private static final String PARAMS_VERSION = "version";
    private static final String PARAMS_TUID = "tuid";
    private static final String PARAMS_TK = "tkid";
    private static final String PARAMS_DEVICE_CODE = "device_code";
    private static final String PARAMS_EXTRA = "extra";
    private static final String PARAMS_USE_AB = "use_ab";
    private static final String PARAMS_NAME = "name";
    private static final String PARAMS_CALLER = "caller";
    private static final String PARAMS_TOKEN = "token";
    private static final String PARAMS_OS = "os";
    private static final String PARAMS_MEMBER_ID = "member_id";
    private final static String PARAMS_USER_AGENT = "user_agent";
    private final static String PARAMS_REFERER = "referer";
    private static final String HOST_DEV = com.quaveza.chirpnews.BuildConfig.CONFIG_DEV_HOST;
    private static final String HOST_ONLINE = com.quaveza.chirpnews.BuildConfig.CONFIG_HOST;
    /**
     * Chosen once, when the class loads, so a change to debug mode after that does not switch
     * hosts until the process restarts.
     */
    private static final String HOST = AllsparkUtils.isDebugMode() ? HOST_DEV : HOST_ONLINE;
    private static final String URL_APP_GCONFIG = HOST + "v1/getFlags";

    public static void requestAppConfig(Context context) {
        requestAppConfig(context, "");
    }

    /**
     * The callback comes from AllsparkUtils; when it returns null, the request still runs and
     * updates switches but nobody is notified.
     */
    public static void requestAppConfig(Context context, String extra) {
        requestAppConfig(context, extra, AllsparkUtils.getIAppGConfigCallback());
    }

    public static void requestAppConfig(Context context, String extra, final IAppGConfigCallback configCallback) {
        List<NameValueUtils.NameValuePair> params = getNameValuePair(context, extra);
        NAPIModule.napi().exec(Method.Get, URL_APP_GCONFIG, null, params, new StringRequestHandler() {

            @Override
            public void onSuccess(HttpRequest httpRequest, int statusCode, String string) {
                BaseResponse<AppConfigModel> resultModel = null;
                AppConfigModel configModel = null;
                // A generic type cannot be written as a class literal, so this hand-built
                // ParameterizedType describes BaseResponse<AppConfigModel> at runtime for
                // JSONUtils.toObj.
                Type type = new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Class[]{AppConfigModel.class};
                    }

                    @Override
                    public Type getRawType() {
                        return BaseResponse.class;
                    }

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }
                };
                resultModel = JSONUtils.toObj(string, type);
                // Only code 0 with a non-null data block counts as a result. Any other reply skips
                // the switch updates and leaves configModel null. UniformStateSwitch.init runs
                // after parse and addTestId so the values it writes to preferences reflect this
                // reply.
                if (resultModel != null && resultModel.code == 0 && null != resultModel.data) {
                    configModel = resultModel.data;

                    ISwitchService switchService = QKServiceManager.get(ISwitchService.class);

                    if (resultModel.data.features != null) {
                        // 更新开关状态
                        switchService.parse(resultModel.data.features);
                    }

                    if (resultModel.data.abResult != null) {
                        // app AB test
                        switchService.addTestId(resultModel.data.abResult.testIds);
                    }
                    // 存储到sp中，下次进入App时用于判断开关状态

                    UniformStateSwitch.init();
                }

                // Reached for every HTTP success, including an unparsable body or a non-zero code,
                // so a callback must accept a null model.
                if (configCallback != null) {
                    configCallback.onSuccess(configModel);
                }
            }

            // Failure and cancellation are not told apart; both end in onFail.
            @Override
            public void onFailed(HttpRequest httpRequest, String error, Throwable e) {
                if (configCallback != null) {
                    configCallback.onFail();
                }
            }

            @Override
            public void onCancel(HttpRequest request) {
                if (configCallback != null) {
                    configCallback.onFail();
                }
            }
        });
    }

    /**
     * With a null context, the empty list is returned and the request goes out with no query
     * parameters at all.
     */
    private static List<NameValueUtils.NameValuePair> getNameValuePair(Context context, String extra) {
        List<NameValueUtils.NameValuePair> bodys = new ArrayList<>();
        if (context == null) {
            return bodys;
        }

        // Shared global pairs go first, and the fixed fields are appended after them; the list
        // does not remove duplicate names.
        ArrayList<NameValueUtils.NameValuePair> globalConfigNamePair = AllsparkUtils.getGlobalConfigFlagNamePair();
        if (globalConfigNamePair != null) {
            bodys.addAll(globalConfigNamePair);
        }

        bodys.add(new NameValueUtils.NameValuePair(PARAMS_APP_ID, AllsparkUtils.globalConfigFlagAppId()));
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_TOKEN, UserInfoManager.getToken()));

        bodys.add(new NameValueUtils.NameValuePair(PARAMS_OS, "android"));

        bodys.add(new NameValueUtils.NameValuePair(PARAMS_TK, InnoMain.loadInfo(context)));
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_TUID, InnoMain.loadTuid(context)));
        // Appending "" turns the version values into strings, so a null name is sent as the text
        // "null".
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_VERSION, AppUtil.getAppVersion() + ""));
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_VERSION_NAME, AppUtil.getAppVersionName() + ""));
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_DEVICE_CODE, DeviceUtil.getDeviceCode(context)));
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_DTU, AppUtil.getDtu(context)
        )
        );

        bodys.add(new NameValueUtils.NameValuePair(PARAMS_DEPARTMENT_ID, AllsparkUtils.getAbTestAppId()));
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_BIZ_APP_NAME, AllsparkUtils.appAccountID()));
        bodys.add(new NameValueUtils.NameValuePair("os_version", DeviceUtil.getSystemVersion()));
        bodys.add(new NameValueUtils.NameValuePair("device_model", DeviceUtil.getPhoneMode()));
        bodys.add(new NameValueUtils.NameValuePair("device_manu", DeviceUtil.getPhoneManufacturer()));
        bodys.add(new NameValueUtils.NameValuePair("device_brand", DeviceUtil.getDeviceBrand()));
        bodys.add(new NameValueUtils.NameValuePair("android_id", DeviceUtil.getAndroidId(context)));
        // The extra parameter is sent only when the caller passed a non-empty string; the
        // one-argument overload passes "", so it never sends it.
        if (!TextUtils.isEmpty(extra)) {
            bodys.add(new NameValueUtils.NameValuePair(PARAMS_EXTRA, extra));
        }

        // Added unconditionally, so every request asks for A/B results.
        bodys.add(new NameValueUtils.NameValuePair(PARAMS_USE_AB, "1"));

        return bodys;
    }
}
