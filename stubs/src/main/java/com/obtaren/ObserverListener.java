// Replacement of the analytics agent's observer: receives each tracked event as JSON and profile changes.
package com.obtaren;

public interface ObserverListener {
    /** An event as JSON: {xwhat, xwho, xwhen, appid, xcontext}. */
    void onEventMessage(String eventJson);

    /** A profile value of the agent ("xwho" on alias, "calibration_time" as device minus reference time in ms). */
    void onUserProfile(String key, String value);
}
