package com.norvarel.framework.coldstart.task;

import com.norvarel.framework.coldstart.model.TaskRecord;

/**
 * desc  : method执行时的回调
 */
public interface MethodCallback {

    /**
     * 等待的时候回调
     */
    void beforeWait();

    /**
     * 开始执行的时候回调
     */
    void beforeRun();

    /**
     * 执行完毕之后回调
     */
    void onTaskDone(TaskRecord record);
}
