/*
 * Runs the work held back until the user accepts the privacy terms. doAfterAgree submits the
 * pending sensitive task, if any, to its own executor. When multithreading is off, it then runs
 * the spark and business main task lists in one serial pass. It ends by calling
 * ColdStartReportUtil.blockQueue. Declining does nothing.
 */
package com.norvarel.framework.coldstart.privacy;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager;
import com.norvarel.framework.coldstart.coldqueue.TaskQueueDealUtil;
import com.norvarel.framework.coldstart.coldrunnable.ColdRunnableFactory;
import com.norvarel.framework.coldstart.coldrunnable.DependRunnable;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.report.ColdStartReportUtil;

import java.util.ArrayList;
import java.util.List;

public class PrivacyUtil {

    public static final String SP_AGREE = "cold_start_privacy_state";

    /**
     * 执行挂起的敏感任务；未开启多线程时串行执行所有主任务
     */
    public static void doAfterAgree(Context context) {
        if (ColdStartQueueManager.sensitiveTask != null) {
            // The runnable is built with the application context, the spark main task list and a
            // callback that only logs completion.
            ColdStartQueueManager.sensitiveTask.runOn().execute(ColdRunnableFactory.obtainColdStartRunnable((Application) context.getApplicationContext(), ColdStartQueueManager.sensitiveTask,
                    ColdStartQueueManager.sparkMainTasks, null, new DependRunnable.TaskDoneCallback() {
                        @Override
                        public void onTaskDone() {
                            Log.d("SplashActivity", "sensitiveTask finish");
                        }
                    }));
        }

        if (!ColdStartQueueManager.enableMultiThread) {
            //所有任务串联
            List<ColdStartTask> unSensitiveTask = new ArrayList<>();
            if (ColdStartQueueManager.sparkMainTasks != null) {
                unSensitiveTask.addAll(ColdStartQueueManager.sparkMainTasks);
            }
            if (ColdStartQueueManager.bizMainTasks != null) {
                unSensitiveTask.addAll(ColdStartQueueManager.bizMainTasks);
            }
            TaskQueueDealUtil.doSerialTask((Application) context.getApplicationContext(), unSensitiveTask);
        }
        ColdStartReportUtil.blockQueue(context);
    }

    public static void doAfterDeny(Context context) {
        //默认不做任何处理
    }
}
