/*
 * Supplies the privacy and permission framework with this app's settings: a permission list, fixed
 * values for isPermissionEnable, isDataTrackerEnable and isTeenagerEnable, and privacy text built
 * from the app's URLs. The privacy switch is read from PrivacyUtil on each call. ColdStartProvider
 * inverts that same value to decide whether privacy has been agreed.
 */
package com.quaveza.chirpnews.provider;

import android.Manifest;
import android.os.Build;

import com.norvarel.open.averse.IRiskAverseProvider;
import com.norvarel.open.averse.RiskAverseStyle;
import com.norvarel.open.averse.data.DefaultPrivacyContent;
import com.norvarel.open.averse.data.PermissionModel;
import com.quaveza.chirpnews.store.URLStore;
import com.quaveza.chirpnews.util.PrivacyUtil;

import java.util.ArrayList;

public class RiskAverseProvider implements IRiskAverseProvider {

    @Override
    public ArrayList<PermissionModel> getPermissions() {
        // A new list is built on every call, so a caller changing it does not affect later calls;
        // entries keep the order in which they are added here.
        ArrayList<PermissionModel> permissions = new ArrayList<>();
        permissions.add(new PermissionModel(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "存储权限",
                "保存应用缓存信息"));

        permissions.add(new PermissionModel(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "存储权限",
                "保存应用缓存信息"));

        // REQUEST_INSTALL_PACKAGES is listed only from API 23 (M) up, so older devices get five
        // entries and newer ones six.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.add(new PermissionModel(
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    "应用权限",
                    "根据您的应用喜好优化推荐、内容排序"));
        }

        permissions.add(new PermissionModel(
                Manifest.permission.ACCESS_FINE_LOCATION,
                "位置信息",
                "根据位置信息提供地区性活动、福利等"));

        permissions.add(new PermissionModel(
                Manifest.permission.WRITE_SETTINGS,
                "位置信息",
                "使用备标识码进行安全风控以保护您的账户安全"));

        permissions.add(new PermissionModel(
                Manifest.permission.READ_PHONE_STATE,
                "设备信息",
                "使用备标识码进行安全风控以保护您的账户安全"));

        return permissions;
    }

    @Override
    public boolean isPermissionEnable() {
        return true;
    }

    @Override
    public boolean isPrivacyEnable() {
        return PrivacyUtil.isPrivacyEnable();
    }

    @Override
    public boolean isDataTrackerEnable() {
        return false;
    }

    @Override
    public CharSequence getPrivacyContent() {
        // The anonymous subclass supplies only the privacy and protocol URLs, taken from URLStore,
        // and a fixed app name; calling make() on it yields the returned text.
        DefaultPrivacyContent content = new DefaultPrivacyContent() {
            @Override
            public String getPrivacyUrl() {
                return URLStore.getPrivacyUrl();
            }

            @Override
            public String getProtocolUrl() {
                return URLStore.getProtocolUlr();
            }

            @Override
            public String getAppName() {
                return "多抓米";
            }
        };
        return content.make();
    }

    @Override
    public RiskAverseStyle getStyle() {
        return null;
    }


    @Override
    public boolean isTeenagerEnable() {
        return false;
    }
}
