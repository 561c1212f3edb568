/*
 * Keeps the signed-in user and token in static memory, backed by the private spark_userinfo
 * preferences. There the user model is stored as AES-encrypted JSON next to a flag marking it
 * encrypted. init loads both once per process, and the getters call it lazily with the application
 * context. updateUserInfo and logout write through the shared editor and commit synchronously, but
 * do nothing until init has set sContext.
 */
package com.norvarel.open.qbase.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.security.AESUtils;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.open.biz.account.UserModel;

public class UserInfoManager {

    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    private static final String SHARED_PREFERENCES_NAME = "spark_userinfo";
    private static final String SP_KEY_USER_INFO = "user_info";
    private static final String SP_KEY_USER_TOKEN = "user_token";
    private static final String SP_KEY_INFO_SAFE_ENCRYPT = "info_safe_encrypt";
    /**
     * Set together by init; sContext being non-null is what the writers check before touching the
     * editor.
     */
    private static Context sContext;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor mEditor;

    /**
     * Cached apart from sUserModel, so getToken can answer even when the stored user JSON did not
     * parse.
     */
    private static String token;
    private static UserModel sUserModel;

    /**
     * Volatile, so isInitialize can read the flag without the class lock; init rechecks it under
     * the lock, so racing callers load only once.
     */
    private static volatile boolean isInit;

    /**
     * Runs once per process. It loads the token and user from spark_userinfo and decrypts the info
     * only when the encrypt flag was stored. It then falls back to the default preferences for
     * whichever value was never stored in spark_userinfo.
     */
    public synchronized  static void init(Context context) {
        if (!isInitialize()){
            sContext = context;
            mSharedPreferences = sContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            token = mSharedPreferences.getString(SP_KEY_USER_TOKEN, "");
            String info = mSharedPreferences.getString(SP_KEY_USER_INFO, "");
            if (mSharedPreferences.getBoolean(SP_KEY_INFO_SAFE_ENCRYPT, false)) {
                info = AESUtils.decrypt(AES_KEY, info);
            }

            // The contains check keeps an explicitly stored empty string, as logout writes,
            // instead of reviving the default-preferences value.
            if (TextUtils.isEmpty(token) && !mSharedPreferences.contains(SP_KEY_USER_TOKEN)) {
                token = PreferenceUtil.getString(sContext, SP_KEY_USER_TOKEN, "");
            }

            if (TextUtils.isEmpty(info) && !mSharedPreferences.contains(SP_KEY_USER_INFO)) {
                info = PreferenceUtil.getString(sContext, SP_KEY_USER_INFO, "");
            }

            sUserModel = JSONUtils.toObj(info, UserModel.class);

            isInit=true;
        }

    }


    public static boolean isInitialize() {
        return isInit;
    }

    public static boolean hasLogin() {
        return sUserModel != null && !TextUtils.isEmpty(sUserModel.getToken());
    }

    public static UserModel getUserInfo() {
        if (!isInitialize()){
            init(App.get());
        }
        // Logged out means no model or a model without a token; callers then get UserModel.EMPTY
        // rather than null.
        if (hasLogin()) {
            return sUserModel;
        }
        return UserModel.EMPTY;
    }

    public static void updateUserInfo(UserModel user) {

        if (sContext == null) {
            return;
        }
        // A null user clears the same values logout does; the encrypt flag is left as it was.
        if (user == null) {
            sUserModel = null;
            token = "";
            mEditor.putString(SP_KEY_USER_TOKEN, "");
            mEditor.putString(SP_KEY_USER_INFO, "");
        } else {
            sUserModel = user;
            // A user without a token keeps the previously cached token, so getToken can still
            // return the old value.
            if (!TextUtils.isEmpty(sUserModel.getToken())) {
                token =  sUserModel.getToken();
                mEditor.putString(SP_KEY_USER_TOKEN, token);
            }
            // The flag set beside the ciphertext tells the next init to decrypt, and both are
            // written in the same commit.
            String encrypted = AESUtils.encrypt(AES_KEY, JSONUtils.toJSON(sUserModel));
            mEditor.putString(SP_KEY_USER_INFO, encrypted);
            mEditor.putBoolean(SP_KEY_INFO_SAFE_ENCRYPT, true);

        }
        mEditor.commit();
    }

    public static void logout() {
        if (sContext == null) {
            return;
        }
        sUserModel = null;
        token = "";
        mEditor.putString(SP_KEY_USER_TOKEN, "");
        mEditor.putString(SP_KEY_USER_INFO, "");
        mEditor.commit();
    }
    public static String getToken() {
        if (!isInitialize()){
            init(App.get());
        }

        // The cached token takes priority; the model's own token is only read when the cache is
        // empty.
        if (!TextUtils.isEmpty(token)) {
            return token;
        }

        if (sContext == null) {
            return "";
        }
        if (sUserModel == null) {
            return "";
        }
        if (TextUtils.isEmpty(sUserModel.getToken())) {
            return "";
        }
        return sUserModel.getToken();
    }

    public static String getMemberId() {
        if (!isInitialize()){
            init(App.get());
        }
        if (sContext == null) {
            return "";
        }
        if (sUserModel == null) {
            return "";
        }
        if (TextUtils.isEmpty(sUserModel.getMemberId())) {
            return "";
        }
        return sUserModel.getMemberId();
    }
}
