/*
 * Holds one window request: a name, params and config maps, and a promise or listener to answer
 * with. Requests sort by the order value read from params.
 */
package com.qx.qmflh.module.window;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.qx.app.utils.ReactMapUtils;

public class WindowRequest implements Comparable<WindowRequest>{
    public String name = "";
    public ReadableMap params = null;
    public ReadableMap config = null;
    public Promise promise = null;
    public RNWindowsManager.QxWindowListener listener = null;

    /**
     * This constructor leaves listener null, and the other one leaves promise null, so each
     * request carries one of the two.
     */
    public WindowRequest(String name, ReadableMap params, ReadableMap config, Promise promise) {
        this.name = name;
        this.params = params;
        this.config = config;
        this.promise = promise;
    }

    public WindowRequest(String name, ReadableMap params, ReadableMap config, RNWindowsManager.QxWindowListener listener) {
        this.name = name;
        this.params = params;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public int compareTo(WindowRequest windowRequest) {
        // Sorts in ascending order of the order value. For orders 3 and 1 this returns 2, so this
        // request sorts after the other.
        int order1 = ReactMapUtils.getInt(params,"order");
        int order2 = ReactMapUtils.getInt(windowRequest.params,"order");
        return order1 - order2;
    }
}
