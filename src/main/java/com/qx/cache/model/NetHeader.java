package com.qx.cache.model;

import java.util.Map;

/** Gives headers for a request when it is built (see BaseRequest.addHeaders). */
public interface NetHeader {
    /**
     * The result may be null or hold nulls. MapUtil.removeNetHeadersNullKey turns it into a clean
     * map.
     */
    Map<String, String> generateHeaders();
}
