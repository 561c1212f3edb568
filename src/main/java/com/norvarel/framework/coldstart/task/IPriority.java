/*
 * Contract for anything that exposes an integer priority.
 */
package com.norvarel.framework.coldstart.task;

public interface IPriority {

    /**
     * 优先级
     *
     * @return
     */
    int priority();
}
