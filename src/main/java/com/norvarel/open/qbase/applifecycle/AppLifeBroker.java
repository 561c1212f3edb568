/*
 * Decides whether the app is in the foreground by counting started minus stopped activities, and
 * reports lifecycle and usage-time events. The first start is a cold start, and a start after the
 * count reached zero is a warm start; each change notifies the registered AppLifeListeners. Resume
 * and pause are paired per activity class name to time each page, and the span from entering the
 * foreground to going to background gives the app use time. Each event goes to the V2 and/or V3
 * tracker, depending on mActivateTracker and on whether that tracker is configured.
 */
package com.norvarel.open.qbase.applifecycle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.qbase.feature.UFeatureManager;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.platform.datatracker.TrackerConfig;
import com.norvarel.platform.log.LogUtils;
import com.norvarel.qu.open.AbstractWebViewActivity;
import com.norvarel.qu.open.QX5WebViewActivity;
import com.norvarel.qukan.lifecycle.AppLifeAdapter;
import com.norvarel.qukan.lifecycle.AppLifeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLifeBroker extends AppLifeAdapter {
    private static final String TAG = AppLifeBroker.class.getSimpleName();
    /**
     * 86,400,000 ms; both use-time reports drop spans longer than this or shorter than
     * MIN_USE_MILLIS.
     */
    private static final long DAY_MILLIS = 1000 * 60 * 60 * 24L;
    private static final long MIN_USE_MILLIS = 500L;
    /**
     * Caps how many pages are timed at once; further resumes are ignored until pauses remove
     * entries.
     */
    private static final int ACTIVITY_PARALLEL_TIMMING_MAX_NUM = 100;
    /**
     * Last paused and last resumed page names, used only for the mismatch log in onPageLeave.
     */
    private static String sPauseActivityName = "";
    private static String sResumeActivityName = "";
    // 记录每个页面 onResume 时的时间
    private static Map<String, Long> sActivityResumeTimes = new HashMap<>();
    private static AppLifeBroker INSTANCE;
    /**
     * Stamped on entering the foreground and reset to 0 on background, so a stale value fails the
     * startTime > 0 check.
     */
    private static long sAppStartMillisTime = 0;
    /**
     * Null until the first start, which is how a cold start is told apart from a warm one.
     */
    private State mCurrent;
    /**
     * Started minus stopped activities; the app counts as background once this drops to zero or
     * below.
     */
    private int mShowCount;
    /**
     * ALL sends each event to both trackers; V2 or V3 limits events to that one.
     */
    private ActivateTracker mActivateTracker = ActivateTracker.ALL;
    private List<AppLifeListener> listeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each module event fires at most once per foreground session, because both flags reset when
     * the app moves to background.
     */
    private boolean mAccountShown=false;
    private boolean mQRuntimeShown=false;

    /**
     * Lazily creates the single broker under the class lock.
     */
    public static synchronized AppLifeBroker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppLifeBroker();
        }
        return INSTANCE;
    }

    public void setActivateTracker(ActivateTracker tracker) {
        this.mActivateTracker = tracker;
    }

    public void addListeners(AppLifeListener listener) {
        listeners.add(listener);
    }

    public boolean isForeground() {
        return mCurrent == State.FOREGROUND;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

        // Counted before the state checks, so the warm-start branch already includes this
        // activity.
        mShowCount++;
        if (mCurrent == null) {
            mCurrent = State.FOREGROUND;
            // Listeners run before the start time is stamped and before the event is tracked.
            invokeColdStart();
            sAppStartMillisTime = System.currentTimeMillis();
            onEvent(activity, "AppLife", "activate_forground_cold_start", "android");

            // Exceptions from feature reporting are caught and printed so they do not stop the
            // start callback.
            try {
                UFeatureManager.getInstance().reportUserFeature(activity.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mCurrent == State.BACKGROUND) {
            if (mShowCount > 0) {
                mCurrent = State.FOREGROUND;
                invokeMoveForeground();
                sAppStartMillisTime = System.currentTimeMillis();
                onEvent(activity, "AppLife", "activate_forground_warm_start", "android");
            }
        }
        // Runs on every start; once a flag is set the check returns at once for the rest of the
        // session.
        checkAccountModule(activity);
        checkQRuntimeModule(activity);
    }

    private void checkAccountModule(Activity activity){
        if (mAccountShown){
            return;
        }
        if (activity instanceof LoginBaseActivity){
            onEvent(activity, "AppLife", "activate_app_account", "android");
            mAccountShown=true;
        }
    }

    private void checkQRuntimeModule(Activity activity){
        if (mQRuntimeShown){
            return;
        }
        // Either web view activity type reports the same event, and one report sets the flag for
        // both.
        if (activity instanceof AbstractWebViewActivity){
            onEvent(activity, "AppLife", "activate_app_qruntime", "android");
            mQRuntimeShown=true;
        }else if (activity instanceof QX5WebViewActivity){
            onEvent(activity, "AppLife", "activate_app_qruntime", "android");
            mQRuntimeShown=true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        // Keyed by class name, so two live instances of one activity class share a single timer
        // slot.
        String resumeActivityName = getActivityName(activity);
        onPageShow(activity, resumeActivityName);
    }

    /**
     * 记录页面打开时间
     *
     * @param resumeActivityName 打开页面名称
     */
    private void onPageShow(Context context, String resumeActivityName) {
        if (TextUtils.isEmpty(resumeActivityName)) {
            return;
        }
        // 异常防护，限制同时计时的页面数
        if (sActivityResumeTimes.size() >= ACTIVITY_PARALLEL_TIMMING_MAX_NUM) {
            LogUtils.d(TAG, "The number of page events exceeds the maximum value, current stack size = " + sActivityResumeTimes.size() + " max activity stack size = " + ACTIVITY_PARALLEL_TIMMING_MAX_NUM);
            return;
        }
        // Updated only after the empty-name and cap checks pass.
        sResumeActivityName = resumeActivityName;
        // 异常防护
        // 匹配到已经存在的相同PageID，异常日志警示 onResume() 可能大于 onPause()
        if (sActivityResumeTimes.containsKey(resumeActivityName)) {
            LogUtils.d(TAG, "Duplicate PageID : " + resumeActivityName + ", onResume() repeated?");
        }
        // A duplicate name overwrites the earlier start, so that page's time restarts from this
        // resume.
        sActivityResumeTimes.put(resumeActivityName, System.currentTimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        String pauseActivityName = getActivityName(activity);
        onPageLeave(activity, pauseActivityName);
    }

    /**
     * 页面关闭事件上报
     *
     * @param pauseActivityName 关闭页面名称
     */
    private void onPageLeave(Context context, String pauseActivityName) {
        if (TextUtils.isEmpty(pauseActivityName)) {
            return;
        }

        // Removing the entry pairs each resume with at most one pause, so a second pause finds
        // nothing and returns.
        Long startTime = sActivityResumeTimes.remove(pauseActivityName);
        // 异常统计
        // 如出现onPause被调用次数大于onResume，找不到匹配的列表startTime，将不结束计时统计。
        if (startTime == null) {
            LogUtils.d(TAG, "Starttime for PageID:" + pauseActivityName + " not found, lost onResume()?");
            return;
        }

        // A mismatch is only logged; the page time is still reported below.
        if (!TextUtils.equals(pauseActivityName, sResumeActivityName)) {
            LogUtils.d(TAG, "Invalid invocation since previous onResume on diff page.");
        }

        long millisTime = System.currentTimeMillis();
        onPageUseTimeEvent(context, pauseActivityName, startTime, millisTime);
        sPauseActivityName = pauseActivityName;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        mShowCount--;
        if (mCurrent == State.FOREGROUND) {
            // Example: A starts (1), B starts (2), A stops (1), still foreground; B stops (0),
            // moves to background.
            if (mShowCount <= 0) {
                mCurrent = State.BACKGROUND;
                mAccountShown=false;
                mQRuntimeShown=false;
                invokeMoveBackground();
                // Reported before sAppStartMillisTime is zeroed, since the zero would fail the
                // startTime > 0 check.
                onAppUseTimeEvent(activity,sAppStartMillisTime, System.currentTimeMillis());
                sAppStartMillisTime=0;
                // Drops resume entries still unmatched at background, so they cannot be paired
                // with a pause after the app returns.
                if (sActivityResumeTimes != null && sActivityResumeTimes.size() > 0) {
                    sActivityResumeTimes.clear();
                }
                onEvent(activity, "AppLife", "activate_app_to_background", "android");
            }
        }
    }

    /**
     * Example: start 1000, end 1400 gives 400 ms, below 500, so nothing is tracked. End 2000 gives
     * 1000 ms, sent as use_time with page_name. Start 0 or end not after start is logged as
     * invalid.
     */
    private void onPageUseTimeEvent(Context context, String pageName, long startTime, long endTime) {
        // 间隔时间超出24小时或少于500毫秒的不记录
        if (startTime > 0 && startTime < endTime) {
            long pageUseTime = endTime - startTime;
            if (pageUseTime > DAY_MILLIS) {
                LogUtils.d(TAG, "track page use time and page use time too long, pageUseTime = " + pageUseTime);
                return;
            }

            if (pageUseTime < MIN_USE_MILLIS) {
                LogUtils.d(TAG, "track page use time and page use time too short, pageUseTime = " + pageUseTime);
                return;
            }

            HashMap<String, Object> info = new HashMap<>();
            info.put("use_time", pageUseTime);
            info.put("page_name", pageName);
            onEvent(context, "AppLife", "activate_page_time", "android", info);
        } else {
            LogUtils.d(TAG, "track page use time and page millis time invalid, [" + startTime + "," + endTime + "]");
        }
    }

    /**
     * Same rules as page time. Example: foreground at 10,000 and background at 70,000 reports
     * use_time 60,000. A start of 0, left by a missed foreground stamp, is logged as invalid.
     */
    private void onAppUseTimeEvent(Context context, long startTime, long endTime) {
        // 间隔时间超出24小时或少于500毫秒的不记录
        if (startTime > 0 && startTime < endTime) {
            long appUseTime = endTime - startTime;
            if (appUseTime > DAY_MILLIS) {
                LogUtils.d(TAG, "track app use time and app use time too long, appUseTime = " + appUseTime);
                return;
            }

            if (appUseTime < MIN_USE_MILLIS) {
                LogUtils.d(TAG, "track app use time and app use time too short, appUseTime = " + appUseTime);
                return;
            }

            HashMap<String, Object> appUseTimeInfo = new HashMap<>();
            appUseTimeInfo.put("use_time", appUseTime);
            onEvent(context, "AppLife", "activate_app_time", "android", appUseTimeInfo);
        } else {
            LogUtils.d(TAG, "track app use time and app millis time invalid, [" + startTime + "," + endTime + "]");
        }
    }

    private void onEvent(Context context, String page, String event, String platform) {
        onEvent(context, page, event, platform, null);
    }

    /**
     * Each tracker is checked on its own, so one call yields zero, one or two events; info is
     * attached only when non-empty.
     */
    private void onEvent(Context context, String page, String event, String platform, HashMap info) {
        if (isTrackerDataV2()) {
            DataTracker.DataTrackerRequest request = DataTracker.newEvent();
            request.page(page)
                    .event(event)
                    .platform(platform);
            if (info != null && !info.isEmpty()) {
                request.extendInfo(info);
            }
            request.track();
        }

        if (isTrackerDataV3()) {
            DataTracker.InnoDataTrackerRequest request = DataTracker.newInnoEvent();
            request.page(page)
                    .event(event)
                    .platform(platform);
            if (info != null && !info.isEmpty()) {
                request.extendInfo(info);
            }
            request.track();
        }
    }

    /**
     * Both the inno topic and address must be non-empty. Any exception reading TrackerConfig
     * counts as not configured, so the V3 event is skipped.
     */
    private boolean isTrackerDataV3() {
        try {
            String topic = TrackerConfig.get().getProvider().getInnoTopic();
            String serverAddress = TrackerConfig.get().getProvider().getInnoServerAddress();
            return !TextUtils.isEmpty(topic) && !TextUtils.isEmpty(serverAddress) && isActivateV3();
        } catch (Exception e) {

        }
        return false;
    }

    private boolean isActivateV3() {
        return mActivateTracker == ActivateTracker.ALL || mActivateTracker == ActivateTracker.V3;
    }

    /**
     * Same test as V3 using the default topic and server address; an exception again means no V2
     * event.
     */
    private boolean isTrackerDataV2() {
        try {
            String topic = TrackerConfig.get().getProvider().getDefaultTopic();
            String serverAddress = TrackerConfig.get().getProvider().getServerAddress();
            return !TextUtils.isEmpty(topic) && !TextUtils.isEmpty(serverAddress) && isActivateV2();
        } catch (Exception e) {

        }
        return false;
    }

    private boolean isActivateV2() {
        return mActivateTracker == ActivateTracker.ALL || mActivateTracker == ActivateTracker.V2;
    }

    /**
     * Null for a null activity, which makes onPageShow and onPageLeave return early.
     */
    public String getActivityName(Activity activity) {
        return activity == null ? null : activity.getClass().getName();
    }

    private void invokeColdStart() {
        for (AppLifeListener listener : listeners) {
            listener.onColdStart();
        }
    }

    private void invokeMoveForeground() {
        for (AppLifeListener listener : listeners) {
            listener.onMoveForeground();
        }
    }

    private void invokeMoveBackground() {
        for (AppLifeListener listener : listeners) {
            listener.onMoveBackground();
        }
    }

    /**
     * 应用声明周期状态
     */
    private enum State {
        FOREGROUND, BACKGROUND
    }
}
