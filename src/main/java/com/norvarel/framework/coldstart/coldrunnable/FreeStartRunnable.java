/*
 * Runs a task once without waiting or releasing. Its init is timed by the wall clock and the
 * thread CPU clock, and its record shows zero wait and zero release cost.
 */
package com.norvarel.framework.coldstart.coldrunnable;

import android.app.Application;
import android.os.SystemClock;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.TaskRecord;

public class FreeStartRunnable extends BaseStartRunnable {

    FreeStartRunnable(Application context) {
        super(context);
    }

    FreeStartRunnable(Application context, ColdStartTask coldStartTask) {
        super(context, coldStartTask);
    }

    @Override
    protected void runTask() {
        try {
            long runSystemTime = System.currentTimeMillis();
            long runThreadTime = SystemClock.currentThreadTimeMillis();
            coldStartTask.init(context);
            long doneSystemTime = System.currentTimeMillis();
            long doneThreadTime = SystemClock.currentThreadTimeMillis();
            TaskRecord taskRecord = new TaskRecord(0, runSystemTime, runThreadTime, doneSystemTime, doneThreadTime, 0);
            coldStartTask.onTaskDone(taskRecord);
        } catch (Throwable e) {
            // A Throwable from init or onTaskDone is only printed, so a failed task reports no
            // TaskRecord and no handler hears of it.
            e.printStackTrace();
        }
    }
}
