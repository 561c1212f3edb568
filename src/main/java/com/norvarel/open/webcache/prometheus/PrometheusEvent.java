package com.norvarel.open.webcache.prometheus;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.platform.datatracker.TrackEvent;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * One offline-cache tracker event: a new one from its data (a fresh log id, now, the app's version
 * and network), or one read back from the database.
 */
public class PrometheusEvent extends TrackEvent {

    public PrometheusEvent(Map<String, Object> map) {
        this(0, UUID.randomUUID().toString(), AppUtil.getAppVersionName(), String.valueOf(AppUtil.getAppVersion()),
                System.currentTimeMillis(), NetworkUtil.getNetwork(App.get()), new JSONObject(map).toString());
    }

    public PrometheusEvent(long dbId, String logId, String versionName, String versionCode, long eventTime,
                           String networkType, String data) {
        super(dbId, logId, versionName, versionCode, eventTime, networkType, data);
    }
}
