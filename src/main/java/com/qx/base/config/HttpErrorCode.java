package com.qx.base.config;

/**
 * Error codes handed to the JS side when a request fails locally.
 */
public class HttpErrorCode {

    /** The request failed (network or parse error). */
    public static final String REQUEST_ERROR = "request_error";
    /** The server answered with no body. */
    public static final String RESPONSE_EMPTY_CODE = "response_empty";
}
