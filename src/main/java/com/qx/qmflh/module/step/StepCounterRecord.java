package com.qx.qmflh.module.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Counts steps with the device's step-counter sensor. The sensor reports the steps since boot, so
 * the first reading after start is the base and later readings count from it.
 */
public class StepCounterRecord implements SensorEventListener {

    private final SensorManager sensorManager;
    private boolean listening = false;
    /**
     * -1 means no reading yet, since the sensor's counts are never negative.
     */
    private float baseSteps = -1;
    private float lastSteps = -1;

    public StepCounterRecord(ReactApplicationContext reactContext) {
        sensorManager = (SensorManager) reactContext.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Starts listening if not yet listening and returns the steps counted so far, multiplied by
     * magnification; 0 before the sensor's first reading, or when the device has no step counter.
     */
    public double start(int magnification) {
        if (!listening && sensorManager != null) {
            Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (counter != null) {
                // registerListener returns false on failure. listening then stays false, so the
                // next start tries again.
                listening = sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // With no reading since start the base is unset, so 0 is returned rather than a difference
        // against -1.
        if (baseSteps < 0) {
            return 0;
        }
        // Example: base 12000, last 12350 and magnification 2 give 700.
        return (double) (lastSteps - baseSteps) * magnification;
    }

    /**
     * Stops listening; the count starts again from the next reading after a later start.
     */
    public void stop() {
        if (listening) {
            sensorManager.unregisterListener(this);
            listening = false;
        }
        // Reset so the next start takes a fresh base and leaves out steps walked while stopped.
        baseSteps = -1;
        lastSteps = -1;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        lastSteps = event.values[0];
        // The first event after start becomes the base, so that reading itself counts as 0 steps.
        if (baseSteps < 0) {
            baseSteps = lastSteps;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
