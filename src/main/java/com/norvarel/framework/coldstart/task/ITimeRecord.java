/*
 * Contract for recording the timing record of a cold-start task.
 */
package com.norvarel.framework.coldstart.task;

import com.norvarel.framework.coldstart.coldtask.ColdStartTask;
import com.norvarel.framework.coldstart.model.TaskRecord;

public interface ITimeRecord {

    void recordTaskTime(ColdStartTask taskStrategy, TaskRecord record);
}
