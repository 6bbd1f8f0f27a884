/*
 * Keeps a single instance registered as lifecycle callbacks on the Application from
 * ContextManager. init stores the listener and moves the registration when the Application
 * changes. Started and stopped events go to the listener, each resume records the front activity
 * and counts a page view, and destroy clears the front activity if it was that one. The front
 * activity is held only weakly, so this manager never keeps it alive.
 */
package com.obtaren.easdk.view.collect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.obtaren.easdk.ContextManager;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities: the one in front (where dialogs and banners go), how many page
 * views there were since init, and started/stopped calls to the listener.
 */
public class ActivityLifeManager implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityLifeManager sInstance;
    /**
     * Starts as an empty reference, so getActivity returns null before the first resume instead of
     * throwing.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * volatile, so a read from another thread sees the latest count.
     */
    private volatile int pageViewCount = 0;
    private ActivityStateListener listener;
    private Application registeredOn;

    public interface ActivityStateListener {
        void activityStart(Activity activity);

        void activityStop(Activity activity);
    }

    public static ActivityLifeManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityLifeManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityLifeManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(ActivityStateListener stateListener) {
        // The listener is replaced on every call, even when registration is skipped below.
        listener = stateListener;
        Context context = ContextManager.getContext();
        // Skips when the context is not an Application or is the one already registered, so
        // calling init again neither registers twice nor resets the count.
        if (!(context instanceof Application) || context == registeredOn) {
            return;
        }
        if (registeredOn != null) {
            // Unregisters from the old Application first, so its callbacks stop reaching this
            // instance.
            registeredOn.unregisterActivityLifecycleCallbacks(this);
        }
        registeredOn = (Application) context;
        // The count restarts only on a new registration.
        pageViewCount = 0;
        registeredOn.registerActivityLifecycleCallbacks(this);
    }

    public Activity getActivity() {
        return currentActivity.get();
    }

    public int getPageViewCount() {
        return pageViewCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (listener != null) {
            listener.activityStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        // Every resume counts, so coming back to the same activity counts again.
        pageViewCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (listener != null) {
            listener.activityStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the front one; if another activity was
        // resumed since, that one stays.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
