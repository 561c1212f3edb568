/*
 * Lists the cold-start tasks that run off the main thread. SparkColdProvider returns each
 * constant's task as the secondary list, and ColdStartInitTask submits QRUNTIME_LATE to the thread
 * pool after QApp.fastInit.
 */
package com.norvarel.open.qbase.coldstart;

import android.app.Application;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.task.ITask;
import com.norvarel.qu.open.QApp;

/**
 * 异步启动初始化
 */
public enum SparkAsyncMethodEnum {
    /**
     * This is the only task in these files built with needLock(true).
     */
    QRUNTIME_LATE(new ColdStartTask.Builder().reportKey(ColdStartConstants.EVENT_QRUNTIME_LATE_INIT).needLock(true).task(new ITask() {
        @Override
        public void init(Application application) {
            QApp.lateInit(application);
        }
    }).build());

    public ColdStartTask task;

    SparkAsyncMethodEnum(ColdStartTask task) {
        this.task = task;
    }
}
