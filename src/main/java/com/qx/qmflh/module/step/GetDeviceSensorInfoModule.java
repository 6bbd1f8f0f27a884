/*
 * Exposes a step counter to JavaScript as "StepSensor". The start method lazily creates one
 * StepCounterRecord and passes the step sum it returns for the given magnification to the
 * callback. The stop method halts that record and replies "success".
 */
package com.qx.qmflh.module.step;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Description: 获取设备计步器步数
 */
public class GetDeviceSensorInfoModule extends ReactContextBaseJavaModule {

    private static ReactApplicationContext reactContext;
    private StepCounterRecord mStepCounterRecord = null;

    public GetDeviceSensorInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * 开始计步
     *
     * @param magnification 放大倍数
     * @param callback      返回步数
     */
    @ReactMethod
    public void start(int magnification, Callback callback) {
        // The record is created on the first start and reused by later calls, so stop acts on the
        // same instance that start used.
        if (mStepCounterRecord == null) {
            mStepCounterRecord = new StepCounterRecord(reactContext);
        }
        double stepSum = mStepCounterRecord.start(magnification);
        callback.invoke(stepSum);
    }


    /**
     * 停止计步
     *
     * @param callback
     */
    @ReactMethod
    public void stop(Callback callback) {

        // Calling stop before any start skips the record, but it still replies "success".
        if (mStepCounterRecord != null) {
            mStepCounterRecord.stop();
        }
        callback.invoke("success");

    }

    @Override
    public String getName() {
        return "StepSensor";
    }
}
