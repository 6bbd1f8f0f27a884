/*
 * Sends a JSON POST with one shared OkHttpClient and reports the result through
 * httpRequestListener. Called on a worker thread, it blocks until the answer comes and calls the
 * listener there. Called from the main thread, it re-posts itself to ThreadUtils and returns at
 * once. getTryCount gives retry backoff times.
 */
package com.obtaren.easdk.util;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * POSTs JSON to the SDK server. The request runs on the calling thread and calls back on it;
 * a call from the main thread is moved to the SDK's worker thread.
 */
public class NetworkCommUtils {
    private static final String TAG = "NetworkCommUtils";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves every call, so OkHttp pools connections; it allows 15 s to connect and 15
     * s between reads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public interface httpRequestListener {
        void onSuccess(String message);

        void onFailure(int code, String message);
    }

    public static void httpPostRequest(final String url, final String json, final httpRequestListener listener) {
        // Blocking network I/O on Android's main thread throws, so the call moves to the worker
        // thread, and the listener then runs there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    httpPostRequest(url, json, listener);
                }
            });
            return;
        }
        Request request;
        try {
            // A null json is sent as an empty body. A malformed url makes the builder throw
            // IllegalArgumentException, which is reported as code -1.
            request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json == null ? "" : json)).build();
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "bad url " + url, e);
            listener.onFailure(-1, e.getMessage());
            return;
        }
        String body;
        int code;
        // try-with-resources closes the response and releases the connection, so the body must be
        // read fully inside the block.
        try (Response response = CLIENT.newCall(request).execute()) {
            code = response.code();
            ResponseBody responseBody = response.body();
            body = responseBody == null ? "" : responseBody.string();
        } catch (IOException e) {
            LogUtils.e(TAG, "post " + url, e);
            // -1 marks a failure with no HTTP status, such as a timeout or no network.
            listener.onFailure(-1, e.getMessage());
            return;
        }
        // Only 2xx counts as success. Other statuses pass their code and body, so a 404 gives
        // onFailure(404, body).
        if (code >= 200 && code < 300) {
            listener.onSuccess(body);
        } else {
            listener.onFailure(code, body);
        }
    }

    /**
     * The longest wait before retry number tryCount, in ms: 2, 4, 8 ... seconds.
     */
    public static long getTryCount(int tryCount) {
        // tryCount is clamped to 1..10 before the shift: 0 or 1 give 2000 ms, 3 gives 8000 ms, and
        // 10 or more give 1024000 ms.
        return 1000L << Math.min(Math.max(tryCount, 1), 10);
    }
}
