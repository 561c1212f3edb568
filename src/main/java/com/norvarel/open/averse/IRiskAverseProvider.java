/*
 * Supplies the feature switches, permission descriptions, privacy text and style that the kit
 * reads on every call, since the kit stores none of these itself.
 */
package com.norvarel.open.averse;

import com.norvarel.open.averse.data.PermissionModel;

import java.util.ArrayList;

public interface IRiskAverseProvider {

    // 是否上报日志
    boolean isDataTrackerEnable();

    // 是否启用动态申请模式
    boolean isPermissionEnable();
    // 动态权限数据
    ArrayList<PermissionModel> getPermissions();

    // 是否启用隐私合规弹窗
    boolean isPrivacyEnable();
    // 隐私合规弹窗内容
    CharSequence getPrivacyContent();

    // 是否启用青少年弹窗
    boolean isTeenagerEnable();

    // 获取样式
    RiskAverseStyle getStyle();
}
