/*
 * Schedules one deferred check of a task list on a single daemon thread. When the check fires, the
 * tasks whose isDone is false go to the handler in one call. Example: of three tasks, two done by
 * then gives the handler a one-element list; all done gives no call.
 */
package com.norvarel.framework.coldstart.coldqueue;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Looks at a task queue once after a delay and hands the tasks that are not done yet to the
 * timeout handler.
 */
class TaskDelayChecker {
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "spark-cold-start-checker");
        thread.setDaemon(true);
        return thread;
    });

    static void delayCheckTaskAlive(final List<ColdStartTask> tasks, long delayMillis, final IQueueTimeoutHandler handler) {
        if (tasks == null || handler == null) {
            return;
        }
        SCHEDULER.schedule(new Runnable() {
            @Override
            public void run() {
                List<ColdStartTask> notDone = new ArrayList<>();
                // The list is read when the check fires, not when it was scheduled, and the loop
                // walks a copy of it.
                for (ColdStartTask task : new ArrayList<>(tasks)) {
                    if (!task.isDone()) {
                        notDone.add(task);
                    }
                }
                if (!notDone.isEmpty()) {
                    handler.onTimeout(notDone);
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
