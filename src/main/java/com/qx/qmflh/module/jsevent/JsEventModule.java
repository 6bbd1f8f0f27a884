/*
 * Bridges native events to JavaScript through the React Native device event emitter, under the
 * module name RNNotificationCenter. notify emits at once whenever a context is held. sendEvent
 * instead stores events in a shared map keyed by event name, and sends every stored entry only
 * when the context has an active instance and a host resume has been seen. The constructor
 * registers a lifecycle listener, so each host resume calls retrySendEvent, which sets the resume
 * flag on the JS queue thread and sends anything waiting. The context, the flag and the pending
 * map are static, so all instances and callers share them.
 */
package com.qx.qmflh.module.jsevent;

import android.util.Log;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.concurrent.ConcurrentHashMap;

public class JsEventModule extends ReactContextBaseJavaModule {
    private static final String TAG = "QX_JS_EVENT";
    /**
     * Static so the static notify and sendEvent can reach it; each new module instance replaces
     * the stored context.
     */
    private static ReactApplicationContext reactContext;
    /**
     * Stays false until the first host resume, so sendEvent only queues before then; nothing here
     * sets it back to false.
     */
    private static boolean isHostResume = false;
    /**
     * Pending events keyed by name; a second event with the same name before sending overwrites
     * the first, so only the latest data is delivered.
     */
    private static ConcurrentHashMap<String,Object> historyData = new ConcurrentHashMap<>();

    public JsEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {
                // Every resume, including a return from the background, sends whatever was queued
                // while sending was not possible.
                retrySendEvent();
            }

            @Override
            public void onHostPause() {

            }

            @Override
            public void onHostDestroy() {

            }
        });
    }

    @Override
    public String getName() {
        return "RNNotificationCenter";
    }

    /**
     * Emits without queuing; if no context has been stored yet, the event is dropped and not kept
     * for later.
     */
    public static synchronized void notify(String event, Object data) {
        Log.i(TAG, "send [" + event + "] event start,data:" + data + ",context:" + (reactContext != null && reactContext.hasActiveCatalystInstance()));
        if (reactContext == null) {
            android.util.Log.i(TAG, "send [" + event + "] event paused,context is null.");
            return;
        }
        android.util.Log.i(TAG, "send [" + event + "] event called.");
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, data);
    }

    /**
     * 重试发送因为 上下文状态异常未数据
     */
    public static void retrySendEvent(){
        // Passing nulls adds nothing to the map and only triggers sending of the queued entries.
        reactContext.runOnJSQueueThread(()->{
            isHostResume = true;
            sendEvent(null,null);
        });
    }

    public static synchronized void sendEvent(String event, Object data) {
        Log.i(TAG, "send [" + event + "] event start,data:" + data);
        // An event with a null name or null data is never stored, so it is lost rather than
        // queued.
        if (event!=null&&data != null) {
            historyData.put(event,data);
        }
        if(reactContext!=null&&reactContext.hasActiveCatalystInstance()&&isHostResume){
            // A failure to emit one entry is printed and the loop continues; that entry is still
            // removed by the clear below, so it is not retried.
            for (String key : historyData.keySet()) {
                try {
                    Object value = historyData.get(key);
                    Log.i(TAG, "send [" + event + "] event success!");
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(key, value);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            historyData.clear();
        }else{
            Log.i(TAG, "send [" + event + "] event paused, isHostResume:"+isHostResume+",context:"+(reactContext!=null&&reactContext.hasActiveCatalystInstance()));
        }

    }
}
