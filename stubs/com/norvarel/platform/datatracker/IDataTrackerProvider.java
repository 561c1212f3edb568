// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): what the app gives the tracker.
package com.norvarel.platform.datatracker;

import java.util.Map;

public interface IDataTrackerProvider {
    boolean isDebugMode();

    String getMemberId();

    long getGlobalTimestamp();

    IStrategy getTrackerStrategy();

    void postString(String url, Map<String, String> header, String content, HttpRequestCallback callback);

    String getVestName();

    /** Topic of version-3 ("inno") events; "" when the app has none. */
    String getInnoTopic();
}
