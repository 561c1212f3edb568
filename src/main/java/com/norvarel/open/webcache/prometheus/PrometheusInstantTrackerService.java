/*
 * Sends Prometheus events straight to the report URL from the H5 cache config: every onEvent
 * overload posts at once, while the local-store hooks return false or null. Failed posts are
 * handed to a backup tracker service if one is returned. Posting runs on this instance's own
 * single-thread executor. Request headers add a TUID and a JSON content type to the common tracker
 * headers.
 */
package com.norvarel.open.webcache.prometheus;

import android.content.Context;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.common.App;
import com.norvarel.open.webcache.H5CacheManager;
import com.norvarel.platform.datatracker.TrackerService;
import com.norvarel.platform.datatracker.service.AbsTrackerService;
import com.norvarel.platform.datatracker.utils.TrackerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PrometheusInstantTrackerService extends AbsTrackerService<PrometheusEvent> {

    private static final String TAG = PrometheusInstantTrackerService.class.getSimpleName();
    /**
     * Static, so the thread counter is shared by every instance; threads are named
     * dataTracker_instant_1, dataTracker_instant_2 and so on.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "dataTracker_instant_" + mCount.getAndIncrement());
        }
    };

    private ExecutorService mScheduler;

    @Override
    protected String getServerAddress() {
        return H5CacheManager.get().getH5CacheConfig().getPrometheusReportUrl();
    }

    @Override
    protected HashMap<String, String> getPostHead(String requestURL, String jsonString) {
        // Starts from the common tracker headers for this URL and body, then sets TUID and
        // Content-Type, overriding any entries with the same names.
        HashMap<String, String> headerMap = TrackerUtils.getCmdPostHead(requestURL, jsonString);
        headerMap.put("TUID", getTuid(App.get()));
        headerMap.put("Content-Type", "application/json; charset=utf-8");
        return headerMap;
    }

    /**
     * Drops the useTrackerV3 flag and routes to the two-string overload above.
     */
    @Override
    protected HashMap<String, String> getPostHead(String cmdVersion, String requestURL, boolean useTrackerV3) {
        return getPostHead(cmdVersion, requestURL);
    }

    /**
     * Returns "0" when no context is available; otherwise it returns the value loaded by InnoMain.
     */
    static String getTuid(Context application) {
        if (application == null) {
            return "0";
        }
        return InnoMain.loadTuid(application);
    }

    public PrometheusInstantTrackerService(Context context) {
        // No strategy and no backup service are passed to the base class.
        super(context, null, null);
        mScheduler = Executors.newSingleThreadExecutor(sThreadFactory);
    }

    @Override
    public void onEvent(Map<String, Object> data) {
        final PrometheusEvent event = make(data);
        post(event);
    }

    @Override
    public void onEvent(PrometheusEvent event) {
        post(event);
    }

    @Override
    public void onEvent(List<PrometheusEvent> event) {
        post(event);
    }

    @Override
    protected ExecutorService getTrackerScheduler() {
        // Recreates the executor lazily if it is ever null; the constructor normally sets it.
        if (mScheduler == null) {
            mScheduler = Executors.newSingleThreadExecutor(sThreadFactory);
        }
        return mScheduler;
    }

    @Override
    protected PrometheusEvent make(Map<String, Object> map) {
        return new PrometheusEvent(map);
    }

    @Override
    public void onPostFailed(List<PrometheusEvent> events, Throwable throwable) {
        super.onPostFailed(events, throwable);
        if (events == null || events.isEmpty())
            return;
        //发送备用统计数据
        TrackerService backup = getBackupTrackerService();
        if (backup == null) {
            return;
        }
        backup.onEvent(events);
    }

    @Override
    protected int getBatchEventCount() {
        return 20;
    }

    @Override
    protected boolean clearTrackEvents(List<PrometheusEvent> events) {
        return false;
    }

    @Override
    protected List<PrometheusEvent> getBatchTrackEvents(int batchEventCount) {
        return null;
    }

    @Override
    protected boolean addTrackEvent(PrometheusEvent event) {
        return false;
    }

    @Override
    protected long getPeriodSeconds() {
        return 0;
    }

    @Override
    protected int getMaxEventCount() {
        return 1;
    }
}
