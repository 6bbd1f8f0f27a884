/*
 * Gives JavaScript, as NetLoaderModule, host constants and two promise-based HTTP calls that go
 * through LoaderManager with caching off. getConstants publishes base hosts read from HostConfig,
 * with image and video paths built on the CDN host. otherRequest sends a POST with the given map
 * as its JSON body, or a GET for any other method name, and resolves with the raw response string.
 * postToJson wraps the caller's parameters in an envelope with platform, app version and a service
 * URL, then posts it to url plus a type suffix. Responses are observed on the main thread, while
 * the request is subscribed on the io scheduler.
 */
package com.qx.qmflh.module.netmodule;

import com.qx.base.config.HostConfig;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.google.gson.Gson;
import com.qx.base.utils.PackageUtil;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.app.utils.ReactMapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 网络请求模块
 */
public class NetLoaderModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;


    public NetLoaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // React Native reads this map when the module is set up and exposes each entry to
        // JavaScript as a constant property of the module.
        HashMap<String, Object> constants = new HashMap<>();
        constants.put("MODE", "PROD");
        constants.put("HOST", HostConfig.get(HostConfig.GATEWAY));
        constants.put("H5_HOST", HostConfig.get(HostConfig.H5));
        constants.put("API_DOMAIN", HostConfig.get(HostConfig.API));
        constants.put("SOCKET_HOST", HostConfig.get(HostConfig.SOCKET));
        constants.put("YPSG_DOMAIN", HostConfig.get(HostConfig.SHOP));
        // Both media hosts share the CDN base: the CDN value followed by /app/img here, and by
        // /app/video on the next line.
        constants.put("IMG_HOST", HostConfig.get(HostConfig.CDN) + "/app/img");
        constants.put("VIDEO_HOST", HostConfig.get(HostConfig.CDN) + "/app/video");
        constants.put("MINI_PROGRAM_ID", "MINI_PROGRAM_ID_PLACEHOLDER");
        return constants;
    }

    @ReactMethod
    public void otherRequest(String method, String url, ReadableMap exParam, Promise promise) {
        // An empty or null url rejects at once and no request is made.
        if (TextUtils.isEmpty(url)) {
            promise.reject(new Exception("请求地址为空"));
        } else {

            // The match is exact and case-sensitive: "POST" posts, while "post", "PUT" or null all
            // take the GET branch, which sends no body and ignores exParam.
            if (TextUtils.equals(method, "POST")) {
                // The ReadableMap is turned into a plain Map so Gson can serialize it as the JSON
                // body.
                Map<String, Object> params = ReactMapUtils.toMap(exParam);
                Gson gs = new Gson();
                String jsonParam = gs.toJson(params);
                // String.class as the result type means the response arrives as text, which
                // JavaScript must parse itself.
                LoaderManager.getInstance().postJson4Other(null, url, jsonParam, CacheMode.NO_CACHE, String.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // The request runs on io threads and its result is delivered on the main
                        // thread, where the promise is resolved on the value or rejected with the
                        // raw throwable.
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((Observer<? super T>) new Observer<String>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull String o) {
                                        promise.resolve(o);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        promise.reject(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }
                });
            } else {
                // GET path: handled the same way as the POST branch, but with no body.
                LoaderManager.getInstance().getJson4Other(null, url, CacheMode.NO_CACHE, String.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((Observer<? super T>) new Observer<String>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull String o) {
                                        promise.resolve(o);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        promise.reject(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }
                });
            }
        }
    }


    @ReactMethod
    public void postToJson(String url, ReadableMap exParam, ReadableMap urlObj, Promise promise) {
        // Only url and urlObj are checked here; if either is missing, the promise rejects without
        // a request.
        if (TextUtils.isEmpty(url) || urlObj == null) {
            promise.reject(new Exception("url || urlObj is null"));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("platform", "android");
            params.put("releaseVersion", PackageUtil.getVersionName());
            // 将参数对象转为map
            Map<String, Object> exParam_Map = JSON.parseObject(((ReadableNativeMap) exParam).toString(), Map.class);
            JSONObject exParam_json = (JSONObject) exParam_Map.get("NativeMap");
            params.put("param", JSON.parseObject(exParam_json.toString(), Map.class));
            // 将url对象转为map
            Map<String, Object> urlObj_Map = JSON.parseObject(((ReadableNativeMap) urlObj).toString(), Map.class);
            // urlObj is unwrapped the same way, from its NativeMap key, before url and type are
            // read.
            JSONObject urlObj_json = (JSONObject) urlObj_Map.get("NativeMap");
            Map<String, Object> temp = JSON.parseObject(urlObj_json.toString(), Map.class);
            // A missing url or type key becomes an empty string, so without type the post goes to
            // url alone; e.g. url "base" with type "/x" posts to "base/x".
            String serviceUrl = temp.containsKey("url") ? (String) temp.get("url") : "";
            String urlType = temp.containsKey("type") ? (String) temp.get("type") : "";
            params.put("serviceUrl", serviceUrl);
            Gson gs = new Gson();
            // Body sent: platform, releaseVersion, param and serviceUrl, serialized by Gson.
            String jsonParam = gs.toJson(params);
            LoaderManager.getInstance().postJson(null, url + urlType, jsonParam, CacheMode.NO_CACHE, String.class, new NetCallBack() {
                @Override
                public <T> void callBack(Observable<T> observable) {

                    observable.observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe((Observer<? super T>) new Observer<String>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull String o) {
                                    promise.resolve(o);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // Errors are cast to ApiException, so the promise is rejected
                                    // with its code and message and JavaScript can branch on the
                                    // code.
                                    ApiException e1 = (ApiException) e;
                                    promise.reject(e1.getCode(), e1.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            });
        }


    }

    @Override
    public String getName() {
        return "NetLoaderModule";
    }
}
