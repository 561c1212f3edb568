/*
 * Runs one cold-start task, catching any failure from its init, and records its timing. A locking
 * task first blocks in waitMetCondition until its conditions are met. After running, it is
 * released against the shared task list so the tasks that depend on it can proceed. A non-locking
 * task runs at once. Outside the main process, a main-only task is released without running.
 */
package com.norvarel.framework.coldstart.coldrunnable;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import com.norvarel.framework.coldstart.coldqueue.TaskQueueDealUtil;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.TaskRecord;

import java.util.List;

public class DependRunnable extends BaseStartRunnable {
    /**
     * 存放其他依赖的任务
     */
    protected List<ColdStartTask> mTasks;
    /**
     * 异常回调
     */
    private ITaskErrorHandler errorHandler;
    /**
     * 当前task执行完毕的回调
     */
    private TaskDoneCallback mTaskDoneCallback;

    DependRunnable(Application context) {
        super(context);
    }

    DependRunnable(Application context, ColdStartTask coldStartTask, List<ColdStartTask> mTasks, ITaskErrorHandler errorHandler, TaskDoneCallback taskDoneCallback) {
        super(context, coldStartTask);
        this.mTasks = mTasks;
        this.mTaskDoneCallback = taskDoneCallback;
        this.errorHandler = errorHandler;
    }


    @Override
    public void runTask() {
        // Non-locking tasks pass the current time as the wait start, so the wait they record is
        // near zero.
        if (coldStartTask.isNeedLock()) {
            executeTask();
        } else {
            runAndRecordTime(System.currentTimeMillis());
        }
    }

    /**
     * 等待依赖条件满足后执行当前任务
     */
    private void executeTask() {
        Log.d(TAG + "_waiting", coldStartTask.methodId() + " waiting " + coldStartTask.conditionLeft() + " conditions...");
        long waitTime = System.currentTimeMillis();
        coldStartTask.beforeWait();
        boolean interrupted = false;
        // The wait is retried after each interrupt, so the task never runs before its conditions
        // are met. The interrupt flag is restored only after the run, so it does not break the
        // next wait.
        while (true) {
            try {
                coldStartTask.waitMetCondition();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                e.printStackTrace();
                if (null != errorHandler)
                    errorHandler.onError(coldStartTask, e);
            }
        }
        // Passes the time waiting began, not the run start.
        runAndRecordTime(waitTime);
        if (mTaskDoneCallback != null) {
            mTaskDoneCallback.onTaskDone();
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    private void runAndRecordTime(long waitTime) {
        Log.d(TAG + "_met", coldStartTask.methodId() + " conditions met, running...");
        //记录开始执行的系统环境信息
        long runSystemTime = System.currentTimeMillis();
        long runThreadTime = SystemClock.currentThreadTimeMillis();
        coldStartTask.beforeRun();
        //执行任务
        doInEachProcess();
        long runEndSystemTime = System.currentTimeMillis();
        // Release comes after init, so dependents go only once this task has run, even if init
        // threw.
        if (coldStartTask.isNeedLock()) {
            TaskQueueDealUtil.releaseTask(TAG, coldStartTask, mTasks);
        }
        //释放依赖所耗时间
        long cost = System.currentTimeMillis() - runEndSystemTime;
        long doneSystemTime = System.currentTimeMillis();
        long doneThreadTime = SystemClock.currentThreadTimeMillis();
        TaskRecord taskRecord = new TaskRecord(waitTime, runSystemTime, runThreadTime, doneSystemTime, doneThreadTime, cost);
        Log.d(TAG + "_done", coldStartTask.methodId() + " run done! " + taskRecord.toString());
        coldStartTask.onTaskDone(taskRecord);

    }

    @Override
    protected void dealInIllegalProcess() {
        super.dealInIllegalProcess();
        // Releases even though the task did not run, so tasks waiting on it are still released.
        TaskQueueDealUtil.releaseTask(TAG, coldStartTask, mTasks);
    }

    /**
     * 每个进程都需要执行
     */
    private void doInEachProcess() {
        // Throwable is caught so that a failing init still reaches release and onTaskDone.
        try {
            coldStartTask.init(context);
        } catch (Throwable e) {
            e.printStackTrace();
            if (null != errorHandler)
                errorHandler.onError(coldStartTask, e);
        }
    }

    public interface TaskDoneCallback {
        void onTaskDone();
    }
}
