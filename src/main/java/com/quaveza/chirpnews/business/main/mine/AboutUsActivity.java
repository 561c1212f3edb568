/*
 * Builds the about screen: the app's version name at the top and a row for each link or setting.
 * The user agreement, privacy policy and third-party SDK rows all open the shared
 * "/common/webview" route, passing a URL from URLStore in the "url" extra. The back button
 * finishes the activity. The privacy-setting row opens the permission settings page that
 * openPrivacySetting builds.
 */
package com.quaveza.chirpnews.business.main.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.qu.open.permission.QSettingPermissionKit;
import com.norvarel.qu.open.permission.SettingPermissionInfo;
import com.quaveza.chirpnews.R;
import com.quaveza.chirpnews.commonui.activity.BaseLightImmersiveActivity;
import com.quaveza.chirpnews.router.RouterConstant;
import com.quaveza.chirpnews.store.URLStore;

@Route(path = RouterConstant.ROUTER_PATH_ABOUT_US)
public class AboutUsActivity extends BaseLightImmersiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);

        TextView appVersionTextView = findViewById(R.id.app_version);
        // The app_version string resource is a format string, and the version name from AppUtil
        // fills its placeholder.
        appVersionTextView.setText(getString(R.string.app_version, AppUtil.getAppVersionName()));

        findViewById(R.id.user_protocol_item).setOnClickListener(v -> {
            // The three web rows use the same route and the same "url" key; only the URLStore
            // getter differs, so adding a row means copying this call with another URL.
            ARouter.getInstance()
                    .build("/common/webview")
                    .withString("url", URLStore.getProtocolUlr())
                    .navigation();
        });

        findViewById(R.id.user_privacy_item).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/common/webview")
                    .withString("url", URLStore.getPrivacyUrl())
                    .navigation();
        });

        findViewById(R.id.common_back).setOnClickListener(v -> finish());

        findViewById(R.id.user_privacy_setting).setOnClickListener(v -> openPrivacySetting());

        findViewById(R.id.user_third_sdk).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/common/webview")
                    .withString("url", URLStore.getThirdSDK())
                    .navigation();
        });

    }

    /**
     * Collects five Android permission names and the privacy policy URL into a
     * SettingPermissionInfo, then hands it to QSettingPermissionKit with this activity as the
     * context. The settings page receives only the permissions added here.
     */
    private void openPrivacySetting() {
        SettingPermissionInfo.Builder builder = new SettingPermissionInfo.Builder();
        builder.addPermission("android.permission.ACCESS_COARSE_LOCATION");
        builder.addPermission("android.permission.ACCESS_NETWORK_STATE");
        builder.addPermission("android.permission.ACCESS_FINE_LOCATION");
        builder.addPermission("android.permission.READ_EXTERNAL_STORAGE");
        builder.addPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        builder.setPrivacyUrl(URLStore.getPrivacyUrl());
        QSettingPermissionKit.open(this, builder.build());
    }
}
