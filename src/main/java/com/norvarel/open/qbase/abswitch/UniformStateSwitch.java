/*
 * Exposes a few named business switches as static booleans and offers helpers that read a switch's
 * enable flag or its config JSON through ISwitchService. The booleans are loaded from preferences
 * when the class is first used. init re-reads the live switches and writes them back to
 * preferences, so the booleans pick up new values only on a later class load. Every helper goes
 * through getFeaturesItem, so each lookup pins that switch against later parses and may trigger an
 * exposure report.
 */
package com.norvarel.open.qbase.abswitch;

import android.text.TextUtils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;
import com.norvarel.open.qbase.videoplayer.utils.SharePreferenceUtil;
import com.norvarel.platform.log.LogUtils;

/**
 * 各种业务功能的总开关，描述相应的feature开关状态
 */


public class UniformStateSwitch {

    private static final String TAG = "UniformStateSwitch";

    static {
        // The FEATURE_ fields below have no initializers, so the values assigned here are not
        // overwritten by their declarations. Adding "= false" to them would reset them after this
        // block.
        readConfig();
    }

    public static final String KEY_INDEX_TOP_MENU                   = "index_top_menu";
    public static final String KEY_COMMON_BY_DTU                    = "common_by_dtu";
    public static final String FEATURE_STEP_TRY_FIX                 = "feature_step_try_fix";
    public static final String KEY_FLAG_BUBBLE_EXCHANGE             = "flag_bubble_exchange";
    public static final String KEY_FEATURE_SWITCH_FOR_IWATCH        = "feature_switch_for_iwatch";
    private final static String SP_INDEX_TOP_MENU                   = "sp_index_top_menu";
    private final static String SP_COMMON_BY_DTU                    = "sp_common_by_dtu";


    private final static String SP_FLAG_BUBBLE_EXCHANGE        = "sp_flag_bubble_exchange";
    private final static String SP_FEATURE_SWITCH_FOR_IWATCH   = "sp_feature_switch_for_iwatch";
    /**
     * Snapshot of the preference values at class load; they are not refreshed by init.
     */
    public static boolean FEATURE_INDEX_TOP_MENU;
    public static boolean FEATURE_COMMON_BY_DTU;
    public static boolean FEATURE_FLAG_BUBBLE_EXCHANGE;
    public static boolean FEATURE_SWITCH_FOR_IWATCH;



    /**
     * 私有构造
     */
    private UniformStateSwitch() {
        throw new IllegalArgumentException();
    }

    /**
     * 读取本地sharepreference中配置的开关状态
     */
    private static void readConfig() {
        FEATURE_INDEX_TOP_MENU = SharePreferenceUtil.getBoolean(SP_INDEX_TOP_MENU, false);
        FEATURE_COMMON_BY_DTU = SharePreferenceUtil.getBoolean(SP_COMMON_BY_DTU, false);//common_by_dtu
        FEATURE_FLAG_BUBBLE_EXCHANGE = SharePreferenceUtil.getBoolean(SP_FLAG_BUBBLE_EXCHANGE, false);//flag_bubble_exchange
        // The iwatch switch defaults to true, unlike the others, both here and in init.
        FEATURE_SWITCH_FOR_IWATCH = SharePreferenceUtil.getBoolean(SP_FEATURE_SWITCH_FOR_IWATCH, true);
    }

    /**
     * 从SwitchService中重新读取所有开关状态并存储到sharepreference中
     */
    public static void init() {
        // Reading each switch here also pins it in the switch service, so later parses in this
        // process do not change these four.
        SharePreferenceUtil.putBoolean(SP_INDEX_TOP_MENU, getSpecialSwitchState(KEY_INDEX_TOP_MENU));
        SharePreferenceUtil.putBoolean(SP_COMMON_BY_DTU, getSpecialSwitchState(KEY_COMMON_BY_DTU));
        SharePreferenceUtil.putBoolean(SP_FLAG_BUBBLE_EXCHANGE, getSpecialSwitchState(KEY_FLAG_BUBBLE_EXCHANGE));
        SharePreferenceUtil.putBoolean(SP_FEATURE_SWITCH_FOR_IWATCH, getSpecialSwitchState(KEY_FEATURE_SWITCH_FOR_IWATCH,true));
    }

    public static boolean getSpecialSwitchState(String switchName) {
        return getSpecialSwitchState(switchName, false);
    }

    /**
     * defValue applies only when the switch is missing. A present switch is on only when enable is
     * exactly 1, so an enable of 2 gives false.
     */
    public static  boolean getSpecialSwitchState(String switchName, boolean defValue){
        FeaturesItemModel featuresItemModel = QKServiceManager.get(ISwitchService.class).getFeaturesItem(switchName);
        if (featuresItemModel == null) {
            return defValue;
        }
        return 1 == featuresItemModel.enable;
    }

    /**
     * 有些开关的状态是由int值来控制，而不是由boost开关来控制，还有些即控制开关打开与关闭，又有一些附属的int值返回
     *
     * @param switchName switchName
     * @param key       key
     * @return 有效性 避免为空情况出现
     */

    public static int getTargetSwitchConfigAndKey(String switchName, String key) {
        FeaturesItemModel featuresItemModel = QKServiceManager.get(ISwitchService.class).getFeaturesItem(switchName);
        if (featuresItemModel == null || featuresItemModel.getConfig() == null) {
            // A missing switch or missing config gives 0.
            return 0;
        }
        // The config object is serialised back to a string before the key is read out of it.
        return JSONUtils.getInt(featuresItemModel.getConfig().toString(), key);
    }

    /**
     * 获取开关的值 全部对象返回
     *
     * @param switchName 开关名
     * @return 获取的值
     */
    public static String getStrTargetSwitchConfig(String switchName) {
        FeaturesItemModel featuresItemModel = QKServiceManager.get(ISwitchService.class).getFeaturesItem(switchName);
        if (featuresItemModel == null) {
            return "";
        }
        if (featuresItemModel.getConfig() == null) {
            return "";
        }
        // Returns the whole config serialised as JSON text rather than a single key.
        String value = featuresItemModel.getConfig().toString();
        LogUtils.d(TAG, "getStrTargetSwitchAndKey: " + ",value=" + value);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }


    /**
     * 获取开关的值
     *
     * @param switchName switchName
     * @param key        key
     * @return 需要获取的值
     */

    public static String getStrTargetSwitchConfigAndKey(String switchName, String key) {
        FeaturesItemModel featuresItemModel =
                QKServiceManager.get(ISwitchService.class).getFeaturesItem(switchName);
        if (featuresItemModel == null || featuresItemModel.getConfig() == null) {
            // A missing switch or config, or a key with an empty value, gives "".
            return "";
        }
        // Looks up one key inside the serialised config; an empty or missing result is normalised
        // to "" just below.
        String value = JSONUtils.getString(featuresItemModel.getConfig().toString(), key);
        LogUtils.d(TAG, "getStrTargetSwitchAndKey: key " + key + ",value=" + value);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }



}
