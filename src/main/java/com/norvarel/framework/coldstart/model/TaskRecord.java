package com.norvarel.framework.coldstart.model;

/**
 * Timing of one task run: when it began waiting, ran and finished (wall clock and thread time).
 */
public class TaskRecord {
    public final long waitTime;
    public final long runSystemTime;
    public final long runThreadTime;
    public final long doneSystemTime;
    public final long doneThreadTime;
    /** Time spent releasing the dependent tasks. */
    public final long cost;
    /** Wall-clock time the task's init took. */
    public final long runCostTime;

    public TaskRecord(long waitTime, long runSystemTime, long runThreadTime, long doneSystemTime, long doneThreadTime, long cost) {
        this.waitTime = waitTime;
        this.runSystemTime = runSystemTime;
        this.runThreadTime = runThreadTime;
        this.doneSystemTime = doneSystemTime;
        this.doneThreadTime = doneThreadTime;
        this.cost = cost;
        this.runCostTime = doneSystemTime - runSystemTime;
    }

    @Override
    public String toString() {
        return "TaskRecord{" +
                "waitTime=" + waitTime +
                ", runSystemTime=" + runSystemTime +
                ", runThreadTime=" + runThreadTime +
                ", doneSystemTime=" + doneSystemTime +
                ", doneThreadTime=" + doneThreadTime +
                ", cost=" + cost +
                ", runCostTime=" + runCostTime +
                '}';
    }
}
