package com.qx.cache.callback;

import java.util.Map;

/**
 * Hooks around every request (NetLoader.setAopCallBack). The request classes pass the cache flag
 * as the first argument and the cache key as the second.
 */
public interface IAopCallBack {

    void beforRequest(boolean DEBUG, String baseUrl, Map<String, String> headers, Map<String, String> urlParams);

    void afterResponse(boolean DEBUG, String cookie, String res);

    /**
     * Runs for a failed request.
     */
    void onError(boolean DEBUG, String res, Exception e);
}
