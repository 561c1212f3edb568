/*
 * Helpers behind the cold-start queue: ordering tasks by their dependency ids, and releasing a
 * task while counting down the tasks that depend on it. They also cover serial execution, waiting
 * on a queue's last task, error reporting to DataTracker, and collecting sensitive tasks with
 * debug logging. Tasks refer to each other only by methodId, so each lookup is a linear scan of
 * the list by that id.
 */
package com.norvarel.framework.coldstart.coldqueue;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.norvarel.framework.coldstart.ColdStartConfigUtils;
import com.norvarel.framework.coldstart.ColdStartConstants;
import com.norvarel.framework.coldstart.coldrunnable.ColdRunnableFactory;
import com.norvarel.framework.coldstart.coldrunnable.ColdStartRunnable;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.coldtask.Graph;
import com.norvarel.framework.coldstart.model.TaskRecord;
import com.norvarel.framework.coldstart.report.ColdStartReportUtil;
import com.norvarel.framework.coldstart.task.ITimeRecord;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.platform.datatracker.DataTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 冷启队列相关的拓扑、task等待、线程后续逻辑处理
 */
public class TaskQueueDealUtil {
    /**
     * Builds a graph over list indices, with an edge from each dependency to its dependent, and
     * maps the graph's ordering back to tasks in a new list. Example: with B at index 0 depending
     * on A at index 1, the edge 1 to 0 is added. A dependency id missing from the list throws
     * IllegalStateException, and synchronized serialises sorts across threads.
     */
    static synchronized List<ColdStartTask> topologicalSort(List<ColdStartTask> tasks) {
        // 如果tasks为null，直接返回一个empty list,而不是抛出NPE
        if (null == tasks) {
            return new ArrayList<>();
        }
        Graph graph = new Graph(tasks.size());

        for (int i = 0; i < tasks.size(); i++) {
            ColdStartTask task = tasks.get(i);
            List<String> taskDepends = task.dependsOn();
            if (taskDepends != null) {
                for (String idFirst : taskDepends) {
                    int depend = getIndexOfTask(tasks, idFirst);
                    if (depend >= 0) {
                        graph.addEdge(depend, i);
                    } else {
                        throw new IllegalStateException(task.methodId() + " depends on " + idFirst + " can not be found in task list");
                    }
                }
            }
        }
        List<Integer> sortedTasksIndex = graph.topologicalSort();

        List<ColdStartTask> sortedTasks = new ArrayList<>();
        for (Integer taskIndex : sortedTasksIndex) {
            sortedTasks.add(tasks.get(taskIndex));
        }
        return sortedTasks;
    }

    /**
     * Returns the first index whose methodId equals taskID, so with duplicate ids the earlier task
     * wins; returns -1 when none matches.
     */
    static int getIndexOfTask(List<ColdStartTask> tasks, String taskID) {
        int count = tasks.size();
        for (int i = 0; i < count; i++) {
            if (taskID.equals(tasks.get(i).methodId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Blocks the caller on the dependency lock of the list's last task; queues built by
     * ColdStartQueueManager end with their sentinel. An interrupt is printed and swallowed, and
     * the method returns without waiting further.
     */
    public static void waitUntilTaskFinish(List<ColdStartTask> coldStartTasks) {
        if (coldStartTasks == null || coldStartTasks.size() <= 0) {
            return;
        }
        ColdStartTask lastTask = coldStartTasks.get(coldStartTasks.size() - 1);
        try {
            lastTask.dependencyWait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 释放task执行后续逻辑
     */
    public static void releaseTask(String TAG, ColdStartTask doneTask, List<ColdStartTask> taskQueue) {
        // 唤醒等待的task
        if (doneTask == null || taskQueue == null) {
            return;
        }
        // Waiters are woken before the children are counted down.
        doneTask.dependencyUnlock();

        // 通知他的子task继续执行
        prepareForChildren(TAG, doneTask, taskQueue);
    }


    /**
     * Counts down once for each task in taskQueue whose dependencies include doneTask's id,
     * whatever its position in the list.
     */
    private static void prepareForChildren(String TAG, ColdStartTask doneTask, List<ColdStartTask> taskQueue) {
        for (ColdStartTask task : taskQueue) {
            List<String> dependIds = task.dependsOn();
            if (dependIds != null && dependIds.contains(doneTask.methodId())) {
                task.conditionPrepare();
                Log.d(TAG, doneTask.methodId() + " countdown for " + task.methodId() + ", who has " + task.conditionLeft() + " condition left");
            }
        }
    }

    /**
     * The native id lookup throws when that id is empty, and then no event is sent. Version code
     * and build type fall back to "default" without a provider.
     */
    static void reportTaskError(String methodId, String errorTrace, Context context) {
        Map params = new HashMap<>();
        params.put("task_id", methodId);
        params.put("error_trace", errorTrace);
        params.put("process", ProcessUtil.getProcessName(context));
        params.put("spark_version", ColdStartConfigUtils.getVersionCode());
        params.put("build_type", ColdStartConfigUtils.getBuildType());
        params.put("native_id", ColdStartConfigUtils.getNativeId());

        DataTracker
                .newInnoEvent()
                .topic(ColdStartConstants.COLD_START_TOPIC)
                .platform("android")
                .page(ColdStartConstants.COLD_START_PAGE)
                .event(ColdStartConstants.COLD_START_ERROR_EVENT)
                .extendInfo(params).track();
    }

    public static void doSerialTask(Application application, List<ColdStartTask> initTasks) {
        // One runnable without queue, handler or callback is reused and rebound to each task
        // through with.
        ColdStartRunnable runnable = ColdRunnableFactory.obtainColdStartRunnable(application, null, null, null, null);
        for (ColdStartTask task : initTasks) {
            // Each task gets the same cost recorder, replacing any recorder it had, including the
            // sentinels'.
            task.setRecorder(new ITimeRecord() {
                @Override
                public void recordTaskTime(ColdStartTask coldStartTask, TaskRecord taskRecord) {
                    ColdStartReportUtil.recordCostTime(coldStartTask.methodId(), taskRecord.runCostTime);
                }
            });
            // 不进行依赖拆解，全部挨着执行
            task.setDependsOnIds(null);
            // run is called directly on the calling thread in list order, so the sort order alone
            // decides which task goes first.
            runnable.with(task).run();
        }
    }

    /**
     * Returns a new list of the tasks flagged sensitive, null only for null input, and logs their
     * ids.
     */
    static List<ColdStartTask> getSensitiveTask(List<ColdStartTask> tasks) {
        if (tasks == null) {
            return null;
        }

        List<ColdStartTask> sensitiveList = new ArrayList<>();
        for (ColdStartTask task : tasks) {
            if (task.isSensitive()) {
                sensitiveList.add(task);
            }
        }

        printRelativeTask(sensitiveList);
        return sensitiveList;
    }

    /**
     * 获取敏感task的所有依赖task，包括下级依赖task
     */
    private static List<ColdStartTask> getRelativeTask(List<ColdStartTask> sensitiveList, List<ColdStartTask> taskQueue) {
        if (sensitiveList == null || taskQueue == null || sensitiveList.size() == 0 || taskQueue.size() == 0) {
            return null;
        }

        // Starts from the sensitive tasks themselves and removes them from the caller's taskQueue,
        // which is therefore modified.
        List<ColdStartTask> result = new ArrayList<>(sensitiveList);
        taskQueue.removeAll(sensitiveList);

        // Walks dependencies level by level: each round replaces the frontier with the queue tasks
        // it depends on and adds them to result, stopping when a round finds none. Example: S
        // depends on A and A on B, giving rounds [A], [B], [] and result S, A, B before sorting.
        while (sensitiveList.size() > 0) {
            sensitiveList = getDependTasks(sensitiveList, taskQueue);

            result.addAll(sensitiveList);
        }

        result = topologicalSort(result);
        printRelativeTask(result);
        return result;
    }

    /**
     * Returns the queue tasks, in queue order, whose methodId appears among the frontier's
     * dependency ids.
     */
    private static List<ColdStartTask> getDependTasks(List<ColdStartTask> sensitiveList, List<ColdStartTask> taskQueue) {
        List<String> ids = new ArrayList<>();
        // 收集这些task所依赖的id
        for (ColdStartTask sensitiveTask : sensitiveList) {
            List<String> dependIDs = sensitiveTask.dependsOn();
            if (null != dependIDs) {
                ids.addAll(dependIDs);
                printStringList(sensitiveTask, dependIDs);
            }
        }

        List<ColdStartTask> result = new ArrayList<>();
        for (ColdStartTask task : taskQueue) {
            if (ids.contains(task.methodId())) {
                result.add(task);
            }
        }

        printRelativeTask(result);
        return result;
    }


    /**
     * Logs the ids, space-separated, under the taskCollect tag; a null list logs nothing.
     */
    private static void printRelativeTask(List<ColdStartTask> tasks) {
        if (tasks == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (ColdStartTask task : tasks) {
            sb.append(task.methodId());
            sb.append(" ");
        }
        Log.d("taskCollect", "tasks that blocked by sensitive tasks are " + sb.toString());
    }

    private static void printStringList(ColdStartTask task, List<String> dependIDs) {
        if (task == null || dependIDs == null) {
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (String dependID : dependIDs) {
            sb.append(dependID);
            sb.append(" ");
        }
        Log.d("taskCollect", "task is" + task.methodId() + "ids that depends on this task are " + sb.toString());
    }




}
