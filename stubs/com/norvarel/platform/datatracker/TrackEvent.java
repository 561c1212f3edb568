// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): an event as the tracker
// services keep it (its row id, log id, app version, time, network) with its data as JSON.
package com.norvarel.platform.datatracker;

public class TrackEvent {
    private final long dbId;
    private final String logId;
    private final String versionName;
    private final String versionCode;
    private final long eventTime;
    private final String networkType;
    private final String data;

    public TrackEvent(long dbId, String logId, String versionName, String versionCode, long eventTime,
                      String networkType, String data) {
        this.dbId = dbId;
        this.logId = logId;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.eventTime = eventTime;
        this.networkType = networkType;
        this.data = data;
    }

    public long getDbId() {
        return dbId;
    }

    public String getLogId() {
        return logId;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getNetworkType() {
        return networkType;
    }

    /** The event's data, the JSON object that is uploaded. */
    public String toJson() {
        return data;
    }
}
