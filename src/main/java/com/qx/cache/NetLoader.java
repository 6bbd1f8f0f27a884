package com.qx.cache;

import android.app.Application;
import android.content.Context;

import com.qx.cache.cache.RxCache;
import com.qx.cache.cache.converter.IDiskConverter;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.callback.IAopCallBack;
import com.qx.cache.model.HttpHeaders;
import com.qx.cache.model.HttpParams;
import com.qx.cache.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cache;
import okhttp3.Interceptor;

/**
 * The network layer's global settings, read by every request when it is made (BaseRequest):
 * debug, retries, timeouts, the data cache, common headers and parameters, interceptors and the
 * request hooks. MainApplication sets it up with {@link #init(Application)} and the setters.
 */
public final class NetLoader {
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes, which fits in int arithmetic.
     */
    private static final long DEFAULT_CACHE_MAX_SIZE = 50 * 1024 * 1024;

    /**
     * The field is volatile so the double-checked locking in getInstance cannot return a
     * half-built object.
     */
    private static volatile NetLoader instance;
    private static Application sContext;

    private boolean debug;
    private String debugTag;
    private String baseUrl;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    /**
     * -1 keeps entries for ever.
     */
    private long cacheTime = -1;
    /**
     * The default of 0 means no retries.
     */
    private int retryCount;
    private int retryDelay = 500;
    private int retryIncreaseDelay;
    private long connectTimeout;
    private Cache httpCache;
    private final RxCache.Builder rxCacheBuilder = new RxCache.Builder();
    private long cacheMaxSize = DEFAULT_CACHE_MAX_SIZE;
    private IAopCallBack aopCallBack = new RetrofitClientCallback();
    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /**
     * Copy-on-write lists can take additions while clients are iterating over them.
     */
    private final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    private final List<Interceptor> netInterceptors = new CopyOnWriteArrayList<>();

    private NetLoader() {
    }

    public static NetLoader getInstance() {
        if (instance == null) {
            synchronized (NetLoader.class) {
                if (instance == null) {
                    instance = new NetLoader();
                }
            }
        }
        return instance;
    }

    /** Keeps the application; the data cache goes to its cache folder. */
    public static void init(Application app) {
        sContext = app;
        // Requests made before init use the Builder's default folder under java.io.tmpdir.
        getInstance().rxCacheBuilder.diskDir(new File(app.getCacheDir(), "data-cache"));
    }

    public static Context getContext() {
        return sContext;
    }

    /** The base URL requests resolve relative URLs against; null lets each take its URL's host. */
    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    public static CacheMode getCacheMode() {
        return getInstance().cacheMode;
    }

    /** Seconds a cached entry lives; -1 for ever. */
    public static long getCacheTime() {
        return getInstance().cacheTime;
    }

    public static int getRetryCount() {
        return getInstance().retryCount;
    }

    public static int getRetryDelay() {
        return getInstance().retryDelay;
    }

    public static int getRetryIncreaseDelay() {
        return getInstance().retryIncreaseDelay;
    }

    /** Seconds; 0 or less keeps RetrofitClient's default. */
    public static long getConnectTimeOut() {
        return getInstance().connectTimeout;
    }

    /** OkHttp's HTTP cache in the cache folder, made on first use. */
    public static synchronized Cache getHttpCache() {
        NetLoader loader = getInstance();
        // Before init this returns null and nothing is cached. The cache is made once, so a later
        // setCacheMaxSize does not resize it.
        if (loader.httpCache == null && sContext != null) {
            loader.httpCache = new Cache(new File(sContext.getCacheDir(), "http-cache"), loader.cacheMaxSize);
        }
        return loader.httpCache;
    }

    /** A new builder with the global cache settings, for one request to complete. */
    public static RxCache.Builder getRxCacheBuilder() {
        NetLoader loader = getInstance();
        // A copy, so per-request settings such as the cache key never reach the shared builder.
        return new RxCache.Builder(loader.rxCacheBuilder).cacheTime(loader.cacheTime);
    }

    /** The data cache with the global settings. */
    public static RxCache getRxCache() {
        return getRxCacheBuilder().build();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getDebugTag() {
        return debugTag;
    }

    public IAopCallBack getAopCallBack() {
        return aopCallBack;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public List<Interceptor> getNetInterceptors() {
        return netInterceptors;
    }

    public NetLoader setAopCallBack(IAopCallBack aopCallBack) {
        this.aopCallBack = Utils.checkNotNull(aopCallBack, "aopCallBack == null");
        return this;
    }

    /** Turns debug logging on (HTTP headers and the layer's log) under {@code tag}. */
    public NetLoader debug(String tag) {
        this.debug = true;
        this.debugTag = tag;
        return this;
    }

    public NetLoader setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public NetLoader setRetryCount(int retryCount) {
        // Negative values are rejected here rather than when a request uses them.
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must be >= 0");
        }
        this.retryCount = retryCount;
        return this;
    }

    /** Milliseconds before the first retry. */
    public NetLoader setRetryDelay(int retryDelay) {
        if (retryDelay < 0) {
            throw new IllegalArgumentException("retryDelay must be >= 0");
        }
        this.retryDelay = retryDelay;
        return this;
    }

    /** Milliseconds added to the wait for each earlier retry. */
    public NetLoader setRetryIncreaseDelay(int retryIncreaseDelay) {
        if (retryIncreaseDelay < 0) {
            throw new IllegalArgumentException("retryIncreaseDelay must be >= 0");
        }
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    /** Seconds. */
    public NetLoader setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public NetLoader setCacheDiskConverter(IDiskConverter converter) {
        rxCacheBuilder.diskConverter(converter);
        return this;
    }

    /** Bytes the data cache may take before its oldest entries are dropped. */
    public NetLoader setCacheMaxSize(long maxSize) {
        // The same limit is used for the HTTP cache, if it has not been made yet, and for the data
        // cache.
        this.cacheMaxSize = maxSize;
        rxCacheBuilder.diskMax(maxSize);
        return this;
    }

    /** Entries saved under another version are not read. */
    public NetLoader setCacheVersion(int version) {
        // The version becomes the data cache's folder name, so older entries are simply not looked
        // at.
        rxCacheBuilder.appVersion(version);
        return this;
    }
}
