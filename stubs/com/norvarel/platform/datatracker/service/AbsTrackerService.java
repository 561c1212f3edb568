// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker), a vendor SDK not served: a
// tracker service's engine. Events are handed to the subclass's store on its scheduler; at the
// strategy's count or period the stored ones are uploaded batch by batch (POST, a JSON array of the
// events' data) to the subclass's server and cleared; an event the store refuses goes out alone.
package com.norvarel.platform.datatracker.service;

import android.content.Context;

import com.norvarel.platform.datatracker.IStrategy;
import com.norvarel.platform.datatracker.TrackEvent;
import com.norvarel.platform.datatracker.TrackerService;
import com.norvarel.platform.datatracker.utils.TrackerLog;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AbsTrackerService<E extends TrackEvent> implements TrackerService<E> {
    private static final String TAG = "AbsTrackerService";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "dataTracker_timer");
        t.setDaemon(true);
        return t;
    });

    protected final Context mContext;
    private final IStrategy mStrategy;
    private final TrackerService mBackupTrackerService;
    /** Events stored since the last upload (scheduler thread only). */
    private int mStored;

    public AbsTrackerService(Context context, IStrategy strategy, TrackerService backupTrackerService) {
        mContext = context;
        mStrategy = strategy;
        mBackupTrackerService = backupTrackerService;
        long period = getPeriodSeconds();
        if (period > 0) {
            TIMER.scheduleWithFixedDelay(() -> getTrackerScheduler().execute(this::upload), period, period, TimeUnit.SECONDS);
        }
    }

    protected abstract ExecutorService getTrackerScheduler();

    protected abstract boolean addTrackEvent(E event);

    protected abstract List<E> getBatchTrackEvents(int batchEventCount);

    protected abstract boolean clearTrackEvents(List<E> events);

    protected abstract E make(Map<String, Object> map);

    protected abstract String getServerAddress();

    protected abstract HashMap<String, String> getPostHead(String requestURL, String jsonString);

    protected abstract HashMap<String, String> getPostHead(String cmdVersion, String requestURL, boolean useTrackerV3);

    protected int getBatchEventCount() {
        return mStrategy == null ? 20 : mStrategy.getBatchEventCount();
    }

    protected long getPeriodSeconds() {
        return mStrategy == null ? 60 : mStrategy.getPostPeriodSeconds();
    }

    protected int getMaxEventCount() {
        return mStrategy == null ? 10 : mStrategy.getPostMaxEventCount();
    }

    protected TrackerService getBackupTrackerService() {
        return mBackupTrackerService;
    }

    /** "push" for "com.app:push"; "" for a name without a colon. */
    protected String getProcessNameSuffix(String processName) {
        int colon = processName == null ? -1 : processName.indexOf(':');
        return colon < 0 ? "" : processName.substring(colon + 1);
    }

    @Override
    public void onEvent(Map<String, Object> data) {
        getTrackerScheduler().execute(() -> keep(make(data)));
    }

    @Override
    public void onEvent(E event) {
        getTrackerScheduler().execute(() -> keep(event));
    }

    @Override
    public void onEvent(List<E> events) {
        getTrackerScheduler().execute(() -> {
            for (E event : events) {
                keep(event);
            }
        });
    }

    private void keep(E event) {
        if (!addTrackEvent(event)) {
            post(event);
            return;
        }
        if (++mStored >= getMaxEventCount()) {
            mStored = 0;
            // queued, so it runs after the store's own queued save
            getTrackerScheduler().execute(this::upload);
        }
    }

    /** Uploads the stored events batch by batch, clearing each one sent; stops at a failure. */
    protected void upload() {
        List<E> batch;
        while ((batch = getBatchTrackEvents(getBatchEventCount())) != null && !batch.isEmpty()) {
            try {
                send(batch);
            } catch (Exception e) {
                onPostFailed(batch, e);
                return;
            }
            if (!clearTrackEvents(batch)) {
                return;
            }
        }
    }

    protected void post(E event) {
        post(Collections.singletonList(event));
    }

    protected void post(List<E> events) {
        getTrackerScheduler().execute(() -> {
            try {
                send(events);
            } catch (Exception e) {
                onPostFailed(events, e);
            }
        });
    }

    public void onPostFailed(List<E> events, Throwable throwable) {
        TrackerLog.d(TAG, "upload of " + (events == null ? 0 : events.size()) + " events failed: " + throwable);
    }

    private void send(List<E> events) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (E event : events) {
            json.append(json.length() > 1 ? "," : "").append(event.toJson());
        }
        String body = json.append(']').toString();
        String url = getServerAddress();
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
        for (Map.Entry<String, String> header : getPostHead(url, body).entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String reply = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful() || new JSONObject(reply).optInt("code", -1) != 0) {
                throw new IOException("upload refused: " + response.code() + " " + reply);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
