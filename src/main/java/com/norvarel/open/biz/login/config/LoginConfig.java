package com.norvarel.open.biz.login.config;

import android.text.TextUtils;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.biz.login.provider.ILoginKitProvider;

/**
 * The login kit's ids and keys: the app id and secret that sign requests, the decryption group,
 * the secure-core channel and key, and the WeChat app id. The host app sets them once at start.
 */
public class LoginConfig {
    private static final LoginConfig INSTANCE = new LoginConfig();

    private String appId = "";
    private String appSecret = "";
    private String appDecGroup = "";
    private String innoSecureCid = "";
    private String innoSecureB64Key = "";
    private String wxAppId = "";

    public static LoginConfig get() {
        return INSTANCE;
    }

    public LoginConfig init(String appId, String appSecret, String appDecGroup, String innoSecureCid,
                            String innoSecureB64Key, String wxAppId) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.appDecGroup = appDecGroup;
        this.innoSecureCid = innoSecureCid;
        this.innoSecureB64Key = innoSecureB64Key;
        this.wxAppId = wxAppId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppDecGroup() {
        return appDecGroup;
    }

    public String getInnoSecureCid() {
        return innoSecureCid;
    }

    public String getInnoSecureB64Key() {
        return innoSecureB64Key;
    }

    /** The provider's resource package, when one is registered. */
    public String getResPackageName() {
        ILoginKitProvider provider = QKServiceManager.get(ILoginKitProvider.class);
        return provider == null ? null : provider.getResPackageName();
    }

    /** The provider's WeChat app id wins over the configured one. */
    public String getWxAppId() {
        ILoginKitProvider provider = QKServiceManager.get(ILoginKitProvider.class);
        String id = provider == null ? null : provider.getWxAppid();
        return TextUtils.isEmpty(id) ? wxAppId : id;
    }
}
