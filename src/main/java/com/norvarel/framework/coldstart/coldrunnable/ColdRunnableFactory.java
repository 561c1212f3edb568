/*
 * Builds the three runnable kinds for cold-start tasks. Each task gets a time recorder and thread
 * priority chosen by kind, and each runnable handed out goes into a static list for its kind.
 * Once, at class load, it assembles the secondary tasks: spark tasks, plus business tasks when the
 * report strategy waits for async work. A synthetic end task is appended, declared as depending on
 * every locking task among them. executeSecondaryEnd submits only that end task to the launch
 * pool, where it waits and then logs the total async time.
 */
package com.norvarel.framework.coldstart.coldrunnable;

import android.app.Application;
import android.util.Log;

import com.norvarel.framework.coldstart.ColdStartConfigUtils;
import com.norvarel.framework.coldstart.coldqueue.SparkColdStartThreadPool;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.ReportStrategy;
import com.norvarel.framework.coldstart.model.TaskRecord;
import com.norvarel.framework.coldstart.report.ColdStartReportUtil;
import com.norvarel.framework.coldstart.task.ITask;
import com.norvarel.framework.coldstart.task.ITimeRecord;

import java.util.ArrayList;
import java.util.List;

public class ColdRunnableFactory {
    /**
     * Type codes pick the concrete class in obtainRunnable; an unmatched code yields null.
     */
    private static final int TYPE_FREE = 1;
    private static final int TYPE_COLD = 2;
    private static final int TYPE_DEPEND = 3;
    private static final String TAG = ColdRunnableFactory.class.getName();
    /**
     * 收集所有的runnable
     */
    private static final List<FreeStartRunnable> freeStartRunnableList = new ArrayList<>();
    /**
     * Entries are only ever added in this class, never removed.
     */
    private static final List<ColdStartRunnable> coldStartRunnableList = new ArrayList<>();
    private static final List<DependRunnable> dependRunnableList = new ArrayList<>();
    /**
     * Computed when the class first loads, so the config read by getSecondaryTask must be ready by
     * then. It is null when no secondary tasks exist; otherwise its last element is the synthetic
     * end task.
     */
    public static final List<ColdStartTask> secondaryTasks = getSecondaryTask();
    private static final String END_ASYNC_END_ID = "end_async";
    /**
     * Set in executeSecondaryEnd and read by the end task's log line to give total async time.
     */
    private static long asyncTime;

    public static void executeSecondaryEnd(Application application) {
        if (secondaryTasks != null && secondaryTasks.size() != 0) {
            asyncTime = System.currentTimeMillis();
            // Only the last entry, the end task, is submitted; its DependRunnable is bound to the
            // full secondaryTasks list.
            SparkColdStartThreadPool.launchExecutor().execute(obtainDependRunnable(application, secondaryTasks.get(secondaryTasks.size() - 1)));
        }
    }

    private static List<ColdStartTask> getSecondaryTask() {
        //所有的二级任务的和
        List<ColdStartTask> mSecondaryTasks = new ArrayList<>();
        List<ColdStartTask> sparkSecondaryTask = ColdStartConfigUtils.getSparkSecondaryTask();
        if (sparkSecondaryTask != null) {
            mSecondaryTasks.addAll(sparkSecondaryTask);
        }
        // Business secondary tasks are added only when reporting waits for async work, so the end
        // task then depends on them too.
        if (ColdStartConfigUtils.getBizReportModel() == ReportStrategy.REPORT_UNTIL_ASYNC_FINISH) {
            List<ColdStartTask> bizSecondaryTask = ColdStartConfigUtils.getBizSecondaryTask();
            if (bizSecondaryTask != null) {
                mSecondaryTasks.addAll(bizSecondaryTask);
            }
        }
        // Returning null here, before the end task is added, makes executeSecondaryEnd do nothing
        // when nothing is configured.
        if (mSecondaryTasks.size() == 0) {
            return null;
        }
        List<String> needWaitList = new ArrayList<>();
        // Only locking tasks become dependencies; for example, three tasks with two locking give
        // the end task two dependency ids.
        for (ColdStartTask coldStartTask : mSecondaryTasks) {
            if (coldStartTask.isNeedLock()) {
                needWaitList.add(coldStartTask.methodId());
            }
        }
        // The end task locks, so its DependRunnable waits on those ids before its init runs.
        mSecondaryTasks.add(new ColdStartTask.Builder()
                .reportKey(END_ASYNC_END_ID)
                .dependsOnIds(needWaitList)
                .needLock(true)
                .task(new ITask() {
                    @Override
                    public void init(Application context) {
                        Log.d(TAG, "async task all finish, cost time " + (System.currentTimeMillis() - asyncTime));
                    }
                })
                .build());
        return mSecondaryTasks;
    }

    /**
     * 开始子线程的初始化。
     */
    public static FreeStartRunnable obtainFreeStartRunnable(Application context, ColdStartTask coldStartTask) {
        // A null task skips setup, but the runnable is still built and listed; its run returns at
        // once.
        if (coldStartTask != null) {
            coldStartTask.setRecorder(new ITimeRecord() {
                @Override
                public void recordTaskTime(ColdStartTask task, TaskRecord taskRecord) {
                    ColdStartReportUtil.recordAsyncTimeOnlyInSpark(task.methodId(), taskRecord.runCostTime);
                }
            });
            // run passes this to Process.setThreadPriority; 1 is slightly below the default 0,
            // while cold-start runnables get -1, slightly above it.
            coldStartTask.setPriority(1);
        }
        FreeStartRunnable freeStartRunnable = (FreeStartRunnable) obtainRunnable(TYPE_FREE, context, coldStartTask);
        freeStartRunnableList.add(freeStartRunnable);
        return freeStartRunnable;
    }

    public static DependRunnable obtainDependRunnable(Application context, ColdStartTask coldStartTask) {
        if (coldStartTask != null) {
            coldStartTask.setRecorder(new ITimeRecord() {
                @Override
                public void recordTaskTime(ColdStartTask task, TaskRecord taskRecord) {
                    ColdStartReportUtil.recordAsyncTimeOnlyInSpark(task.methodId(), taskRecord.runCostTime);
                }
            });
            coldStartTask.setPriority(1);
        }
        // Depend runnables always get the static secondaryTasks list, with no error handler or
        // done callback.
        DependRunnable dependRunnable = (DependRunnable) obtainRunnable(TYPE_DEPEND, context, coldStartTask, secondaryTasks, null, null);
        dependRunnableList.add(dependRunnable);
        return dependRunnable;
    }

    public static ColdStartRunnable obtainColdStartRunnable(Application context, ColdStartTask coldStartTask, List<ColdStartTask> mTasks, ITaskErrorHandler errorHandler, DependRunnable.TaskDoneCallback taskDoneCallback) {
        if (coldStartTask != null) {
            coldStartTask.setRecorder(new ITimeRecord() {
                @Override
                public void recordTaskTime(ColdStartTask task, TaskRecord taskRecord) {
                    // Cold-start tasks report through recordCostTime, while free and depend tasks
                    // use recordAsyncTimeOnlyInSpark.
                    ColdStartReportUtil.recordCostTime(task.methodId(), taskRecord.runCostTime);
                }
            });
            coldStartTask.setPriority(-1);
        }
        ColdStartRunnable coldStartRunnable = (ColdStartRunnable) obtainRunnable(TYPE_COLD, context, coldStartTask, mTasks, errorHandler, taskDoneCallback);
        coldStartRunnableList.add(coldStartRunnable);
        return coldStartRunnable;
    }

    /**
     * Builds runnables with no task list, error handler or callback; the cold and depend kinds get
     * null for all three.
     */
    private static BaseStartRunnable obtainRunnable(int type, Application context, ColdStartTask coldStartTask) {
        BaseStartRunnable baseStartRunnable = null;
        switch (type) {
            case TYPE_FREE:
                baseStartRunnable = new FreeStartRunnable(context, coldStartTask);
                break;
            case TYPE_COLD:
                baseStartRunnable = new ColdStartRunnable(context, coldStartTask, null, null, null);
                break;
            case TYPE_DEPEND:
                baseStartRunnable = new DependRunnable(context, coldStartTask, null, null, null);
                break;
        }
        return baseStartRunnable;
    }


    /**
     * Passes the list, handler and callback through to the cold and depend constructors; free
     * runnables ignore them.
     */
    private static BaseStartRunnable obtainRunnable(int type, Application context, ColdStartTask coldStartTask, List<ColdStartTask> mTasks, ITaskErrorHandler errorHandler, DependRunnable.TaskDoneCallback taskDoneCallback) {
        BaseStartRunnable baseStartRunnable = null;
        switch (type) {
            case TYPE_FREE:
                baseStartRunnable = new FreeStartRunnable(context, coldStartTask);
                break;
            case TYPE_COLD:
                baseStartRunnable = new ColdStartRunnable(context, coldStartTask, mTasks, errorHandler, taskDoneCallback);
                break;
            case TYPE_DEPEND:
                baseStartRunnable = new DependRunnable(context, coldStartTask, mTasks, errorHandler, taskDoneCallback);

                break;
        }
        return baseStartRunnable;
    }
}
