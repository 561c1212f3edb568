/*
 * Feeds the cold-start framework its settings: no tasks, a report switch and a version string read
 * from ISwitchService feature items, a fixed report strategy, and privacy consent derived from
 * PrivacyUtil. The switch service is looked up through QKServiceManager on each call. Both
 * feature-based answers therefore follow whatever items it holds at that moment.
 */
package com.quaveza.chirpnews.provider.coldstart;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.ReportStrategy;
import com.norvarel.framework.coldstart.provider.IColdStartProvider;
import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.open.qbase.abswitch.ISwitchService;
import com.norvarel.open.qbase.abswitch.model.FeaturesItemModel;
import com.norvarel.open.qbase.coldstart.SparkColdProvider;
import com.quaveza.chirpnews.util.PrivacyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColdStartProvider extends SparkColdProvider implements IColdStartProvider {
    @Override
    public List<ColdStartTask> getTask() {
        return new ArrayList<>();
    }

    @Override
    public boolean isOpenReportColdStart() {
        // Reporting defaults to on; only an existing 'rz_cold_start_report' item whose enable is 0
        // returns false, while a missing item or any other enable value returns true.
        final ISwitchService service = QKServiceManager.get(ISwitchService.class);
        final FeaturesItemModel feature = service.getFeaturesItem("rz_cold_start_report");
        if (feature != null) {
            if (feature.enable == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean agreePrivacy() {
        return !PrivacyUtil.isPrivacyEnable();
    }

    @Override
    public List<ColdStartTask> getSecondaryTask() {
        return null;
    }

    @Override
    public String coldStartVersion() {
        final ISwitchService service = QKServiceManager.get(ISwitchService.class);
        final FeaturesItemModel feature = service.getFeaturesItem("rz_cold_start_version");

        // Defaults to "v2"; the item, its config and the 'spark_cold_start_version' key must all
        // be present to override it, e.g. a config {"spark_cold_start_version":"v3"} returns "v3".
        String v = "v2";

        if (feature != null) {
            final JsonObject config = feature.getConfig();
            if (config != null) {
                final JsonElement jsonElement = config.get("spark_cold_start_version");
                if (jsonElement != null) {
                    v = jsonElement.getAsString();
                }
            }
        }

        return v;
    }

    @Override
    public ReportStrategy reportStrategy() {
        return ReportStrategy.REPORT_AFTER_ACTIVITY_ON_CREATE;
    }

    @Override
    public Map<String, Object> getBizOffConfigMap() {
        return null;
    }
}
