/*
 * Supplies the tracking library with host-app details and networking: the debug flag and member id
 * come from AllsparkUtils and UserInfoManager, timestamps come from the device clock, batching
 * limits come from a fixed strategy, and uploads go through the NAPI HTTP module. Subclasses
 * inherit all of these and still provide the rest of IDataTrackerProvider.
 */
package com.norvarel.open.qbase.tracker;

import com.norvarel.framework.http.napi.HttpRequest;
import com.norvarel.framework.http.napi.NAPIModule;
import com.norvarel.framework.http.napi.handler.StringRequestHandler;
import com.norvarel.open.qbase.account.UserInfoManager;
import com.norvarel.open.qbase.utils.AllsparkUtils;
import com.norvarel.platform.datatracker.HttpRequestCallback;
import com.norvarel.platform.datatracker.IDataTrackerProvider;
import com.norvarel.platform.datatracker.IStrategy;

import java.util.Map;

public abstract class BaseTrackerProvider implements IDataTrackerProvider {

    @Override
    public boolean isDebugMode() {
        return AllsparkUtils.isDebugMode();
    }

    @Override
    public String getMemberId() {
        return UserInfoManager.getMemberId();
    }

    @Override
    public long getGlobalTimestamp() {
        // The device wall clock is used, so the value shifts if the system time is changed.
        return System.currentTimeMillis();
    }

    @Override
    public IStrategy getTrackerStrategy() {
        // A new strategy object is built on each call, but its values never change: 60 seconds, 20
        // events and 20 per batch.
        return new IStrategy() {

            @Override
            public long getPostPeriodSeconds() {
                return 60L;
            }

            @Override
            public int getPostMaxEventCount() {
                return 20;
            }

            @Override
            public int getBatchEventCount() {
                return 20;
            }
        };
    }

    @Override
    public void postString(String url, Map<String, String> header, String content, final HttpRequestCallback callback) {
        // Each NAPI outcome is passed on to the tracker callback without the HttpRequest; with a
        // null callback the post still runs but its result is ignored.
        NAPIModule.napi().postString(url, header, content, new StringRequestHandler() {
            @Override
            public void onSuccess(HttpRequest request, int statusCode, String content) {
                if (callback == null) {
                    return;
                }

                callback.onSuccess(statusCode, content);
            }

            @Override
            public void onFailed(HttpRequest request, String errorMsg, Throwable tr) {
                if (callback == null) {
                    return;
                }

                callback.onFailed(errorMsg, tr);

            }

            @Override
            public void onCancel(HttpRequest request) {
                if (callback == null) {
                    return;
                }

                callback.onCancel();
            }
        });
    }

    @Override
    public String getVestName() {
        return null;
    }
}
