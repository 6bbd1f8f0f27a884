/*
 * Implements every request-lifecycle callback as a no-op, so before-request, after-response and
 * error notifications are accepted and ignored, whatever the debug flag says.
 */
package com.qx.cache;

import com.qx.cache.callback.IAopCallBack;

import java.util.Map;

public class RetrofitClientCallback implements IAopCallBack {

    @Override
    public void beforRequest(boolean DEBUG, String baseUrl, Map<String, String> headers, Map<String, String> urlParams) {

    }

    @Override
    public void afterResponse(boolean DEBUG, String cookie, String res) {
    }

    @Override
    public void onError(boolean DEBUG, String res, Exception e) {
    }

}
