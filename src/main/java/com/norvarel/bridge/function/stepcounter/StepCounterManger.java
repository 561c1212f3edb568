/*
 * Wraps the platform step-counter sensor behind a process-wide singleton. init checks the hardware
 * feature, then creates the SensorManager and a TodayStepCounter listener and, on API 19 and
 * above, looks up the step-counter sensor. Every public query calls init first, so callers need
 * not order their calls. Counts and first-time values are read from TodayStepCounter, with
 * fallbacks when it was never created, and registerListener and releaseStepCounter attach and
 * detach that listener.
 */
package com.norvarel.bridge.function.stepcounter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.norvarel.bridge.util.QCulogUtil;

/**
 * 描述 统筹步数获取的模块<br/>
 *
 */

public class StepCounterManger {

    private Context mContext;

    private SensorManager mSensorManager;

    private Sensor mCountSensor;

    private TodayStepCounter mTodayStepCounter;

    private static StepCounterManger sStepCounterManger = null;

    /**
     * 标志是否初始化过了
     */
    private volatile boolean isInit = false;

    public boolean isInit() {
        return isInit;
    }

    private StepCounterManger(Context context) {
        mContext = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static synchronized StepCounterManger get(Context context) {
        if(null == sStepCounterManger) {
            sStepCounterManger = new StepCounterManger(context);
        }
        return sStepCounterManger;
    }

    /**
     * Unsupported hardware leaves isInit false, so every later call repeats the feature check and
     * the log line rather than caching the failure.
     */
    public void init(Context context) {

        if(isInit) {
            return;
        }

        if(!isSupportStepCountSensor()) {
            QCulogUtil.wqculog("计步器初始化过程，发现硬件不支持计步器，isInit 值为" + isInit + "系统 api 版本是" + Build.VERSION.SDK_INT);
            return;
        }

        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);

        mTodayStepCounter = new TodayStepCounter(context);

        // Below API 19 mCountSensor stays null while isInit still becomes true, so
        // registerListener will then always fail its null check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mCountSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            QCulogUtil.wqculog("计步器初始化成功，isInit 值为" + isInit + "系统 api 版本是" + Build.VERSION.SDK_INT);
        }

        isInit = true;
    }

    public void registerListener() {

        init(mContext);

        if (null == mSensorManager || null == mTodayStepCounter || null == mCountSensor) {
            QCulogUtil.wqculog("计步器监听器注入失败，正常初始化，isInit 值为" + isInit + "系统 api 版本是" + Build.VERSION.SDK_INT);
            return;
        }

        mSensorManager.registerListener(mTodayStepCounter, mCountSensor, SensorManager.SENSOR_DELAY_NORMAL);

        QCulogUtil.wqculog("计步器监听器注入成功，isInit 值为" + isInit + "系统 api 版本是" + Build.VERSION.SDK_INT);
    }

    public int getTodayStepCount() {

        init(mContext);

        if (null == mTodayStepCounter) {
            return 0;
        }

        return mTodayStepCounter.getTodayStepCount();
    }

    public int getRecordStepCount() {

        init(mContext);

        if (null == mTodayStepCounter) {
            return 0;
        }

        return mTodayStepCounter.getRecordStepCount();
    }

    /**
     * Falls back to the current time when the counter was never created.
     */
    public long getTodayFirstTime() {

        init(mContext);

        if (null == mTodayStepCounter) {
            return System.currentTimeMillis();
        }

        return mTodayStepCounter.getTodayFirstTime();
    }

    /**
     * Does not call init, so before a successful init it only logs and returns.
     */
    public void releaseStepCounter() {
        if (null == mSensorManager || null == mTodayStepCounter || null == mCountSensor) {
            QCulogUtil.wqculog("step counter release failed because mSensorManager || mTodayStepCounter || mCountSensor is null");
            return;
        }

        mSensorManager.unregisterListener(mTodayStepCounter, mCountSensor);

        QCulogUtil.wqculog("step counter has been released");
    }

    /**
     * 硬件是否支持计步器
     */
    public boolean isSupportStepCountSensor() {
        if (null == mContext) {
            return false;
        }

        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);

    }

    /**
     * Returns "0" when the step-counter feature is present and "1" otherwise.
     */
    public String getCountSensorEnable() {

        if (isSupportStepCountSensor()) {
            return "0";
        }

        return "1";
    }
}
