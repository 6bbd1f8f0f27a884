package com.qx.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.LinkedList;

/**
 * The app's base Application: holds the app context and the stack of open activities, which the
 * subclass keeps through {@link #pushActivity}/{@link #popActivity} from its lifecycle callbacks.
 */
public class BaseApplication extends Application {

    /** The device's OAID once the OAID helper has read it. */
    public static String OAID = "";

    /**
     * Set in onCreate. Until then, getApplication and getContext return null.
     */
    private static BaseApplication application;

    /**
     * Newest activity last. Every access locks on the list itself.
     */
    private static final LinkedList<Activity> activityStack = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        return application == null ? null : application.getApplicationContext();
    }

    public static void pushActivity(Activity activity) {
        synchronized (activityStack) {
            // Removing first keeps each activity in the list once and moves a re-pushed one to the
            // top.
            activityStack.remove(activity);
            activityStack.addLast(activity);
        }
    }

    public static void popActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    /** The activity on top of the stack, or null when none is open. */
    public static Activity currentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.getLast();
        }
    }

    /** The activity just below the top one, or null. */
    public static Activity preActivity() {
        synchronized (activityStack) {
            int size = activityStack.size();
            return size < 2 ? null : activityStack.get(size - 2);
        }
    }

    /** The topmost open activity of the given class, or null. */
    public static Activity findActivity(Class<?> cls) {
        synchronized (activityStack) {
            // Searched from the top, so the newest instance wins. The class must match exactly, so
            // subclasses don't count.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public void finishAllActivity() {
        LinkedList<Activity> activities;
        synchronized (activityStack) {
            // Copy and clear under the lock, then finish outside it, so activities that pop
            // themselves while finishing don't change the list being walked.
            activities = new LinkedList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
