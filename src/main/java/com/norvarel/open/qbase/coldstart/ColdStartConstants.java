/*
 * Holds the string keys that name cold-start tasks. The Spark task enums pass them to
 * ColdStartTask.Builder.reportKey, and FAST_LOGIN also lists EVENT_DATA_TRACKER in its
 * dependsOnIds. The class extends the framework's ColdStartConstants, so code in this package also
 * reaches canUseV1 and onlyUseV0 through it.
 */
package com.norvarel.open.qbase.coldstart;

public class ColdStartConstants extends com.norvarel.framework.coldstart.ColdStartConstants {

    /**
     * Keep each value stable: FAST_LOGIN names its dependency by the literal value of
     * EVENT_DATA_TRACKER, so renaming that value changes what it depends on.
     */
    public static final String EVENT_DATA_TRACKER = "data_tracker";
    public static final String EVENT_USER_INFO = "user_info";
    public static final String EVENT_PLAYER = "player";
    public static final String EVENT_ROUTER = "router";
    public static final String EVENT_OAID = "oa_id";
    public static final String EVENT_PERF = "perf";
    public static final String EVENT_QRUNTIME_FAST_INIT = "qruntime_fast_init";
    public static final String EVENT_QRUNTIME_LATE_INIT = "qruntime_late_init";
    public static final String EVENT_SHARE = "share";
    public static final String EVENT_FAST_LOGIN = "fast_login";
    public static final String EVENT_INNO_SDK_MAIN = "inno_sdk";
    public static final String EVENT_INNO_SDK_ASYNC = "inno_sdk_async";
    public static final String EVENT_CPC = "cpc";
    public static final String EVENT_SHELL_AD = "shell_ad";
    public static final String EVENT_SHELL_AD_ASYNC = "shell_ad_init_async";

    public static final String EVENT_COLD_START_REPORT_UTIL_INIT = "cold_start_report_util_init";
    public static final String EVENT_ATTACH_BASE_CONTEXT = "attach_base_context";
    public static final String EVENT_BETWEEN_ATTACH_AND_CREATE = "between_attach_and_create";

    public static final String EVENT_MULTI_DEX = "multi_dex";

}
