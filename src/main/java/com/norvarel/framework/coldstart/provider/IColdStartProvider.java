package com.norvarel.framework.coldstart.provider;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.ReportStrategy;

import java.util.List;
import java.util.Map;

/**
 * 冷启动抽象生产者
 * 包括各异化配置
 */
public interface IColdStartProvider extends ISparkColdProvider {
    /**
     * 版本号
     *
     * @return 版本
     */
    String coldStartVersion();

    /**
     * 隐私合规标识
     *
     * @return 配置值
     */
    boolean agreePrivacy();

    /**
     * 主线程首屏必须执行的task
     *
     * @return 任务数组
     */
    List<ColdStartTask> getTask();

    /**
     * 次优先级线程执行的task
     *
     * @return 任务数组
     */
    List<ColdStartTask> getSecondaryTask();
    
    /**
     * 是否需要上报冷启数据
     * @return 是否需要上报冷启数据
     */
    boolean isOpenReportColdStart();

    /**
     * 上报时机
     *
     * @return 策略代码
     */
    ReportStrategy reportStrategy();

    /**
     * 取上报时附带的业务配置
     *
     * @return 配置表
     */
    Map<String, Object> getBizOffConfigMap();

    /**
     * 是否不对任务进行排序
     *
     * @return true 不排序
     */
    boolean notSort();
}
