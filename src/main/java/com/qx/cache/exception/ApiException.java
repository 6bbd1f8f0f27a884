package com.qx.cache.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request as its callers see it: the server's {@code result.code} and message, or one of
 * the local codes below when no server answer could be read.
 */
public class ApiException extends Exception {
    /** No answer: the connection failed or timed out (after the retries NetLoader allows). */
    public static final String NETWORK_ERROR = "network_error";
    /** The answer could not be read into the type asked for. */
    public static final String PARSE_ERROR = "parse_error";
    /** Any other failure. */
    public static final String UNKNOWN_ERROR = "unknown_error";
    /** An HTTP status other than 2xx gives "http_" and the status, e.g. "http_404". */
    public static final String HTTP_ERROR_PREFIX = "http_";

    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiException(String code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** The ApiException that stands for {@code e}; an ApiException stays as it is. */
    public static ApiException handleException(Throwable e) {
        // Kept as it is, so converting twice keeps the first code. HandleErrTransformer and
        // CallBackSubsciber both convert.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        // The server's own code is carried over rather than replaced by a local one.
        if (e instanceof ServerException) {
            return new ApiException(((ServerException) e).getCode(), e.getMessage(), e);
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            // A status of 404 gives code "http_404", with the status line's reason text as the
            // message.
            return new ApiException(HTTP_ERROR_PREFIX + http.code(), http.message(), e);
        }
        // Timeouts and refused or reset connections are IOExceptions, so all of them count as no
        // answer. HttpException is not one.
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, e.getMessage(), e);
        }
        // Covers Gson's errors and org.json's.
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(PARSE_ERROR, e.getMessage(), e);
        }
        // The message may be null, since many exceptions carry none.
        return new ApiException(UNKNOWN_ERROR, e.getMessage(), e);
    }
}
