/*
 * Wraps a cold-start task in a Runnable. It first sets the running thread's priority from the
 * task. When the task is limited to the main process and this is another process, it calls a
 * subclass hook instead. Otherwise it runs the subclass's runTask and, in the main process only,
 * logs the wall-clock cost.
 */
package com.norvarel.framework.coldstart.coldrunnable;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.core.utils.ProcessUtil;

public abstract class BaseStartRunnable implements Runnable {
    protected ColdStartTask coldStartTask;
    protected Application context;
    protected String TAG;

    BaseStartRunnable(Application context) {
        this.context = context;
        TAG = this.getClass().getName();
    }

    BaseStartRunnable(Application context, ColdStartTask coldStartTask) {
        this.coldStartTask = coldStartTask;
        this.context = context;
        TAG = this.getClass().getName();
    }

    public BaseStartRunnable with(ColdStartTask coldStartTask) {
        this.coldStartTask = coldStartTask;
        return this;
    }

    @Override
    public void run() {
        // A runnable built without a task, and never given one through with, does nothing when
        // run.
        if (coldStartTask == null) {
            return;
        }
        // Priority is applied to whichever pool thread runs this, before the process check.
        Process.setThreadPriority(coldStartTask.priority());
        if (coldStartTask.onlyExecuteInMainPro() && !ProcessUtil.isMainProcess(context)) {
            dealInIllegalProcess();
            return;
        }
        long executeTime = System.currentTimeMillis();
        runTask();
        if (ProcessUtil.isMainProcess(context)) {
            Log.d(TAG + "_cost", coldStartTask.methodId() + " cost time is " + (System.currentTimeMillis() - executeTime));
        }
    }

    /**
     * 如果执行不合法，需要子类自己处理
     */
    protected void dealInIllegalProcess() {
    }

    protected abstract void runTask();

}
