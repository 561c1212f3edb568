/*
 * Receives the cold-start tasks still pending when a queue's timeout check fires.
 */
package com.norvarel.framework.coldstart.coldqueue;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;

import java.util.List;

public interface IQueueTimeoutHandler {
    void onTimeout(List<ColdStartTask> lastTasks);
}
