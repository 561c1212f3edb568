package com.norvarel.framework.coldstart.provider;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;

import java.util.List;

/**
 * Spark冷启动抽象生产者
 */
public interface ISparkColdProvider {

    /**
     * spark的版本号
     *
     * @return spark的Version Code
     */
    String getVersionCode();

    /**
     * 编译类型
     *
     * @return 编译类型
     */
    String getBuildType();

    /**
     * 上报时附带的native id
     *
     * @return native id
     */
    String getNativeId();

    /**
     * Spark主线程首屏必须执行的task
     *
     * @return 任务数组
     */
    List<ColdStartTask> getSparkMainTask();

    /**
     * Spark次优先级执行的task
     *
     * @return 任务数组
     */
    List<ColdStartTask> getSparkSecondaryTask();

    /**
     * 是否不对Spark任务进行排序
     *
     * @return true 不排序
     */
    boolean sparkNotSort();
}
