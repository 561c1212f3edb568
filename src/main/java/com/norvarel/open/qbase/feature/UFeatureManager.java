package com.norvarel.open.qbase.feature;

import android.content.Context;

import com.norvarel.framework.core.service.QKServiceManager;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.Map;

/**
 * Reports the user features that the app defines (IUFeatureProvider, registered with
 * QKServiceManager) while its switch is on; without a provider there is nothing to report.
 */
public class UFeatureManager {
    private static final UFeatureManager INSTANCE = new UFeatureManager();

    public static UFeatureManager getInstance() {
        return INSTANCE;
    }

    public void reportUserFeature(Context context) {
        IUFeatureProvider provider = QKServiceManager.get(IUFeatureProvider.class);
        if (provider == null || !provider.isReportOn()) {
            return;
        }
        Map<String, String> features = provider.onCustomUFeature();
        if (features == null || features.isEmpty()) {
            return;
        }
        DataTracker.newEvent().page("UFeature").event("user_feature").platform("android").extendInfo(features).track();
    }
}
