/*
 * Answers account and device identifier queries that arrive through the IPC bridge, keyed by a
 * string tag. init creates the single shared instance. callMajor maps each tag constant to a
 * lookup in the process running it and returns the result as a string. The tag constants must
 * match the literal strings that IPCBinderUtils sends.
 */
package com.norvarel.open.qbase.qapp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.common.App;
import com.norvarel.open.manager.JFIdentifierManager;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.qu.open.ipc.IPCBridge;
import com.norvarel.qukan.utils.InnoTkUtil;

public class IPCBinderBridge extends IPCBridge {
    /**
     * Each tag is compared in callMajor and must equal the literal used by the matching
     * IPCBinderUtils method. A tag that does not match yields an empty string.
     */
    public static final String GET_TK = "getTk";
    public static final String GET_TUID = "getTuid";
    public static final String GET_OAID = "getOaid";
    public static final String GET_TOKEN = "getToken";
    public static final String GET_MEMBERID = "getMemberId";
    public static final String GET_NICKNAME = "getNickName";
    public static final String GET_AVATAR = "getAvatar";
    public static final String GET_TELEPHONE = "getTelephone";
    public static final String IS_GUEST_MODE = "isGuestMode";


    private IPCBinderBridge(Context context) {
        super(context);
    }


    /**
     * Creates the shared instance at most once. The second null check inside the lock on
     * IPCBridge.class stops two threads that both passed the first check from each building one.
     * Later calls, even with another context, keep the first instance.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (IPCBridge.class) {
                if (sInstance == null) {
                    sInstance = new IPCBinderBridge(context);
                }
            }
        }
    }

    @Override
    protected String callMajor(String s, String tag, String data) {
        Application context = App.get();
        if (context == null) {
            return "";
        }
        if (TextUtils.equals(GET_TK, tag)) {
            return InnoMain.loadInfo(context);

        } else if (TextUtils.equals(GET_TUID, tag)) {
            return InnoTkUtil.getTuid(context);

        } else if (TextUtils.equals(GET_OAID, tag)) {
            return JFIdentifierManager.getInstance().getOaid();

        } else if (TextUtils.equals(GET_TOKEN, tag)) {
            return UserInfoManager.getToken();

        } else if (TextUtils.equals(GET_MEMBERID, tag)) {
            return UserInfoManager.getMemberId();

        } else if (TextUtils.equals(GET_TELEPHONE, tag)) {
            return UserInfoManager.getUserInfo().getTelephone();

        } else if (TextUtils.equals(GET_NICKNAME, tag)) {
            return UserInfoManager.getUserInfo().getNickname();

        } else if (TextUtils.equals(GET_AVATAR, tag)) {
            return UserInfoManager.getUserInfo().getAvatar();

        } else if (TextUtils.equals(IS_GUEST_MODE, tag)) {
            // The boolean travels as text: "1" for guest mode, "0" otherwise.
            return UserInfoManager.getUserInfo().isGuestMode() ? "1" : "0";
        }
        return "";
    }
}
