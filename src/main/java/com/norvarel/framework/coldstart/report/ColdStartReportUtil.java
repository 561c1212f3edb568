/*
 * Collects cold-start timings and launch facts into static maps and sends them as one tracking
 * event. Timing calls fill asyncLogMap (costs) and bizLogMap (business stamps), while logMap holds
 * launch facts; reportReady merges all of them into logMap just before sending. Sending is started
 * from blockQueue for the auto strategy, or from the ending business stamp for the other
 * strategies, and the strategy decides whether it first waits for secondary tasks on a background
 * executor. markUnusualDataForColdStart hooks the ActivityThread handler to flag launches that do
 * not look like opening the launcher activity, and that flag decides whether install or upgrade
 * detection runs.
 */
package com.norvarel.framework.coldstart.report;

import android.app.ActivityThread;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.norvarel.framework.coldstart.ColdStartConfigUtils;
import com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager;
import com.norvarel.framework.coldstart.coldqueue.SparkColdStartThreadPool;
import com.norvarel.framework.coldstart.coldqueue.TaskQueueDealUtil;
import com.norvarel.framework.coldstart.coldrunnable.ColdRunnableFactory;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.ReportStrategy;
import com.norvarel.framework.coldstart.privacy.SpUtil;
import com.norvarel.framework.coldstart.provider.IColdStartProvider;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.qukan.patch.utils.ReflectUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ColdStartReportUtil {
    /**
     * Final payload of the event; reportReady copies the other maps into it, and each send takes a
     * snapshot copy of it.
     */
    private static final ConcurrentHashMap<String, Object> logMap = new ConcurrentHashMap<>();
    /**
     * Costs written by recordCostTime and recordAsyncTimeOnlyInSpark; they only reach the report
     * when reportReady merges them into logMap.
     */
    private static final ConcurrentHashMap<String, Object> asyncLogMap = new ConcurrentHashMap<>();
    /**
     * Counts recordAsyncTimeOnlyInSpark calls; it is only printed in tryReport's log line.
     */
    private static AtomicInteger asyncCount = new AtomicInteger(0);

    /**
     * Timestamp of the last Spark mark; zero means no mark yet, so the first recordTimeOnlyInSpark
     * records a cost of 0.
     */
    private static long currentTime;

    /**
     * Set once the biz end timestamp has triggered reporting
     */
    private static boolean canNotReport;

    /**
     * Set by recordColdStartTime to the same value stored under "launch_time".
     */
    public static long startTime = 0;

    /**
     * Business stamps stored under keys prefixed "biz_"; for each key the first timestamp wins.
     */
    private static final HashMap<String, Object> bizLogMap = new HashMap<>();

    public static void recordBizTimeStamp(String key, long startTime) {
        recordBizTimeStamp(key, startTime, false);
    }

    public static void markPrivacyLaunch() {
        logMap.put("privacy", "0");
    }

    /**
     * log any code block cost and final logic done
     *
     * @param key       biz code block name
     * @param startTime the timestamp start monitor this code block
     * @param end       whether this stamp marks the end of the biz logic
     */
    public static void recordBizTimeStamp(String key, long startTime, boolean end) {
        Log.d("recordBizTimeStamp", "event: " + key);
        // The prefix keeps business keys apart from the fixed keys such as "flag" when both are
        // merged into logMap.
        key = "biz_" + key;
        if (!bizLogMap.containsKey(key)) {
            bizLogMap.put(key, startTime);
        } else {  // check already contains key ,we can not put into
            if (!logMap.containsKey("biz_end_time")) {
                // Only the most recent duplicate key is kept, and only until the end stamp
                // arrives.
                logMap.put("biz_stamp_duplicate", key);
                Log.d("sparkReport", key + "biz_stamp_duplicate");
            }
        }

        if (end) {
            // The end time is stored once; a second end call returns here before reaching the
            // reporting logic.
            if (!logMap.containsKey("biz_end_time")) {
                logMap.put("biz_end_time", startTime);
            } else {  // check already contains key ,we can not put into
                return;
            }
            // Setting this flag also unlocks waitForAsyncTaskDone, which returns without doing
            // anything until it is true.
            if (!canNotReport) {
                canNotReport = true;
                // auto strategy reports from blockQueue instead
                ReportStrategy reportStrategy = ColdStartConfigUtils.getBizReportModel();
                if (reportStrategy == null) {
                    reportStrategy = ReportStrategy.REPORT_AUTO;
                }
                if (reportStrategy != ReportStrategy.REPORT_AUTO) {
                    // For a strategy that waits for async work, tryReport moves to
                    // waitForAsyncTaskDone; any other non-auto value falls through to autoReport.
                    tryReport(App.get());
                }
            }
        }
    }

    public static void recordTimeOnlyInSpark(String key) {
        // Records the gap since the previous mark and then moves the mark forward. Example:
        // refresh at 1000 and call at 1250 stores 250 and sets the mark to 1250.
        long now = System.currentTimeMillis();
        long cost = 0;
        if (currentTime != 0) {
            cost = now - currentTime;
        }
        recordCostTime(key, cost);
        currentTime = now;
    }

    public static void refreshCurrentTimeInSpark() {
        currentTime = System.currentTimeMillis();
    }

    public static void recordAsyncTimeOnlyInSpark(String key, long cost) {
        // Stores into the same map as recordCostTime, so a repeated key overwrites the earlier
        // cost.
        asyncLogMap.put(key, cost);
        asyncCount.incrementAndGet();
    }

    private static void tagUnusualData(String flag) {
        logMap.put("flag", flag);
    }

    private static void tryReport(Context context) {
        // When reporting is turned off, neither strategy path runs and nothing is merged or sent.
        if (!ColdStartConfigUtils.isOpenReportColdStart()) {
            return;
        }
        Log.d("sparkReport", "asyncCount: " + asyncCount.get() + " count: version:" + ColdStartQueueManager.coldStartVersion);
        ReportStrategy reportStrategy = ColdStartConfigUtils.getBizReportModel();
        // A null strategy is handled the same way as REPORT_AUTO.
        if (reportStrategy == null) {
            reportStrategy = ReportStrategy.REPORT_AUTO;
        }
        switch (reportStrategy) {
            case REPORT_AFTER_ACTIVITY_ON_CREATE:
            case REPORT_UNTIL_ASYNC_FINISH:
                waitForAsyncTaskDone(context);
                break;
            default:
                autoReport(context);
                break;
        }

    }

    private static void autoReport(Context context) {
        // Merging runs on the calling thread; only the tracking call is moved to the UI executor.
        reportReady(context);
        // main thread break ui callback
        SparkColdStartThreadPool.uiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                DataTracker.newInnoEvent().topic("mid_allspark")
                        .platform("android")
                        .page("cold_start_application")
                        .event("allspark_cold_start")
                        .extendInfo(new HashMap<>(logMap))
                        .track();
            }
        });
    }

    private static void waitForAsyncTaskDone(Context context) {
        //Async Task can not block the main thread
        if (!canNotReport) { //allow report once
            return;
        }
        SparkColdStartThreadPool.launchExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Blocks only the launch executor thread until every secondary task has finished,
                // so costs those tasks record are merged in the same report.
                TaskQueueDealUtil.waitUntilTaskFinish(ColdRunnableFactory.secondaryTasks);
                reportReady(context);
                // main thread break ui callback
                SparkColdStartThreadPool.uiExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        DataTracker.newInnoEvent().topic("mid_allspark")
                                .platform("android")
                                .page("cold_start_application")
                                .event("allspark_cold_start")
                                .extendInfo(new HashMap<>(logMap))
                                .track();
                    }
                });
            }
        });
    }

    public static void recordColdStartTime() {
        long launchTime = System.currentTimeMillis();
        // Marks the process start time for the cold-start measurement.
        startTime = launchTime;
        logMap.put("launch_time", launchTime);
    }

    /**
     * just record key time between activity cycle
     *
     * @param key  cost key
     * @param cost cost time for the key view
     */
    public static void recordCostTime(String key, long cost) {
        asyncLogMap.put(key, cost);
    }

    private static void reportReady(Context context) {
        // Fixed launch facts are written first, then asyncLogMap, then bizLogMap, then the
        // business config; a later put overwrites any earlier key with the same name.
        logMap.put("spark_version", ColdStartConfigUtils.getVersionCode());
        logMap.put("process", ProcessUtil.getProcessName(context));
        logMap.put("cold_start_version", ColdStartQueueManager.coldStartVersion);
        logMap.put("native_id", ColdStartConfigUtils.getNativeId());
        logMap.put("build_type", ColdStartConfigUtils.getBuildType());
        // Must run before the merges below, because it reads the "flag" value that
        // markUnusualDataForColdStart may have set.
        markInstall(context);
        logMap.putAll(asyncLogMap);
        if (!bizLogMap.isEmpty()) {
            logMap.putAll(bizLogMap);
        }
        Map<String, Object> bizTag = ColdStartConfigUtils.getBizOffConfigMap();
        if (bizTag != null) {
            logMap.putAll(bizTag);
        }
        logForQA();
    }


    private static void markInstall(Context context) {
        boolean canIgnore = false;
        if (logMap.containsKey("flag")) {
            Object val = logMap.get("flag");
            // Only a string other than "0" means an unusual launch was tagged; "0", an integer
            // from an earlier run, or no flag at all still runs the install check.
            if (val instanceof String && !((String) val).equals("0")) {
                canIgnore = true;
            }
        }
        if (!canIgnore) {
            // compare the stored app version with the current one
            String lastName = SpUtil.getString(context, "cold_start_app_name");
            String versionName = getAppVersion(context);
            if (TextUtils.isEmpty(lastName)) {
                // Example: nothing stored gives flag 1; stored "1.0" and current "1.1" gives flag
                // 2; an equal version leaves the flag as it was.
                logMap.put("flag", 1); // just install
            } else {
                if (!lastName.equals(getAppVersion(context))) {
                    logMap.put("flag", 2); // upgrade
                }
            }
            // Storing the current version after the check means only the first report after an
            // install or upgrade carries flag 1 or 2.
            SpUtil.putString(context, "cold_start_app_name", versionName);
        }
    }

    private static String getAppVersion(Context context) {
        try {
            // Any failure here returns null, which markInstall then stores and compares as the
            // version.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void logForQA() {
        // Builds a JSON view of the payload only for the log; a value that cannot be put is
        // skipped and the rest are still logged.
        Set<String> keys = logMap.keySet();
        JSONObject jsonObject = new JSONObject();
        for (String key : keys) {
            try {
                jsonObject.put(key, logMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.e("app_start_time", jsonObject.toString());
    }

    /**
     * Created lazily inside the hook; once set to true, only the first message with a non-null obj
     * is ever inspected.
     */
    private static AtomicBoolean isFirstCallBack;

    public static void markUnusualDataForColdStart(Context context) {
        try {
            // Uses reflection to get the ActivityThread main handler and its current callback, so
            // the hook can wrap that callback without replacing its behaviour.
            Class threadClass = ActivityThread.currentActivityThread().getClass();
            Method handlerMethod = threadClass.getDeclaredMethod("getHandler");
            handlerMethod.setAccessible(true);
            Handler activityThreadHandler = (Handler) handlerMethod.invoke(ActivityThread.currentActivityThread());

            Handler.Callback callback = (Handler.Callback) ReflectUtil.findField(activityThreadHandler, "mCallback").get(activityThreadHandler);

            Handler.Callback baseCallBack = new ActivityThreadHCallbackProxy(callback);

            Handler.Callback localCallback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    try {
                        if (isFirstCallBack == null) {
                            isFirstCallBack = new AtomicBoolean(false);
                        }
                        if (!isFirstCallBack.get()) {
                            Object obj = msg.obj;
                            int what = msg.what;
                            if (obj != null) {
                                // Any later message passes straight to the wrapped callback
                                // without being checked.
                                isFirstCallBack.set(true);
                                final boolean is9X = Build.VERSION.SDK_INT >= 28;
                                boolean isLaunchActivity = false;
                                if (is9X && what == 159) {
                                    isLaunchActivity = true;
                                }
                                // From API 28 on, obj is not used, so only message code 159 counts
                                // as a normal launch there.
                                String resultStr = is9X ? "is 9.x dont need obj" : obj.toString();
                                Intent intent = context.getPackageManager().getLaunchIntentForPackage(App.get().getPackageName());
                                String name = "";
                                if (intent != null) {
                                    ComponentName componentName = intent.getComponent();
                                    if (componentName != null) {
                                        String pkg = componentName.getPackageName();
                                        String ctx = componentName.getClassName();
                                        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(ctx)) {
                                            name = pkg + "/" + ctx;
                                        }
                                    }
                                }
                                // Below API 28, a launch counts as normal only when the code is
                                // 100 and the obj text contains "package/class" of the launcher
                                // intent; anything else is tagged as "what#text", which later
                                // skips the install check.
                                if (!isLaunchActivity && (what != 100 || TextUtils.isEmpty(name) || !resultStr.contains(name))) {
                                    Logger.d("just mark");
                                    tagUnusualData(what + "#" + resultStr);
                                } else {
                                    Logger.d("normal start MainActivity");
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The proxy passes on the original callback's result, so the Handler's own
                    // dispatch still runs when that callback leaves the message unhandled.
                    return baseCallBack != null && baseCallBack.handleMessage(msg);
                }
            };
            // The "0" tag is set only once the reflection calls have succeeded; if any of them
            // throws, no flag is set.
            tagUnusualData("0");
            // Replaces the handler's callback so every ActivityThread message passes through the
            // check above first.
            ReflectUtil.setField(Handler.class, activityThreadHandler, "mCallback", localCallback);
        } catch (Exception e) {

        }

    }

    public static void blockQueue(Context context) {
        // 表明主进程
        if (ProcessUtil.isMainProcess(context)) {
            if (ColdStartQueueManager.enableMultiThread) {
                long start = System.currentTimeMillis();
                List<ColdStartTask> bizTask = ColdStartQueueManager.bizMainTasks;
                List<ColdStartTask> sparkTask = ColdStartQueueManager.sparkMainTasks;
                Log.d(ColdStartQueueManager.class.getName(), "activity create start wait time is " + start);
                // Blocks the calling thread until both main-task lists have finished; the total
                // wait is stored as "block_time".
                TaskQueueDealUtil.waitUntilTaskFinish(bizTask);
                TaskQueueDealUtil.waitUntilTaskFinish(sparkTask);
                recordCostTime("block_time", System.currentTimeMillis() - start);
                Log.d(ColdStartQueueManager.class.getName(), "activity create continue time is " + System.currentTimeMillis() + " cost " + (System.currentTimeMillis() - start));
            }

            recordTimeOnlyInSpark("application_end_between_activity_create");
            // This stores an absolute timestamp rather than a duration, using the same cost map.
            recordCostTime("end_time", System.currentTimeMillis());
            ReportStrategy reportStrategy = ColdStartConfigUtils.getBizReportModel();
            // REPORT_AUTO reports from here. A registered provider's null strategy counts as
            // REPORT_AUTO; with no provider there is no native id to report with.
            if (reportStrategy == ReportStrategy.REPORT_AUTO || (reportStrategy == null
                    && QKServiceManager.get(IColdStartProvider.class) != null)) {
                tryReport(context);
            }
        }
    }

}
