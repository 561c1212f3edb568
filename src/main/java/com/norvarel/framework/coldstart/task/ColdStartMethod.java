package com.norvarel.framework.coldstart.task;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * desc  : 标识该方法需要异步执行
 */
public interface ColdStartMethod extends ITask {

    /**
     * 需要运行在哪个线程
     * @return
     */
    Executor runOn();

    /**
     * 依赖task的id列表
     * @return
     */
    List<String> dependsOn();

    /**
     * 方法的唯一id
     * @return
     */
    String methodId();

    /**
     * method调用级别
     * @return
     */
    int priority();

    /**
     * When true, the method is meant to run only in the app's main process.
     */
    boolean onlyExecuteInMainPro();

}
