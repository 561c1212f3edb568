package com.norvarel.framework.coldstart.coldrunnable;

import android.app.Application;

import com.norvarel.framework.coldstart.coldqueue.TaskQueueDealUtil;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;

import java.util.List;

public class ColdStartRunnable extends DependRunnable {
    ColdStartRunnable(Application context) {
        super(context);
    }

    ColdStartRunnable(Application context, ColdStartTask coldStartTask, List<ColdStartTask> mTasks, ITaskErrorHandler errorHandler, DependRunnable.TaskDoneCallback taskDoneCallback) {
        super(context, coldStartTask, mTasks, errorHandler, taskDoneCallback);
    }


    /**
     * Replaces DependRunnable's unconditional release and does not call super. Outside the main
     * process, dependents are released only when the task locks, as after a run.
     */
    @Override
    public void dealInIllegalProcess() {
        if (coldStartTask.isNeedLock()) {
            TaskQueueDealUtil.releaseTask(TAG, coldStartTask, mTasks);
        }
    }
}
