/*
 * Callback that receives the task and the exception caught while running it in the pool.
 */
package com.norvarel.framework.coldstart.coldrunnable;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;

/**
 * 异步任务实际运行在线程池中，外界无法通过try catch获取异常信息
 * 在线程池中异常时回调通知
 */
public interface ITaskErrorHandler {

    void onError(ColdStartTask coldStartTask, Throwable e);
}
