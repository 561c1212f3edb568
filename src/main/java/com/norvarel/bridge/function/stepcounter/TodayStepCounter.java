package com.norvarel.bridge.function.stepcounter;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's steps from the step counter sensor, whose reading is the steps since the device booted.
 * The first reading of a day is that day's base, and today's steps are the last reading (the
 * record) minus the base. A reading below the record means the device restarted: the base moves
 * so that the steps already counted today stay. Kept in preferences, so a restart of the app
 * keeps them too.
 */
public class TodayStepCounter implements SensorEventListener {
    private static final String PREFS = "bridge_today_step_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_BASE = "base";
    private static final String KEY_RECORD = "record";
    private static final String KEY_FIRST_TIME = "first_time";

    private final SharedPreferences mPrefs;

    public TodayStepCounter(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        int reading = (int) event.values[0];
        SharedPreferences.Editor editor = mPrefs.edit();
        int base;
        if (!isToday()) {
            base = reading;
            editor.putString(KEY_DAY, today()).putLong(KEY_FIRST_TIME, System.currentTimeMillis());
        } else {
            base = mPrefs.getInt(KEY_BASE, reading);
            int record = mPrefs.getInt(KEY_RECORD, reading);
            if (reading < record) {
                base -= record;
            }
        }
        editor.putInt(KEY_BASE, base).putInt(KEY_RECORD, reading).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** 0 until the sensor's first reading today. */
    public synchronized int getTodayStepCount() {
        if (!isToday()) {
            return 0;
        }
        return mPrefs.getInt(KEY_RECORD, 0) - mPrefs.getInt(KEY_BASE, 0);
    }

    /** The sensor's last reading: the steps since the device booted. */
    public synchronized int getRecordStepCount() {
        return mPrefs.getInt(KEY_RECORD, 0);
    }

    /** When today's first reading came; now, until it comes. */
    public synchronized long getTodayFirstTime() {
        if (!isToday()) {
            return System.currentTimeMillis();
        }
        return mPrefs.getLong(KEY_FIRST_TIME, System.currentTimeMillis());
    }

    private boolean isToday() {
        return today().equals(mPrefs.getString(KEY_DAY, null));
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
