/*
 * Starts the inno SDK once per process and hands out its results. init sets the channel, member id
 * and oaid, applies optional antispam hosts and starts the SDK. Its callback stores openId, isNew
 * and remark, marks initialization complete, and notifies the init callback first, then every
 * callback queued by waitInitComplete. The oaid is pushed to the SDK again after that callback
 * and, when it was empty at init, once the identifier manager delivers it. The static getters
 * forward to the SDK with the application context saved by init.
 */
package com.norvarel.open.qbase.inno;

import android.content.Context;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.inno.innosdk.pb.Option;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.open.manager.JFIdentifierManager;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.open.utils.MiitHelper;
import com.norvarel.platform.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class InnoMainHelper {

    public static final String INNO_MAIN_CALL_BACK_INFO = "inno_main_call_back_info";

    /**
     * isInitComplete turns true only in the SDK callback; hasInit turns true as soon as init
     * starts, so a second init returns early.
     */
    private static final AtomicBoolean isInitComplete = new AtomicBoolean(false);
    private static final AtomicBoolean hasInit = new AtomicBoolean(false);
    private static Context mContext;
    private static String mOpenId;
    private static int mIsNew;
    private static String mRemark;
    private static final List<Callback> waitCallbacks = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, String uid, Callback callback, InnoMain.SubChannelReturn scr) {
        // Stored before the hasInit check, so every call replaces the context used by the getters,
        // even when initialization is skipped.
        mContext = context.getApplicationContext();

        if (hasInit.get()) {
            return;
        }

        hasInit.set(true);
        isInitComplete.set(false);

        String oaid = JFIdentifierManager.getInstance().getOaid();

        InnoMain.setJSReturnCallback(scr);
        InnoMain.setValueMap("ch", AppUtil.getDtu(mContext));
        InnoMain.setValueMap("member_id", uid);
        InnoMain.setValueMap("oaid", oaid);

        Option opt = new Option();
        opt.setbReportJSData(true);
        configHosts(opt);

        InnoMain.startInno(mContext, AllsparkUtils.getInnoMainId(), opt, new InnoMain.CallBack() {
            @Override
            public void getOpenid(String openId, int isNew, String remark) {
                LogUtils.d("dev_user", "openId = " + openId);
                LogUtils.d("Push", "openId = " + openId + ", isNew = " + isNew + ",remark = " + remark);
                mOpenId = openId;
                mIsNew = isNew;
                mRemark = remark;
                // Set before the list lock is taken, so a waitInitComplete call that sees true
                // notifies directly, and one that sees false has already queued before the drain
                // below.
                isInitComplete.set(true);
                //first
                notifyComplete(callback);
                //then the wait list
                List<Callback> pending;
                synchronized (waitCallbacks) {
                    // The list is copied and cleared under the lock, then notified outside it, so
                    // no callback runs while holding the lock.
                    pending = new ArrayList<>(waitCallbacks);
                    waitCallbacks.clear();
                }
                for (Callback waitCallback : pending) {
                    notifyComplete(waitCallback);
                }

                // Pushes the oaid the identifier manager holds now, which may have arrived after
                // init first read it.
                Map<String, Object> changeMap = new HashMap<>();
                changeMap.put("action", "oaid");
                changeMap.put("oaid", JFIdentifierManager.getInstance().getOaid());
                InnoMain.changeValueMap(changeMap);
            }
        });

        // With no oaid yet, it registers for the identifier result and forwards it to the SDK;
        // errors are ignored.
        if (TextUtils.isEmpty(oaid)) {
            JFIdentifierManager.getInstance().register(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsResult(String oaid, String vaid, String aaid) {
                    Map<String, Object> changeMap = new HashMap<>();
                    changeMap.put("action", "oaid");
                    changeMap.put("oaid", oaid);
                    InnoMain.changeValueMap(changeMap);
                }

                @Override
                public void onIdsError(long errorCode) {
                }
            });
        }
    }

    /**
     * Custom hosts are applied only when both URLs are non-empty; otherwise the option keeps its
     * defaults.
     */
    private static void configHosts(Option opt) {
        InnoAntispamHosts hosts = AllsparkUtils.getInnoAntispamHosts();
        if (hosts != null && hosts.valid()) {
            opt.setTurl(hosts.getTUrl());
            opt.setRurl(hosts.getRUrl());
        }
    }

    /**
     * Uses the same lock as the drain in init, so a callback is either queued before the drain or
     * called at once and is never dropped.
     */
    public static void waitInitComplete(Callback callback) {
        synchronized (waitCallbacks) {
            if (!isInitComplete()) {
                waitCallbacks.add(callback);
                return;
            }
        }
        notifyComplete(callback);
    }

    public static String loadInfo() {
        return InnoMain.loadInfo(mContext);
    }

    public static String getluid() {
        return InnoMain.getluid(mContext);
    }

    /**
     * Antifraud TK from loadInfo.
     */
    public static String getInnoTK() {
        return InnoMain.loadInfo(mContext);
    }

    public static String getTuid() {
        return InnoMain.loadTuid(mContext);
    }

    public static void requestJsString() {
        InnoMain.requestJsString();
    }

    public static boolean isInitComplete() {
        return isInitComplete.get();
    }

    /**
     * Passes the values stored by the SDK callback; a null callback is skipped.
     */
    private static void notifyComplete(Callback callback) {
        if (callback != null) {
            callback.onComplete(mOpenId, mIsNew, mRemark);
        }
    }

    public static void changeValueMap(Map<String, Object> valueMap) {
        InnoMain.changeValueMap(valueMap);
    }

    public interface Callback {
        void onComplete(String openId, int isNew, String remark);
    }


}
