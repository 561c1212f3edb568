/*
 * Callback with one no-argument method, for when tasks finish.
 */
package com.norvarel.framework.coldstart.coldrunnable;

public interface ITasksFinishCallback{
    void onTasksFinished();
}
