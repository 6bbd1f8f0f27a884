// Stand-in backend (BackendServer): an error answer.
package com.qx.backend;

/**
 * Thrown by a handler to answer an error: on the gateway the envelope's result.code and message,
 * on a plain path HTTP 400 with {"code","message"}.
 */
public class GatewayError extends RuntimeException {
    public static final String UNAUTHORIZED = "unauthorized_error";
    public static final String SIGN_ERROR = "sign_error";
    public static final String NOT_FOUND = "service_not_found";
    public static final String PARAM_ERROR = "param_error";

    public final String code;

    public GatewayError(String code, String message) {
        super(message);
        this.code = code;
    }
}
