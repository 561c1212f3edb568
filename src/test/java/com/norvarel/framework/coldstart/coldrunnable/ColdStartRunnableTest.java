/*
 * Checks that when a task needing the lock is handled through dealInIllegalProcess, the task is
 * marked done and its dependent is left with no unmet conditions.
 */
package com.norvarel.framework.coldstart.coldrunnable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager;
import com.norvarel.framework.coldstart.coldtask.ColdStartTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ColdStartRunnableTest {

    @Test
    public void aLockingTaskOutsideTheMainProcessReleasesItsDependents() {
        // The global multi-thread switch is saved, turned off for this test and restored in
        // finally, so that other tests see the original value even if an assertion fails.
        boolean multiThread = ColdStartQueueManager.enableMultiThread;
        ColdStartQueueManager.enableMultiThread = false;
        try {
            ColdStartTask parent = new ColdStartTask.Builder().reportKey("parent").needLock(true).task(application -> { }).build();
            // The child names "parent", the same string used as the parent's reportKey, as its
            // only dependency.
            ColdStartTask child = new ColdStartTask.Builder().reportKey("child").dependsOnIds(Collections.singletonList("parent")).task(application -> { }).build();
            // What a main-process-only task does when it is run in another process.
            ColdRunnableFactory.obtainColdStartRunnable(RuntimeEnvironment.getApplication(), parent, Arrays.asList(parent, child), null, null)
                    .dealInIllegalProcess();
            assertTrue(parent.isDone());
            // A conditionLeft of 0 means the child has no dependency left to wait for.
            assertEquals(0, child.conditionLeft());
        } finally {
            ColdStartQueueManager.enableMultiThread = multiThread;
        }
    }
}
