/*
 * Feeds fake step counter readings to the sensor module. It checks the step counts reported and
 * that stop unregisters the listener.
 */
package com.qx.qmflh.module.step;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepSensorTest extends ReactModuleTestCase {

    @Test
    public void startReportsStepsSinceFirstReadingTimesMagnification() {
        ShadowSensorManager sensors = shadowOf((SensorManager) host.context.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        GetDeviceSensorInfoModule module = host.module(new StepSensorPackage(), GetDeviceSensorInfoModule.class);
        List<Object> results = new ArrayList<>();

        // The first reading after start is the baseline and reports 0. Later readings report the
        // increase times the given factor: (1030 - 1000) × 2 = 60.0.
        module.start(2, args -> results.add(args[0]));
        for (float steps : new float[]{1000, 1030}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{steps}).build());
        }
        // A second start while already running reports nothing, as the result list shows.
        module.start(2, args -> results.add(args[0]));
        module.stop(args -> results.add(args[0]));

        assertEquals(Arrays.asList(0.0, 60.0, "success"), results);
        // No sensor listener remains registered after stop.
        assertEquals(0, sensors.getListeners().size());
    }
}
