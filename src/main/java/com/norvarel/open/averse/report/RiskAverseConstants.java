/*
 * Holds the string ids that the report helpers send: event ids for the privacy dialog, the second
 * privacy prompt, the permission dialog and the youth-protection dialog, plus dialog names and the
 * two action names.
 */
package com.norvarel.open.averse.report;

public class RiskAverseConstants {
    // 隐私协议弹窗事件
    public static String EVENT_SHOW_PRIVACY_DIALOG = "privacy_agreement_pop";
    public static String EVENT_DISAGREE = "privacy_agreement_pop_no";
    public static String EVENT_AGREE = "privacy_agreement_pop_yes";

    // 隐私政策二次隐私弹窗事件
    public static String EVENT_TO_PRIVACY = "privacy_no_check_pop_yes";
    public static String EVENT_DISAGREE_AGAIN = "privacy_no_check_pop_no";

    // 合规化-权限弹框
    public static String EVENT_SHOW_PERMISSIONS_DIALOG = "limits_open_pop";
    public static String EVENT_TO_REQUEST_PERMISSION = "limits_open_pop_agree";
    public static String EVENT_CLOSE_PERMISSION_DIALOG = "limits_open_pop_close";

    // 青少年模式
    public static String EVENT_SHOW_TEENAGER_DIALOG = "youth_protection_pop";
    public static String EVENT_TO_TEENAGER = "youth_protection_pop_into";
    public static String EVENT_KNOW = "youth_protection_pop_know";
    public static String EVENT_CLOSE_TEENAGER_DIALOG = "youth_protection_pop_close";

    /**
     * Three of these dialog names equal the matching show event ids, and DIALOG_DISAGREE is the
     * shared prefix of the two second-prompt events.
     */
    public static String DIALOG_PRIVACY = "privacy_agreement_pop";
    public static String DIALOG_DISAGREE = "privacy_no_check_pop";
    public static String DIALOG_PERMISSIONS = "limits_open_pop";
    public static String DIALOG_TEENAGER = "youth_protection_pop";

    /**
     * RiskAverseReport passes ACTION_SHOW from onShow and onPermissionDialogShow, and passes
     * ACTION_CLICK from onClick.
     */
    public static String ACTION_SHOW = "show";
    public static String ACTION_CLICK = "click";
}
