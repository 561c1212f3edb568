/*
 * Contract for a dependency lock: a caller blocks until it is unlocked, and can check whether it
 * is done.
 */
package com.norvarel.framework.coldstart.task;

public interface IDependecy {

    /**
     * 等待释放
     *
     * @throws InterruptedException
     */
    void dependencyWait() throws InterruptedException;


    /**
     * 解锁
     */
    void dependencyUnlock();


    boolean isDone();
}
