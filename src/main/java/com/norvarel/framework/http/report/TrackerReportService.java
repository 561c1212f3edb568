/*
 * Sends analytics command events to the shared DataTracker through two fixed instances: now()
 * sends each request with trackImmediate and delay() with track. Each onEvent overload builds a
 * command request and passes it to trackEvent, which sets DEFAULT_TOPIC when no topic is set and
 * moves the send off the main thread onto ThreadUtil's single executor. The onEventFun overloads
 * take a Supplier instead of a map, so the map is built only inside reportTrack, and off the main
 * thread when they are called from it. post asks DataTracker to send what it holds.
 */
package com.norvarel.framework.http.report;

import android.os.Looper;
import android.text.TextUtils;

import com.norvarel.framework.core.thread.ThreadPool;
import com.norvarel.framework.core.utils.ThreadUtil;
import com.norvarel.framework.http.napi.Supplier;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.platform.datatracker.TrackEvent;

import java.util.Map;

public class TrackerReportService implements ReportService<TrackEvent> {

    public static String DEFAULT_TOPIC = "qukan_client_collect_v2";
    private static ReportService mNowService = new TrackerReportService(true);
    private static ReportService mDelayService = new TrackerReportService(false);

    /**
     * Fixed per instance: true for now() and false for delay(). It only decides between
     * trackImmediate and track.
     */
    private final boolean mIsImmediate;

    private TrackerReportService(boolean isImmediate) {
        mIsImmediate = isImmediate;
    }

    public static ReportService now() {
        return mNowService;
    }

    public static ReportService delay() {
        return mDelayService;
    }

    @Override
    public void onEvent(String topic, int cmd, Map<String, Object> map) {
        trackEvent(DataTracker.newCmdEvent()
                .topic(topic)
                .cmd(cmd)
                .map(map));
    }

    /**
     * status becomes the action and errorCode the metric, both as decimal strings; status 200 and
     * errorCode -1 give action "200" and metric "-1". No topic is set here, so trackEvent applies
     * DEFAULT_TOPIC.
     */
    @Override
    public void onEvent(int cmd, int status, int errorCode, Map<String, Object> map) {
        trackEvent(DataTracker.newCmdEvent()
                .cmd(cmd)
                .action(String.valueOf(status))
                .metric(String.valueOf(errorCode))
                .map(map));
    }

    @Override
    public void onEvent(int cmd, int action, Map<String, Object> map) {
        trackEvent(DataTracker.newCmdEvent()
                .cmd(cmd)
                .action(String.valueOf(action))
                .map(map));
    }

    @Override
    public void onEvent(int cmd, Map<String, Object> map) {
        trackEvent(DataTracker.newCmdEvent()
                .cmd(cmd)
                .map(map));
    }

    /**
     * On the main thread the supplier is called later on the single executor; on any other thread
     * it is called at once on the caller's thread.
     */
    @Override
    public void onEventFun(int cmd, Supplier<Map<String, Object>> mapSupplier) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ThreadUtil.getInstance().getSingleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    reportTrack(cmd, mapSupplier);
                }
            });
        } else {
            reportTrack(cmd, mapSupplier);
        }
    }

    /**
     * Same as the cmd-only overload, but main-thread calls are dispatched to ThreadPool rather
     * than the single executor.
     */
    @Override
    public void onEventFun(String topic, int cmd, Supplier<Map<String, Object>> mapSupplier) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    reportTrack(topic, cmd, mapSupplier);
                }
            });
        } else {
            reportTrack(topic, cmd, mapSupplier);
        }
    }

    private void reportTrack(int cmd, Supplier<Map<String, Object>> mapSupplier) {
        DataTracker.CmdDataTrackerRequest request = DataTracker.newCmdEvent()
                .topic(DEFAULT_TOPIC)
                .cmd(cmd)
                .map(mapSupplier.get());
        if (mIsImmediate) {
            request.trackImmediate();
        } else {
            request.track();
        }
    }

    /**
     * Unlike trackEvent, this uses the topic as given, even when it is empty.
     */
    private void reportTrack(String topic, int cmd, Supplier<Map<String, Object>> mapSupplier) {
        DataTracker.CmdDataTrackerRequest request = DataTracker.newCmdEvent()
                .topic(topic)
                .cmd(cmd)
                .map(mapSupplier.get());
        if (mIsImmediate) {
            request.trackImmediate();
        } else {
            request.track();
        }
    }

    @Override
    public void onEvent(TrackEvent event) {
        trackEvent(DataTracker.newCmdEvent().map(event));
    }

    @Override
    public void post() {
        DataTracker.get().post();
    }

    /**
     * A null request is dropped. On the main thread the request is handed to the single executor
     * and this method runs again there; the topic is already set, so that second run goes straight
     * to the send.
     */
    private void trackEvent(final DataTracker.CmdDataTrackerRequest dataTrackerRequest) {
        if (dataTrackerRequest == null) {
            return;
        }
        if (TextUtils.isEmpty(dataTrackerRequest.getTopic())) {
            dataTrackerRequest.topic(DEFAULT_TOPIC);
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtil.getInstance().getSingleExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    trackEvent(dataTrackerRequest);
                }
            });
        } else {
            if (mIsImmediate) {
                dataTrackerRequest.trackImmediate();
            } else {
                dataTrackerRequest.track();
            }
        }
    }
}
