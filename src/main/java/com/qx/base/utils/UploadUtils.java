package com.qx.base.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.qx.base.config.AppConfig;
import com.qx.base.entity.UploadResult;
import com.qx.base.listener.QxSuccessListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a file as a multipart form ("file" part) and tells the listener when the server accepts it.
 * Blocks: call it off the main thread.
 */
public class UploadUtils {

    /**
     * One shared client, so connections and threads are reused across uploads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** On success the listener (may be null) gets the server's {@link UploadResult}. */
    public static void upload(String url, String path, String name, QxSuccessListener listener) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/zip"), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            // Only a 2xx body is parsed. A body that is not the expected JSON throws a
            // RuntimeException, which is logged below.
            UploadResult result = response.isSuccessful() ? new Gson().fromJson(text, UploadResult.class) : null;
            if (result != null && result.result != null && result.result.isSuccess()) {
                if (listener != null) {
                    listener.success(result);
                }
            } else {
                Log.e(AppConfig.APP_TAG, "upload failed: " + response.code() + " " + text);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(AppConfig.APP_TAG, "upload failed", e);
        }
    }
}
