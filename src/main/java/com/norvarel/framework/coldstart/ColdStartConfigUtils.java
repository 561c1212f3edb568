/*
 * Forwards cold-start configuration queries to one provider, looked up through QKServiceManager
 * and cached in a static field. When no provider is registered, each accessor except getNativeId
 * returns a fixed fallback instead of failing. The fallbacks are null task lists, report strategy
 * and off-config map, sorting enabled, reporting on, version v2, privacy not agreed, and "default"
 * for version code and build type. getNativeId has no fallback and always asks the provider. The
 * queue manager reads its task lists, sort flags and privacy state from here.
 */
package com.norvarel.framework.coldstart;

import android.text.TextUtils;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.ReportStrategy;
import com.norvarel.framework.coldstart.provider.IColdStartProvider;
import com.norvarel.framework.coldstart.provider.ISparkColdProvider;
import com.norvarel.framework.coldstart.report.ColdStartReportUtil;
import com.norvarel.framework.core.service.QKServiceManager;

import java.util.List;
import java.util.Map;

/**
 * 提供brick架构的Config类相关接口
 */
public class ColdStartConfigUtils {
    /**
     * Cached provider. While the lookup yields null it is retried on every call; once non-null it
     * is kept and never cleared here.
     */
    private static IColdStartProvider coldStartProvider;


    /**
     * 获取冷启动provider
     */
    private static IColdStartProvider getColdStartProvider() {
        if (coldStartProvider == null) {
            coldStartProvider = QKServiceManager.get(IColdStartProvider.class);
        }

        return coldStartProvider;
    }

    /**
     * 获取brick架构业务task
     */
    public static List<ColdStartTask> getBizMainTask() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            // A null list here becomes an empty list in the queue manager before any task is read.
            return null;
        }
        return provider.getTask();
    }

    /**
     * 获取brick架构业务B端task
     */
    public static List<ColdStartTask> getBizSecondaryTask() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            return null;
        }
        return provider.getSecondaryTask();
    }

	/**
     * 是否不进行拓扑排序
     */
    public static boolean bizNotSort() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            // Returning false keeps sorting on when no provider exists, so tasks are topologically
            // ordered by default.
            return false;
        }
        return provider.notSort();
    }

    /**
     * 是否开启冷启动上报
     */
    public static boolean isOpenReportColdStart() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            // Reporting defaults to enabled when there is no provider.
            return true;
        }
        return provider.isOpenReportColdStart();
    }

    /**
     * 冷启动方式，支持v0、v1、v2
     */
    public static String coldStartVersion() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            // Falling back to v2 makes the queue manager run in multi-thread mode when no provider
            // is registered, because only v2 passes canUseV2.
            return ColdStartConstants.COLD_START_V2;
        }
        return provider.coldStartVersion();
    }


    /**
     * 获取上报策略
     */
    public static ReportStrategy getBizReportModel() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            return null;
        } else {
            return provider.reportStrategy();
        }
    }

    /**
     * 业务方统一关掉一些任务的接口
     */
    public static Map<String, Object> getBizOffConfigMap() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            return null;
        }

        return provider.getBizOffConfigMap();
    }

    /**
     * 获取用户对隐私弹窗是否同意
     */
    public static boolean agreePrivacy() {
        IColdStartProvider provider = getColdStartProvider();
        if (provider == null) {
            return false;
        } else {
            // A launch without consent is flagged for the report before answering. This happens on
            // every call that sees false, and the provider is asked again for the returned value.
            if (!provider.agreePrivacy()) {
                ColdStartReportUtil.markPrivacyLaunch();
            }
            return provider.agreePrivacy();
        }
    }

    public static String getVersionCode() {
        // IColdStartProvider is assignable to ISparkColdProvider, so the same cached provider also
        // answers these spark-level queries.
        ISparkColdProvider provider = getColdStartProvider();
        if (provider == null) {
            return "default";
        }

        return provider.getVersionCode();
    }

    public static String getNativeId() {
        ISparkColdProvider provider = getColdStartProvider();

        // TextUtils.isEmpty treats null and "" alike, so either value throws instead of returning.
        // TaskQueueDealUtil.reportTaskError calls this, so it fails the same way.
        if (TextUtils.isEmpty(provider.getNativeId())) {
            throw new RuntimeException("native id must be set! please check it");
        }

        return provider.getNativeId();
    }

    public static String getBuildType() {
        ISparkColdProvider provider = getColdStartProvider();
        if (provider == null) {
            return "default";
        }

        return provider.getBuildType();
    }

    /**
     * 获取启动期间需要执行spark层的task任务集合
     */
    public static List<ColdStartTask> getSparkMainTask() {
        ISparkColdProvider provider = getColdStartProvider();
        if (provider == null) {
            return null;
        }

        return provider.getSparkMainTask();
    }

    public static List<ColdStartTask> getSparkSecondaryTask() {
        ISparkColdProvider provider = getColdStartProvider();
        if (provider == null) {
            return null;
        }

        return provider.getSparkSecondaryTask();
    }

    /**
     * 是否不进行拓扑排序
     */
    public static boolean sparkNotSort() {
        ISparkColdProvider provider = getColdStartProvider();
        if (provider == null) {
            // Same default as bizNotSort: spark tasks are sorted unless the provider opts out.
            return false;
        }

        return provider.sparkNotSort();
    }




}
