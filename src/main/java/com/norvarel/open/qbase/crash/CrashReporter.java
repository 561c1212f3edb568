/*
 * Uploads crash records that BaseBuglyCrashHandleCallback stored in the MMKV store named by
 * MMAP_ID, sending one tracking event per record. reportCrash runs only in the main process and
 * walks every stored key. For each non-empty record it calls reportSingle and then deletes the
 * key. reportSingle turns the JSON record into a string map, fillSdkInfo tags that map with the
 * owning module by matching the stack text against stackMark, and DataTracker sends it. The
 * constants double as the JSON field names that both classes share.
 */
package com.norvarel.open.qbase.crash;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.platform.datatracker.DataTracker;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 如果crash归属于qbase，重新组装数据，上传埋点
 */
public class CrashReporter {

    public static final String EVENT = "allspark_error";
    public static final String MMAP_ID = "_allspark_crash";
    public static final String VERSION = "version";
    public static final String CRASH_TYPE = "crash_type";
    public static final String ERROR_TYPE = "error_type";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String ERROR_STACK = "error_stack";
    public static final String ERROR_TIME = "error_time";
    public static final String PLATFORM = "android";
    public static final String PAGE = "allspark_app";
    public static final String ALLSPARK_VERSION = "allspark_version";
    public static final String TOPIC = "mid_allspark";
    public static final String MODULE_UNKNOWN = "unknown";
    public static final String MODULE_ALLSPARK = "allspark";
    public static final String OV = "ov";
    public static final String NATIVE_ID = "native_id";


    public static final String BELONGS = "belongs";
    /**
     * Maps a package-name prefix found in a stack trace to a module name. Every entry maps to
     * MODULE_ALLSPARK, so HashMap iteration order does not change the result.
     */
    private static Map<String, String> stackMark;

    static{
        stackMark = new HashMap();
        stackMark.put("com.norvarel.qukan", MODULE_ALLSPARK);
        stackMark.put("com.norvarel.qu.open", MODULE_ALLSPARK);
        stackMark.put("com.norvarel.platform", MODULE_ALLSPARK);
        stackMark.put("com.norvarel.open", MODULE_ALLSPARK);
        stackMark.put("com.norvarel.framework", MODULE_ALLSPARK);
        stackMark.put("com.norvarel.compontent", MODULE_ALLSPARK);
        stackMark.put("com.norvarel.bridge", MODULE_ALLSPARK);
        stackMark.put("com.innotech", MODULE_ALLSPARK);
    }

    /**
     * 确保只有主进程触发上传操作
     * @param context
     */
    public static void reportCrash(Context context) {

        if(!ProcessUtil.isMainProcess(context)){
            return;
        }
        try {
            MMKV mmkv = MMKV.mmkvWithID(MMAP_ID, MMKV.MULTI_PROCESS_MODE);
            String[] keys = mmkv.allKeys();
            // allKeys may give null or an empty array; either way there is nothing to send.
            if (keys == null || keys.length < 1) {
                return;
            }
            for (String key : keys) {
                String jsonStr = mmkv.getString(key, "");
                if (!TextUtils.isEmpty(jsonStr)) {
                    reportSingle(jsonStr, context);
                    // The key is removed once reportSingle returns, which also happens when
                    // parsing or tracking failed, since reportSingle catches its own exceptions.
                    // So each stored record is attempted at most once.
                    mmkv.remove(key);
                }
            }
            mmkv.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void reportSingle(String jsonStr, Context context) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            Iterator<String> iterator = obj.keys();
            HashMap<String, String> extendInfo = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object valueObj = obj.get(key);
                // Every value becomes its string form, so numeric fields such as crash_type and
                // error_time are sent as text.
                extendInfo.put(key, valueObj == null ? "" : valueObj.toString());
            }
            fillSdkInfo(extendInfo);
            DataTracker.newInnoEvent()
                    .topic(TOPIC)
                    .event(CrashReporter.EVENT)
                    .page(CrashReporter.PAGE)
                    .platform(CrashReporter.PLATFORM)
                    .extendInfo(extendInfo)
                    .track();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stack containing "com.norvarel.open.qbase.crash" matches "com.norvarel.open" and gives belongs
     * "allspark". A stack with no mark gives "unknown", and the stack is then removed. A null
     * input is ignored.
     */
    private static void fillSdkInfo(HashMap<String, String> extendInfo) {
        if (extendInfo == null) {
            return;
        }
        String belongs = MODULE_UNKNOWN;
        String stackInfo = extendInfo.get(ERROR_STACK);
        Iterator<String> iterator = stackMark.keySet().iterator();

        while (iterator.hasNext()) {
            String mark = iterator.next();
            // This is a plain substring test, so the mark need not sit at a package boundary. A
            // stack that is null or empty never matches.
            if (!TextUtils.isEmpty(stackInfo) && stackInfo.contains(mark)) {
                belongs = stackMark.get(mark);
                break;
            }
        }
        extendInfo.put(BELONGS, belongs);
        // The reported SDK version is this literal on every event.
        extendInfo.put(ALLSPARK_VERSION, "1.0.0");
        if (MODULE_UNKNOWN.equals(belongs)) {
            //非本sdk版本功能之内的内容，不用上传stack
            extendInfo.remove(ERROR_STACK);
        }
    }

}
