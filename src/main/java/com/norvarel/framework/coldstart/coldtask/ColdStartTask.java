/*
 * Wraps an ITask with the metadata a cold-start scheduler reads (report key, dependency ids,
 * main-process flag, priority, lock and privacy flags) and with two CountDownLatch gates. The
 * dependency latch starts at the number of dependency ids and opens once conditionPrepare has been
 * called that many times, so waitMetCondition holds the task back until every prerequisite has
 * reported in. The second latch starts at one and is released by dependencyUnlock. That release
 * lets threads blocked in dependencyWait go on and makes isDone true. Instances come only from
 * Builder, which validates input and derives needLock.
 */
package com.norvarel.framework.coldstart.coldtask;

import android.app.Application;
import android.text.TextUtils;

import com.norvarel.framework.coldstart.ColdStartConfigUtils;
import com.norvarel.framework.coldstart.coldqueue.ColdStartQueueManager;
import com.norvarel.framework.coldstart.coldqueue.SparkColdStartThreadPool;
import com.norvarel.framework.coldstart.model.TaskRecord;
import com.norvarel.framework.coldstart.task.ColdStartMethod;
import com.norvarel.framework.coldstart.task.ICondition;
import com.norvarel.framework.coldstart.task.IDependecy;
import com.norvarel.framework.coldstart.task.ITask;
import com.norvarel.framework.coldstart.task.ITimeRecord;
import com.norvarel.framework.coldstart.task.MethodCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class ColdStartTask implements ColdStartMethod, IDependecy, ICondition, MethodCallback {

    private String reportKey;
    private List<String> dependsOnIds;
    private boolean onlyExecuteInMainPro;
    private int priority;
    private ITimeRecord recorder;
    private boolean needLock;
    private boolean sensitive;//是否隐私敏感任务

    private ITask task;

    /**
     * Counts outstanding prerequisites and is sized from dependsOnIds, so a null or empty list
     * gives a count of zero and waitMetCondition returns at once.
     */
    private CountDownLatch mDependencyLatch;
    /**
     * Fixed at a count of one and never replaced, so once dependencyUnlock runs, dependencyWait
     * returns immediately from then on.
     */
    private CountDownLatch mBeDependencyLatch;

    @Override
    public void init(Application application) {
        // Delegates to the wrapped task; build already rejects a null task, so this guard only
        // skips the call in that case.
        if (task!=null){
            task.init(application);
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isNeedLock() {
        return needLock;
    }

    public boolean isSensitive() {
        return sensitive;
    }

    public ITask getTask() {
        return task;
    }

    public void setDependsOnIds(List<String> dependsOnIds) {
        this.dependsOnIds = dependsOnIds;
        int dependSize = dependsOnIds == null ? 0 : dependsOnIds.size();
        // Replaces the latch with a fresh one at the new size, for example two ids give a count of
        // 2. Countdowns already made on the old latch are not carried over, so call this before
        // any dependency reports in.
        mDependencyLatch = new CountDownLatch(dependSize);
    }

    public void setRecorder(ITimeRecord recorder) {
        this.recorder = recorder;
    }

    private ColdStartTask(String reportKey, List<String> dependsOnIds, boolean onlyExecuteInMainPro, int priority, ITimeRecord recorder,boolean needLock,boolean sensitive,ITask task) {
        this.reportKey = reportKey;
        this.dependsOnIds = dependsOnIds;
        this.onlyExecuteInMainPro = onlyExecuteInMainPro;
        this.priority = priority;
        this.recorder = recorder;
        this.needLock = needLock;
        this.task = task;
        this.sensitive = sensitive;
        int dependSize = dependsOnIds == null ? 0 : dependsOnIds.size();
        mDependencyLatch = new CountDownLatch(dependSize);
        mBeDependencyLatch = new CountDownLatch(1);

    }

    @Override
    public String methodId() {
        return reportKey;
    }

    @Override
    public List<String> dependsOn() {
        return dependsOnIds;
    }

    @Override
    public Executor runOn() {
        return SparkColdStartThreadPool.launchExecutor();
    }

    @Override
    public boolean onlyExecuteInMainPro() {
        return onlyExecuteInMainPro;
    }

    @Override
    public int priority() {
        return priority;
    }

    @Override
    public void beforeRun() {

    }

    @Override
    public void beforeWait() {

    }

    /**
     * Final so subclasses cannot alter the latch handshake; blocks the calling thread until
     * conditionPrepare has brought the count to zero.
     */
    @Override
    public final void waitMetCondition() throws InterruptedException {
        mDependencyLatch.await();
    }

    @Override
    public final void conditionPrepare() {
        // Each call accounts for one finished dependency; calls after the count reaches zero have
        // no effect.
        mDependencyLatch.countDown();
    }

    @Override
    public final long conditionLeft() {
        // Number of prerequisites still pending; with three ids and one conditionPrepare call this
        // returns 2.
        return mDependencyLatch.getCount();
    }

    @Override
    public final void dependencyUnlock() {
        mBeDependencyLatch.countDown();
    }

    @Override
    public final void dependencyWait() throws InterruptedException{
        mBeDependencyLatch.await();
    }

    @Override
    public boolean isDone() {
        // True only after dependencyUnlock has run, and it cannot turn false again because the
        // latch never counts back up.
        return mBeDependencyLatch.getCount() == 0;
    }

    @Override
    public void onTaskDone(TaskRecord record) {
        // A null record is ignored, and timing is recorded only when a recorder was supplied.
        if (record == null) return;
        if (recorder != null) {
            recorder.recordTaskTime(this, record);
        }
    }

    @Override
    public String toString() {
        // Debug text only; it calls runOn(), so SparkColdStartThreadPool.launchExecutor() is
        // evaluated each time this string is built.
        return "ConditionTask{" +
                "taskName=" + methodId() +
                ", priority=" + priority() +
                ", runOn=" + runOn().getClass().getSimpleName() +
                ", depends=" + (dependsOn() == null ? "null" : Arrays.toString(dependsOn().toArray())) +
                ", conditionLeft=" + conditionLeft() +
                '}';
    }

    public static class Builder {
        private String reportKey;
        private boolean onlyExecuteInMainPro;
        private List<String> dependsOnIds;
        /**
         * -1 is the priority a task gets when priority(...) is never called.
         */
        private int priority = -1;
        private ITimeRecord recorder;
        /**
         * The default is read from ColdStartQueueManager.enableMultiThread when the Builder is
         * created, not when build runs.
         */
        private boolean needLock = ColdStartQueueManager.enableMultiThread;//是否需要多线程锁
        private boolean sensitive;//是否隐私敏感
        private ITask task;

        public Builder reportKey(String reportKey) {
            this.reportKey = reportKey;
            return this;
        }

        public Builder onlyExecuteInMainPro(boolean onlyExecuteInMainPro) {
            this.onlyExecuteInMainPro = onlyExecuteInMainPro;
            return this;
        }

        public Builder dependsOnIds(List<String> dependsOnIds) {
            this.dependsOnIds = dependsOnIds;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder recorder(ITimeRecord recorder) {
            this.recorder = recorder;
            return this;
        }

        public Builder needLock(boolean needLock) {
            this.needLock = needLock;
            return this;
        }

        public Builder sensitive(boolean sensitive){
            this.sensitive = sensitive;
            return this;
        }

        public Builder task(ITask task){
            this.task = task;
            return this;
        }

        public ColdStartTask build() {
            // TextUtils.isEmpty treats null and "" alike, so a missing or an empty reportKey
            // throws, as does a missing task.
            if (task==null|| TextUtils.isEmpty(reportKey)){
                throw new RuntimeException("ColdStartTask builder wrong!! please make sure param 「task」 is not null and 「reportKey」 is not empty!!");
            }
            //需要锁，或者是敏感任务且未同意隐私条约
            needLock = needLock ||(sensitive&&!ColdStartConfigUtils.agreePrivacy());
            // The stored needLock is derived from the line above. For example, sensitive(true)
            // with needLock(false) before privacy is agreed yields needLock true. After agreement,
            // the value set on the builder is kept.
            return new ColdStartTask(reportKey, dependsOnIds, onlyExecuteInMainPro, priority, recorder,needLock,sensitive,task);
        }
    }
}
