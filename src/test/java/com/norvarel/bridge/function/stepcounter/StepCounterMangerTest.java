/*
 * Drives the step-counter manager singleton through Robolectric in one pass. It first registers
 * with no step-counter feature or sensor, then again with a shadow sensor in place. It then feeds
 * since-boot readings, including a drop like the one after a reboot, and checks today's total, the
 * last raw reading and the first-reading time. Finally it releases the manager and checks that the
 * listener is gone.
 */
package com.norvarel.bridge.function.stepcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class StepCounterMangerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void register_todaysStepsAcrossARestart_record_release_andNothingWithoutTheSensor() {
        // The first registerListener runs before the feature flag or any sensor exists, so the
        // manager is expected to stay uninitialised, report "1" from getCountSensorEnable and
        // count zero steps.
        StepCounterManger manager = StepCounterManger.get(app);
        manager.registerListener();
        assertFalse(manager.isInit());
        assertEquals("1", manager.getCountSensorEnable());
        assertEquals(0, manager.getTodayStepCount());

        // Both the system feature and a registered sensor are set up before the second
        // registerListener, which is then expected to report "0" and leave exactly one listener.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        manager.registerListener();
        assertEquals("0", manager.getCountSensorEnable());
        assertEquals(1, sensors.getListeners().size());

        // Taken before any event, so the first-reading time can be bounded from below.
        long before = System.currentTimeMillis();
        // The first reading of 1000 only sets the baseline, so today's count stays 0; 1050 then
        // gives 1050 - 1000 = 50.
        steps(sensors, counter, 1000);
        assertEquals(0, manager.getTodayStepCount());
        steps(sensors, counter, 1050);
        assertEquals(50, manager.getTodayStepCount());
        // the device restarted: its counter starts again from 0
        steps(sensors, counter, 10);
        // The reading of 10 is below the last one, so it is added as new steps: 50 + 10 = 60,
        // while the record count holds the raw 10.
        assertEquals(60, manager.getTodayStepCount());
        assertEquals(10, manager.getRecordStepCount());
        assertTrue(manager.getTodayFirstTime() >= before);

        // Releasing is expected to unregister every listener the manager added.
        manager.releaseStepCounter();
        assertEquals(0, sensors.getListeners().size());
    }

    /**
     * Wraps one cumulative since-boot count in a single-value SensorEvent and delivers it to every
     * listener registered on the shadow manager.
     */
    private static void steps(ShadowSensorManager sensors, Sensor counter, int sinceBoot) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {sinceBoot}).build());
    }
}
