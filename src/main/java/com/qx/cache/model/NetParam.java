package com.qx.cache.model;

import java.util.Map;

/** Gives parameters for a request when it is built (see BaseRequest.addParams). */
public interface NetParam {
    /**
     * The result may be null or hold nulls. MapUtil.removeNetParamNullKey turns it into a clean
     * map.
     */
    Map<String, String> generateParams();
}
