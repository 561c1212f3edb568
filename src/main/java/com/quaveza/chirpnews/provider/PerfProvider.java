package com.quaveza.chirpnews.provider;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.open.qbase.perf.IPerfProvider;

/**
 * The app's settings for the performance monitor.
 */
public class PerfProvider implements IPerfProvider {

    /** None of its own: the monitor's default exclusions apply. */
    @Override
    public String getWhiteNetHost() {
        return "";
    }

    /** 10% of launches are sampled. */
    @Override
    public int getPerfRate() {
        return 1000;
    }

    @Override
    public boolean isTraceDebugable() {
        return App.debug;
    }

    @Override
    public boolean isTraceLogable() {
        return App.debug;
    }

    @Override
    public String getPkgVersion() {
        return AppUtil.getAppVersionName();
    }

    @Override
    public String getPkgName() {
        return App.get().getPackageName();
    }
}
