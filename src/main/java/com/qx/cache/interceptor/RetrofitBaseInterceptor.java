package com.qx.cache.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's fixed headers to every request (a header the request already has is kept) and
 * tags it with the client's tag.
 */
public class RetrofitBaseInterceptor implements Interceptor {
    private final Object tag;
    /**
     * Sent in the order they were added. Adding the same name again replaces the value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RetrofitBaseInterceptor(Object tag) {
        this.tag = tag;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // OkHttp matches header names ignoring case, so a request's own header of any case
            // wins over a fixed one.
            if (request.header(header.getKey()) == null) {
                // header() replaces rather than appends, so one value is sent.
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (tag != null) {
            // Stored under Object.class, which is what request.tag() returns. It replaces any such
            // tag the request had.
            builder.tag(Object.class, tag);
        }
        return chain.proceed(builder.build());
    }
}
