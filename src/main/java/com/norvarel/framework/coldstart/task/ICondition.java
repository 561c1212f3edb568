/*
 * Contract for a startup condition: mark it as in progress, block until it is met, and report how
 * many conditions are still unmet.
 */
package com.norvarel.framework.coldstart.task;

public interface ICondition {
    /**
     * 准备，条件进行中
     */
    void conditionPrepare();


    /**
     * 等待条件满足
     *
     * @throws InterruptedException
     */
    void waitMetCondition() throws InterruptedException;


    /**
     * 还剩多少条件没有满足
     *
     * @return
     */
    long conditionLeft();
}
