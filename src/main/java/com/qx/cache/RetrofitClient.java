/*
 * Builds and caches Retrofit clients, each with its own OkHttpClient and ApiService, in a static
 * map keyed by the tag text or, for a null tag, by the base URL. getInstance first sets the shared
 * timeouts and debug flag. It then either constructs a client from the static interceptor lists
 * plus a per-client list, or feeds new interceptors to the cached client, which rebuilds its
 * OkHttpClient through resetClient. The static cancel and destroy methods lock on the map and walk
 * it to cancel calls, evict pooled connections or drop entries. Timeouts, the debug flag and both
 * interceptor lists are static and shared by every instance.
 */
package com.qx.cache;

import android.text.TextUtils;

import com.qx.base.utils.LogUtils;
import com.qx.cache.api.ApiService;
import com.qx.cache.interceptor.RetrofitBaseInterceptor;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Each client's connection pool keeps at most 3 idle connections, each for up to 100 seconds
     * (applied in generateBuilder).
     */
    private static final int DEFAULT_IDLE_CONNECTION = 3;
    private static final int DEFAULT_IDLE_POOL_TIMEOUT = 100;
    /**
     * Connection and read/write timeouts in seconds. resetTimeOut overwrites them on every
     * getInstance call, but they only reach a builder when a client is first constructed, so
     * cached clients keep the values they started with.
     */
    private static long DEFAULT_CONNECTION_TIMEOUT = 10;
    private static long DEFAULT_STREAM_TIMEOUT = 15;
    /**
     * Interceptor lists shared by all instances: getInstance replaces their contents just before
     * it constructs a client, the constructor reads them, and addInterceptor/addNetworkInterceptor
     * append to them.
     */
    private static CopyOnWriteArrayList<Interceptor> networkInterceptors = new CopyOnWriteArrayList<>();
    private static List<Interceptor> interceptors = new CopyOnWriteArrayList<>();

    /**
     * Static, so setDebug on any instance changes it for all; it is only read when generateBuilder
     * runs, where it decides whether a header-level logging interceptor is added.
     */
    public static boolean DEBUG = false;
    private ApiService apiService;
    /**
     * Kept after construction so later interceptor additions extend this same builder, which
     * carries every interceptor already added to this client into each rebuild.
     */
    OkHttpClient.Builder builder;
    private OkHttpClient okHttpClient;
    private HttpLoggingInterceptor mLoggingInterceptor;
    private RetrofitBaseInterceptor mBaseinterceptor;
    private String baseUrl;

    /**
     * Retrofit实例
     */
    private RetrofitClient(String baseUrl, Object tag, List<Interceptor> list) {
        // The tag is the cache key computed by getInstance; generateBuilder hands it to the base
        // interceptor, so it must be set before that call.
        this.tag = tag; //默认tag为baseUrl，否则传入tag
        this.baseUrl = baseUrl;
        // Application interceptors run in the order added: the logging interceptor (debug only)
        // and the base interceptor from generateBuilder, then the shared list, then this client's
        // own list.
        builder = generateBuilder();
        //添加全局拦截器
        for (Interceptor i : interceptors) {
            builder.addInterceptor(i);
        }
        for (Interceptor i : networkInterceptors) {
            builder.addNetworkInterceptor(i);
        }
        for (Interceptor i : list) {
            builder.addInterceptor(i);
        }
        // The Retrofit instance is created only after the client is built, because
        // generateRetrofit reads the okHttpClient field.
        okHttpClient = builder.build();
        Retrofit retrofit = generateRetrofit(baseUrl);
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Cache key of this client; it stays the same when the OkHttpClient is rebuilt.
     */
    private Object tag;

    /**
     * 根据tag取消
     */
    public static void cancelInstanceByTag(Object tag) {
        // Cancels every queued and running call of the cached client whose key equals the tag's
        // text, but leaves that client in the map for reuse. A null tag or one with empty text
        // does nothing, and any exception is swallowed and only logged in debug mode.
        try {
            if (tag==null){
                return;
            }
            if (TextUtils.isEmpty(tag.toString())){
                return;
            }
            // Locking on the map serialises this walk with destroy, destroyInstance and
            // destroyInstanceByTag.
            synchronized (SingletonHolder.CLIENTS) {
                if (SingletonHolder.CLIENTS != null) {
                    Iterator<String> itr = SingletonHolder.CLIENTS.keySet().iterator();
                    while (itr.hasNext()) {
                        String key = itr.next();
                        if (TextUtils.equals(key, tag.toString())) {
                            RetrofitClient loader = RetrofitClient.SingletonHolder.CLIENTS.get(key);
                            OkHttpClient okHttpClient = loader.okHttpClient;
                            if (okHttpClient!=null){
                                okHttpClient.dispatcher().cancelAll();
                                if (NetLoader.getInstance().isDebug()) {
                                    LogUtils.d("NetLoader cancelInstanceByTag tag = " + tag);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (NetLoader.getInstance().isDebug()) {
                LogUtils.d("NetLoader cancelInstanceByTag "+e.getMessage());
            }
        }
    }

    /**
     * 销毁所有
     *
     * @param destoryRoutes 异步 是否切断所有连接
     */
    public static void destroy(boolean destoryRoutes) {
        // Cancels all queued and running calls of every cached client, optionally schedules
        // eviction of each client's pooled connections on an io thread, then empties the map so
        // the next getInstance builds fresh clients.
        synchronized (SingletonHolder.CLIENTS) {
            if (SingletonHolder.CLIENTS != null) {
                Iterator<String> itr = SingletonHolder.CLIENTS.keySet().iterator();
                while (itr.hasNext()) {
                    String key = itr.next();
                    RetrofitClient loader = RetrofitClient.SingletonHolder.CLIENTS.get(key);
                    OkHttpClient okHttpClient = loader.okHttpClient;
                    if (okHttpClient != null) {
                        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                            call.cancel();
                        }
                        for (Call call : loader.okHttpClient.dispatcher().runningCalls()) {
                            call.cancel();
                        }
                    }
                    // destroyRoute only schedules evictAll, so connections may still be open when
                    // the map is cleared below.
                    if (destoryRoutes) {
                        loader.destroyRoute(loader.okHttpClient, Schedulers.io());
                    }
                }
                SingletonHolder.CLIENTS.clear();
            }
        }
    }

    /**
     * Only removes the entry; the removed client's calls and connections are left as they are, and
     * a missing key does nothing.
     */
    public static void destroyInstance(String baseUrl) {
        synchronized (SingletonHolder.CLIENTS) {
            if (SingletonHolder.CLIENTS.containsKey(baseUrl)) {
                SingletonHolder.CLIENTS.remove(baseUrl);
            }
        }
    }
    public static void destroyInstanceByTag(Object tag) {
        // Unlike cancelInstanceByTag, this also evicts the pooled connections and removes the
        // client from the map, all inside a callback run on an io thread. destroyInstance takes
        // the map lock again in that callback, so the removal waits for this walk to release it.
        // Null or empty tags are ignored.
        try {
            if (tag==null){
                return;
            }
            if (TextUtils.isEmpty(tag.toString())){
                return;
            }
            synchronized (SingletonHolder.CLIENTS) {
                if (SingletonHolder.CLIENTS != null) {
                    Iterator<String> itr = SingletonHolder.CLIENTS.keySet().iterator();
                    while (itr.hasNext()) {
                        String url = itr.next();
                        if (TextUtils.equals(url, tag.toString())) {
                            RetrofitClient loader = RetrofitClient.SingletonHolder.CLIENTS.get(url);
                            OkHttpClient okHttpClient = loader.okHttpClient;
                            if (okHttpClient!=null){
                                Observable.just(okHttpClient)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Consumer<okhttp3.OkHttpClient>() {
                                            @Override
                                            public void accept(okhttp3.OkHttpClient okHttpClient1) throws Exception {
                                                if (okHttpClient1 != null) {
                                                    for (Call call : okHttpClient1.dispatcher().queuedCalls()) {
                                                        call.cancel();
                                                    }
                                                    for (Call call : okHttpClient1.dispatcher().runningCalls()) {
                                                        call.cancel();
                                                    }
                                                    // cancelAll also cancels calls that entered the
                                                    // dispatcher after the two lists above were taken.
                                                    okHttpClient1.dispatcher().cancelAll();
                                                    okHttpClient1.connectionPool().evictAll();
                                                    destroyInstance(url);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds whatever the okHttpClient field holds at call time, with Gson conversion and RxJava2
     * call adapters, so it must run after that field is assigned. Retrofit.Builder rejects a base
     * URL whose path does not end in a slash.
     */
    @NonNull
    private Retrofit generateRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Creates a fresh builder with timeouts and pool only while no client exists, that is, during
     * construction. Afterwards it returns the stored builder, adding the logging interceptor if
     * debug was turned on since then, and the base interceptor only if the builder lacks it.
     */
    @NonNull
    private OkHttpClient.Builder generateBuilder() {
        if (okHttpClient == null) {
            builder = new OkHttpClient.Builder();
            builder.readTimeout(DEFAULT_STREAM_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_STREAM_TIMEOUT, TimeUnit.SECONDS)
                    .connectTimeout(DEFAULT_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);
            builder.connectionPool(new ConnectionPool(DEFAULT_IDLE_CONNECTION,
                    DEFAULT_IDLE_POOL_TIMEOUT, TimeUnit.SECONDS));
        }
        //debug模式下，添加log拦截器
        if (DEBUG && mLoggingInterceptor == null) {
            // mLoggingInterceptor being non-null stops rebuilds from adding a second logging
            // interceptor.
            mLoggingInterceptor = new HttpLoggingInterceptor().
                    setLevel(HttpLoggingInterceptor.Level.HEADERS);
            builder.addInterceptor(mLoggingInterceptor);
        }
        // The base interceptor is built once per client, with its tag and a Connection: keep-alive
        // header.
        if (mBaseinterceptor == null) {
            mBaseinterceptor = new RetrofitBaseInterceptor(tag);
            mBaseinterceptor.addHeader("Connection", "keep-alive");
        }
        // The contains check keeps repeated generateBuilder calls from stacking copies of the base
        // interceptor.
        if (!builder.interceptors().contains(mBaseinterceptor)) {
            builder.addInterceptor(mBaseinterceptor);
        }
        return builder;
    }


    /**
     * Example: a tag whose text is "home" gives key "home". The first call constructs and caches a
     * client; a later call with the same key returns it and rebuilds it once for each interceptor
     * in list or networkInterceptors that it does not yet hold. logList is only used when a client
     * is constructed.
     */
    public static synchronized RetrofitClient getInstance(Object tag, @NonNull String baseUrl,
                                                          long connectTimeout,
                                                          long streamTimeout,
                                                          List<Interceptor> list,
                                                          List<Interceptor> logList,
                                                          CopyOnWriteArrayList<Interceptor> networkInterceptors,
                                                          boolean debug) {
        // Runs before the lookup, so even a call that returns a cached client changes the static
        // timeouts and debug flag used by later constructions; the debug flag also affects
        // rebuilds.
        resetTimeOut(connectTimeout, streamTimeout, debug);
        String key = tag == null ? baseUrl : tag.toString();
        if (SingletonHolder.CLIENTS == null) {
            SingletonHolder.CLIENTS = new ConcurrentHashMap<>();
        }
        RetrofitClient retrofitClient;
        if (TextUtils.isEmpty(key) || !SingletonHolder.CLIENTS.containsKey(key)) {
            // The static lists are replaced, not merged, so the new client's shared interceptors
            // are exactly this call's list and networkInterceptors.
            RetrofitClient.interceptors.clear();
            RetrofitClient.interceptors.addAll(list);
            RetrofitClient.networkInterceptors.clear();
            RetrofitClient.networkInterceptors.addAll(networkInterceptors);
            retrofitClient = new RetrofitClient(baseUrl, key, logList);
            // An empty key leaves the client uncached, so every such call constructs a new one.
            if (!TextUtils.isEmpty(key)) {
                SingletonHolder.CLIENTS.put(key, retrofitClient);
            }
        } else {
            retrofitClient = SingletonHolder.CLIENTS.get(key);
            // Each interceptor the client does not yet hold triggers its own rebuild, so three new
            // interceptors mean three rebuilt OkHttpClients.
            for (Interceptor i : list) { //添加新的拦截器实例
                retrofitClient.addInterceptor(i);
            }
            for (Interceptor i : networkInterceptors) {
                retrofitClient.addNetworkInterceptor(i);
            }
        }
        return retrofitClient;
    }

    /**
     * 每次添加新的拦截器，重新创建连接池
     *
     */
    private void resetClient(OkHttpClient.Builder builder) {
        // The old client's idle pooled connections are evicted asynchronously before the new
        // client is built from the same builder. ApiService objects obtained earlier from
        // getApiService stay bound to the old client.
        if (NetLoader.getInstance().isDebug()) {
            LogUtils.d("NetLoader resetClient");
        }
        synchronized (okHttpClient) {
            //每次重新创建client，切断以前的连接
            destroyRoute(okHttpClient,Schedulers.io());
            okHttpClient = builder.build();
        }
        // Retrofit is recreated after the field swap so the new ApiService uses the new client.
        Retrofit retrofit = generateRetrofit(baseUrl);
        synchronized (apiService) {
            apiService = retrofit.create(ApiService.class);
        }
    }

    /**
     * Schedules evictAll on the given client's pool, subscribed on io and delivered on the given
     * scheduler. A null client does nothing, and the method returns before the eviction runs.
     */
    void destroyRoute(OkHttpClient okHttpClient,Scheduler scheduler) {
        if (NetLoader.getInstance().isDebug()) {
            LogUtils.d("NetLoader destroyRoute");
        }
        if (okHttpClient != null) {
            Observable.just(okHttpClient)
                    .subscribeOn(Schedulers.io())
                    .observeOn(scheduler)
                    .subscribe(new Consumer<okhttp3.OkHttpClient>() {
                        @Override
                        public void accept(okhttp3.OkHttpClient okHttpClient) throws Exception {
                            if (okHttpClient.connectionPool() != null) {
                                okHttpClient.connectionPool().evictAll();
                            }
                        }
                    });
        }
    }

    /**
     * Values of zero or less fall back to 10 seconds to connect and 15 to read or write; for
     * example, (0, 30) sets 10 and 30.
     */
    private static void resetTimeOut(long connectionTimeout, long streamTimeout, boolean debug) {
        RetrofitClient.DEBUG = debug;
        if (connectionTimeout > 0) {
            DEFAULT_CONNECTION_TIMEOUT = connectionTimeout;
        } else {
            DEFAULT_CONNECTION_TIMEOUT = 10;
        }
        if (streamTimeout > 0) {
            DEFAULT_STREAM_TIMEOUT = streamTimeout;
        } else {
            DEFAULT_STREAM_TIMEOUT = 15;
        }
    }

    /**
     * Does nothing for a null interceptor, for one the current client already holds, or before the
     * client is built. Otherwise it extends the stored builder, appends i to the shared static
     * list and rebuilds the client through resetClient.
     */
    public void addInterceptor(Interceptor i) {
        if (okHttpClient != null && i != null && !okHttpClient.interceptors().contains(i)) {
            OkHttpClient.Builder builder = generateBuilder();
            builder.addInterceptor(i);
            RetrofitClient.interceptors.add(i);
            resetClient(builder);
        }
    }

    /**
     * Same flow as addInterceptor, checked against and applied to network interceptors.
     */
    public void addNetworkInterceptor(Interceptor i) {
        if (okHttpClient != null && i != null && !okHttpClient.networkInterceptors().contains(i)) {
            if (NetLoader.getInstance().isDebug()) {
                LogUtils.d("NetLoader addNetworkInterceptor");
            }
            OkHttpClient.Builder builder = generateBuilder();
            builder.addNetworkInterceptor(i);
            RetrofitClient.networkInterceptors.add(i);
            resetClient(builder);
        }
    }

    /**
     * 获取
     *
     */
    public ApiService getApiService() {
        return apiService;
    }

    public okhttp3.OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public void setDebug(boolean b) {
        DEBUG = b;
    }

    /**
     * Holds the key-to-client map; it is a ConcurrentHashMap, and the static cancel and destroy
     * methods also lock on it.
     */
    private static class SingletonHolder {
        private static Map<String, RetrofitClient> CLIENTS = new ConcurrentHashMap<>();
    }
}
