/*
 * Supplies the cold-start framework with app identity values from AllsparkUtils and with two task
 * lists built from the Spark enums. Main-thread tasks come from SparkMainMethodEnum and async
 * tasks from SparkAsyncMethodEnum. Being abstract, it leaves coldStartVersion(), which it calls
 * below, to a subclass or to the interface.
 */
package com.norvarel.open.qbase.coldstart;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.provider.IColdStartProvider;
import com.norvarel.open.qbase.utils.AllsparkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Allspark 冷启动任务提供功能
 */
public abstract class SparkColdProvider implements IColdStartProvider {

    @Override
    public String getVersionCode() {
        return AllsparkUtils.getVersionCode();
    }

    @Override
    public String getNativeId() {
        return AllsparkUtils.getNativeId();
    }

    @Override
    public String getBuildType() {
        return AllsparkUtils.getBuildType();
    }

    @Override
    public List<ColdStartTask> getSparkMainTask() {
        // values() returns constants in declaration order, so the list starts with OA_ID and ends
        // with FAST_LOGIN, the same order the enum declares.
        SparkMainMethodEnum[] smmes = SparkMainMethodEnum.values();
        List<ColdStartTask> list = new ArrayList<>();
        for (SparkMainMethodEnum smme : smmes) {
            list.add(smme.task);
        }
        return list;
    }

    @Override
    public List<ColdStartTask> getSparkSecondaryTask() {
        // Returns null rather than an empty list for a V0-only version, which matches
        // ColdStartInitTask: its V0 path runs the full QApp.init and never queues the late task.
        if (ColdStartConstants.onlyUseV0(coldStartVersion())) return null;
        SparkAsyncMethodEnum[] sames = SparkAsyncMethodEnum.values();
        List<ColdStartTask> list = new ArrayList<>();
        for (SparkAsyncMethodEnum same : sames) {
            list.add(same.task);
        }
        return list;
    }

    @Override
    public Map<String, Object> getBizOffConfigMap() {
        return null;
    }

    @Override
    public boolean notSort() {
        return false;
    }

    @Override
    public boolean sparkNotSort() {
        return true;
    }
}
