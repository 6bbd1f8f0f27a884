package com.qx.base.utils;

import android.view.View;

import com.qx.base.entity.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Non-instantiable wrapper. Every call goes to EventBus.getDefault(), so all subscribers and
 * posters share one bus.
 */
public class EventBusUtils {
    private EventBusUtils() {
    }

    /**
     * 注册EventBus
     */
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // register and unregister use the same check with opposite branches, so repeated lifecycle
        // calls take the other path.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    /**
     * 解绑EventBus
     */
    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    /**
     * Keeps the subscriber on the bus only while the view is attached to a window: it leaves with
     * the view, as when its screen closes, and comes back with it.
     */
    public static void registerWhileAttached(View view, Object subscriber) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                register(subscriber);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                unregister(subscriber);
            }
        });
    }

    /**
     * 发送普通事件
     */
    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 发送粘性事件
     */
    public static void postSticky(EventMessage event) {
        EventBus.getDefault().postSticky(event);
    }
}
