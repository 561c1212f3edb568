/*
 * Builds and runs the two cold-start task queues, spark tasks first and biz tasks second.
 * executeSparkTask fetches both lists up front; each is sorted and closed with a sentinel task
 * that depends on every lock-needing task of its queue. The spark sentinel starts the biz queue,
 * and the biz sentinel reports timing. doPartInit either runs a queue serially, only with privacy
 * consent, or submits each task to its own executor and arms a 10 second timeout check. The static
 * time field carries the start of the current phase from one sentinel to the next, and the
 * handlers are created once and shared by both queues.
 */
package com.norvarel.framework.coldstart.coldqueue;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.norvarel.framework.coldstart.ColdStartConfigUtils;
import com.norvarel.framework.coldstart.ColdStartConstants;
import com.norvarel.framework.coldstart.coldrunnable.ColdRunnableFactory;
import com.norvarel.framework.coldstart.coldrunnable.DependRunnable;
import com.norvarel.framework.coldstart.coldrunnable.ITaskErrorHandler;
import com.norvarel.framework.coldstart.coldrunnable.ITasksFinishCallback;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.TaskRecord;
import com.norvarel.framework.coldstart.report.ColdStartReportUtil;
import com.norvarel.framework.coldstart.task.ITask;
import com.norvarel.framework.coldstart.task.ITimeRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ColdStartQueueManager {
    private static String TAG = "com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager";
    /**
     * True only for version v2. doPartInit reads it to choose parallel or serial execution, and
     * getSparkMainTask reads it to decide whether sensitive tasks get the extra dependency.
     */
    public static boolean enableMultiThread;
    /**
     * Ids of the two sentinel tasks; the timeout handler never force-releases a task whose
     * methodId equals either one.
     */
    private static final String BIZ_START_TASK_ID = "start_biz";
    private static final String BIZ_END_TASK_ID = "end_biz";

    /**
     * Filled by executeSparkTask. bizMainTasks must be set before the spark sentinel runs, because
     * executeBizTask reads it at that point.
     */
    public static List<ColdStartTask> bizMainTasks;
    public static List<ColdStartTask> sparkMainTasks;
    /**
     * Lazily created block task shared by all sensitive tasks.
     */
    public static ColdStartTask sensitiveTask;
    public static String coldStartVersion;

    static {
        // Read once when the class is initialised, so the mode is fixed from then on, even if a
        // provider is registered later.
        coldStartVersion = ColdStartConfigUtils.coldStartVersion();
        enableMultiThread = ColdStartConstants.canUseV2(coldStartVersion);
    }

    /**
     * 执行spark、brick中的task
     */
    public static void executeSparkTask(final Application application) {
        // Start of the spark phase; the spark sentinel measures its cost against this value.
        time = System.currentTimeMillis();
        // Both lists are built before any task runs, so the biz list is ready when the spark
        // sentinel launches it.
        sparkMainTasks = getSparkMainTask();
        bizMainTasks = getBizMainTask();

        // init tasks
        doPartInit(application, sparkMainTasks, getSparkTaskErrorHandler(application),
                getIQueueTimeoutHandler(application), getSparkTaskFinishCallback());

        // Called as soon as doPartInit returns; in parallel mode the spark tasks may still be
        // running at that point.
        executeAsyncEndTask(application);
    }

    private static void executeAsyncEndTask(Application application) {
        // 执行异步的处理task
        ColdRunnableFactory.executeSecondaryEnd(application);
    }

    private static List<ColdStartTask> getSparkMainTask() {
        List<ColdStartTask> sortedTasks = ColdStartConfigUtils.getSparkMainTask();
        if (!ColdStartConfigUtils.sparkNotSort()) {
            sortedTasks = TaskQueueDealUtil.topologicalSort(sortedTasks);
        }

        // topologicalSort already returns an empty list for null input, so this check covers the
        // unsorted path when the provider returned null.
        if (sortedTasks == null) {
            sortedTasks = new ArrayList<>();
        }

        final List<String> lockIds = new ArrayList<>();
        List<ColdStartTask> sensitiveTasks = new ArrayList<>();
        // One pass over the sorted list collects lock-needing ids for the sentinel and, without
        // consent, the sensitive tasks.
        for (ColdStartTask coldStartTask : sortedTasks) {
            if (coldStartTask.isNeedLock()) {
                lockIds.add(coldStartTask.methodId());
            }
            if (!ColdStartConfigUtils.agreePrivacy() && coldStartTask.isSensitive()) {
                // 未同意隐私时，收集敏感task
                sensitiveTasks.add(coldStartTask);
            }
        }

        // Appended after sorting, so the sentinel is the last element. It waits for every
        // lock-needing spark task, then records the spark phase cost and starts the biz queue.
        // Example: executeSparkTask at 1000 ms and the sentinel at 1800 ms record spark_cost_time
        // 800 and move time to 1800.
        sortedTasks.add(new ColdStartTask.Builder()
                .reportKey(BIZ_START_TASK_ID)
                .dependsOnIds(lockIds)
                .recorder(new ITimeRecord() {
                    @Override
                    public void recordTaskTime(ColdStartTask coldStartTask, TaskRecord taskRecord) {
                        ColdStartReportUtil.recordCostTime(coldStartTask.methodId(), taskRecord.runCostTime);
                    }
                })
                .task(new ITask() {
                    @Override
                    public void init(Application application) {
                        long now = System.currentTimeMillis();
                        long cost = now - time;
                        Log.d(TAG, "spark task all finish, cost time " + cost);
                        ColdStartReportUtil.recordCostTime("spark_cost_time", cost);
                        time = now;

                        executeBizTask(application);
                    }
                })
                .build());

        // Only the parallel path resolves dependencies, so the extra block dependency is added
        // only there. sensitiveTasks is empty when consent was given.
        if (enableMultiThread) {
            addSensitiveDependence(sensitiveTasks);
        }

        return sortedTasks;
    }

    /**
     * Phase start shared by the two sentinels: set in executeSparkTask, then advanced by each
     * sentinel after it records its cost.
     */
    private static long time;


    private static List<ColdStartTask> getBizMainTask() {
        List<ColdStartTask> sortedTasks = ColdStartConfigUtils.getBizMainTask();
        if (!ColdStartConfigUtils.bizNotSort()) {
            sortedTasks = TaskQueueDealUtil.topologicalSort(sortedTasks);
        }
        // Reached only when sorting is skipped and the provider returned null, since
        // topologicalSort never returns null. The empty queue then has no end_biz sentinel, so
        // refreshCurrentTimeInSpark is not called.
        if (sortedTasks == null) {
            return new ArrayList<>();
        }
        List<String> lockIds = new ArrayList<>();
        for (ColdStartTask coldStartTask : sortedTasks) {
            if (coldStartTask.isNeedLock()) {
                lockIds.add(coldStartTask.methodId());
            }

        }

        // Last element of the biz queue. Continuing the example, a run at 2500 ms records
        // biz_cost_time 700 against the 1800 ms left by the spark sentinel.
        sortedTasks.add(new ColdStartTask.Builder()
                .reportKey(BIZ_END_TASK_ID)
                .dependsOnIds(lockIds)
                .recorder(new ITimeRecord() {
                    @Override
                    public void recordTaskTime(ColdStartTask coldStartTask, TaskRecord taskRecord) {
                        ColdStartReportUtil.recordCostTime(coldStartTask.methodId(), taskRecord.runCostTime);
                    }
                })
                .task(new ITask() {
                    @Override
                    public void init(Application application) {
                        long now = System.currentTimeMillis();
                        long cost = now - time;
                        Log.d(TAG, "biz tasks all finish! cost time " + cost);
                        ColdStartReportUtil.recordCostTime("biz_cost_time", cost);
                        time = now;

                        ColdStartReportUtil.refreshCurrentTimeInSpark();
                    }
                })
                .build());
        return sortedTasks;

    }

    /**
     * 未同意隐私时， 需要等待隐私弹窗结束来执行的耗时操作
     */
    private static ColdStartTask getSensitiveBlockTask() {
        // Built once and reused, so every sensitive task depends on the same id.
        if (sensitiveTask == null) {
            sensitiveTask = new ColdStartTask.Builder()
                    .reportKey("sensitive_task")
                    .task(new ITask() {
                        @Override
                        public void init(Application application) {
                            Log.d(TAG, "sensitive_task execute");
                        }
                    })
                    .build();
        }

        return sensitiveTask;
    }

    private static ColdStartTask addSensitiveDependence(List<ColdStartTask> sensitiveTasks) {
        // Returns null and changes nothing when there are no sensitive tasks.
        if (sensitiveTasks == null || sensitiveTasks.size() <= 0) {
            return null;
        }

        ColdStartTask sensitiveTask = getSensitiveBlockTask();
        // 让每个敏感task额外依赖敏感阻塞task
        for (ColdStartTask task : sensitiveTasks) {
            // A fresh list keeps the task's current dependencies and appends the block task's id,
            // instead of changing the list that dependsOn returned.
            List<String> dependsOnIds = new ArrayList<>();

            List<String> dependsOn = task.dependsOn();
            if (dependsOn != null) {
                dependsOnIds.addAll(dependsOn);
            }

            dependsOnIds.add(sensitiveTask.methodId());
            task.setDependsOnIds(dependsOnIds);
        }

        return sensitiveTask;
    }



    /**
     * Runs from the spark sentinel and reuses the cached handlers, so they still hold the Context
     * captured on their first creation.
     */
    private static void executeBizTask(Application application) {
        doPartInit(application, bizMainTasks, getSparkTaskErrorHandler(application),
                getIQueueTimeoutHandler(application), getSparkTaskFinishCallback());
    }

    /**
     * Created on first use and then shared by both queues; each anonymous handler keeps the
     * Context passed on that first call.
     */
    private static ITasksFinishCallback sITasksFinishCallback;
    private static ITaskErrorHandler sITaskErrorHandler;
    private static IQueueTimeoutHandler sIQueueTimeoutHandler;

    /**
     * 所有任务执行完成后触发回调
     */
    private static ITasksFinishCallback getSparkTaskFinishCallback() {
        if (sITasksFinishCallback == null) {
            sITasksFinishCallback = new ITasksFinishCallback() {
                @Override
                public void onTasksFinished() {
                    Log.d(TAG, "task all finish");
                }
            };
        }

        return sITasksFinishCallback;
    }

    /**
     * 处理task执行异常错误
     */
    private static ITaskErrorHandler getSparkTaskErrorHandler(final Context context) {
        if (sITaskErrorHandler == null) {
            sITaskErrorHandler = new ITaskErrorHandler() {
                @Override
                public void onError(ColdStartTask coldStartTask, Throwable error) {
                    Log.d(TAG, "task execute out of time " + coldStartTask.toString());
                    // The error goes through reportTaskError, which also reads the version code,
                    // build type and native id from config.
                    TaskQueueDealUtil.reportTaskError(coldStartTask.methodId(), error.toString(), context);
                }
            };
        }

        return sITaskErrorHandler;
    }

    /**
     * 超时处理，大部分情况是死锁
     */
    private static IQueueTimeoutHandler getIQueueTimeoutHandler(final Context context) {
        if (sIQueueTimeoutHandler == null) {
            sIQueueTimeoutHandler = new IQueueTimeoutHandler() {
                @Override
                public void onTimeout(List<ColdStartTask> tasks) {
                    if (tasks == null) {
                        return;
                    }
                    // 如果用户同意隐私，则任何task出现超时都强制释放
                    List<ColdStartTask> sensitiveTaskList = TaskQueueDealUtil.getSensitiveTask(tasks);
                    // 如果未同意隐私，且有敏感task，则不释放
                    boolean releaseAll = ColdStartConfigUtils.agreePrivacy() || sensitiveTaskList == null || sensitiveTaskList.size() == 0;

                    String notCompletedTasks = "";
                    for (ColdStartTask task : tasks) {
                        notCompletedTasks += task.methodId() + ",";
                        // Sentinels are skipped. Releasing their pending dependencies counts down
                        // the sentinels' conditions, so they can then run normally.
                        if (!BIZ_END_TASK_ID.equals(task.methodId()) && !BIZ_START_TASK_ID.equals(task.methodId())) {
                            if (releaseAll) {
                                // Children are looked up in the pending list passed in, so only
                                // tasks still pending are counted down.
                                TaskQueueDealUtil.releaseTask(TAG, task, tasks);
                                // 手动释放后上报任务超时异常
                                TaskQueueDealUtil.reportTaskError(task.methodId(), "timeout error", context);
                            }
                        }
                    }
                    Log.d(TAG, tasks.size() + " tasks not complete because of timeout, now release all, details: " + notCompletedTasks);
                }
            };
        }

        return sIQueueTimeoutHandler;
    }

    /**
     * 自动运行Task逻辑
     */
    private static void doPartInit(final Application application, final List<ColdStartTask> initTasks, final ITaskErrorHandler errorHandler,
                                   IQueueTimeoutHandler queueTimeoutHandler, final ITasksFinishCallback iTasksFinishCallback) {
        // Serial mode runs nothing before consent, so the whole queue is skipped, including its
        // sentinel and, for the spark queue, the launch of the biz queue.
        if (!enableMultiThread) {
            if (ColdStartConfigUtils.agreePrivacy()) {
                // 未开启多线程，则挨个执行task
                TaskQueueDealUtil.doSerialTask(application, initTasks);
            }

            return;
        }

        // Counts completions so the finish callback fires when the count reaches taskCount. With 3
        // tasks, the third completion brings it to 3 and triggers it; an empty list never triggers
        // it.
        final AtomicInteger taskDoneCounter = new AtomicInteger(0);
        final int taskCount = initTasks.size();
        for (final ColdStartTask coldStartTask : initTasks) {
            // Every task goes to the executor from its own runOn, together with the whole queue,
            // the error handler and a completion callback.
            coldStartTask.runOn().execute(ColdRunnableFactory.obtainColdStartRunnable(application, coldStartTask, initTasks,
                    errorHandler,
                    new DependRunnable.TaskDoneCallback() {
                        @Override
                        public void onTaskDone() {
                            Log.d(TAG, coldStartTask.methodId() + " is done");
                            if (taskDoneCounter.addAndGet(1) == taskCount) {
                                if (iTasksFinishCallback != null) {
                                    iTasksFinishCallback.onTasksFinished();
                                }
                            }
                        }
                    }));
        }

        // 延迟检查task是否被执行，没有被执行的task证明出现异常，但是不应该阻塞任务执行
        TaskDelayChecker.delayCheckTaskAlive(initTasks, 10 * 1000L, queueTimeoutHandler);
    }
}
