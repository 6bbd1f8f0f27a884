/*
 * A per-request builder for HTTP calls. The constructor copies NetLoader's global settings into
 * the instance: base URL, debug flag, cache mode and time, retry values, connect timeout, HTTP
 * cache, AOP callback, common headers and params, and both global interceptor lists. Chained
 * setters then override them, mostly returning this cast to R so subclass setters keep chaining.
 * build() must run before a subclass issues its request: it fixes the cache key, builds the
 * RxCache, and gets the ApiService from RetrofitClient. Subclasses implement generateRequest() and
 * read the protected fields set here.
 */
package com.qx.cache.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qx.cache.NetLoader;
import com.qx.cache.RetrofitClient;
import com.qx.cache.api.ApiService;
import com.qx.cache.cache.RxCache;
import com.qx.cache.cache.converter.GsonDiskConverter;
import com.qx.cache.cache.converter.IDiskConverter;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.callback.CallBack;
import com.qx.cache.callback.IAopCallBack;
import com.qx.cache.https.HttpsUtils;
import com.qx.cache.model.HttpHeaders;
import com.qx.cache.model.HttpParams;
import com.qx.cache.model.NetHeader;
import com.qx.cache.model.NetParam;
import com.qx.cache.utils.CacheKeyUtil;
import com.qx.cache.utils.HttpLog;
import com.qx.cache.utils.MapUtil;
import com.qx.cache.utils.RxUtil;
import com.qx.cache.utils.Utils;
import com.qx.mvp.lifecycle.ILifeCycle;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class BaseRequest<R extends BaseRequest> {
    // 排除 final(16)、transient(128)、static(8) 修饰的字段
    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(16, 128, 8).serializeNulls().create();
    protected Context context;
    /**
     * Set explicitly by addDataModule, or inferred by BuildRequest.addCallBack from the callback's
     * type argument while it is still null.
     */
    protected Class mDataClazz;             //返回数据解析dataModule对象
    protected Retrofit retrofit;
    protected ApiService apiManager;
    protected Object tag;
    protected String baseUrl;
    protected String url;
    protected long connectTimeout;    //链接超时
    /**
     * BuildRequest and CustomRequest use this to choose RxUtil._main() or RxUtil._io_main(), and
     * pass it on to RetryExceptionFunc.
     */
    protected boolean isSyncRequest;  //是否运行在主线程
    protected boolean debug;          //是否是debug模式
    protected Cache cache = null;
    //缓存配置
    protected CacheMode cacheMode = CacheMode.DEFAULT;      //默认缓存模式
    /**
     * cacheTime() turns any value at or below -1 into exactly -1, and generateRxCache passes it to
     * the RxCache builder.
     */
    protected long cacheTime = -1L;
    protected RxCache rxCache;                              //RxCache 的配置对象
    protected IDiskConverter diskConverter = new GsonDiskConverter();  //RxCache 的本地转换
    /**
     * BuildRequest.generateRequest sets this to cacheMode != NO_CACHE before the pipeline reads
     * it.
     */
    protected boolean isCache;
    protected boolean forceCache; //是否使用request强制缓存服务器数据
    /**
     * If still empty when build() runs, generateRxCache derives it from baseUrl, url, headers and
     * params, so headers and params added after build() do not change the key.
     */
    protected String cacheKey;

    protected int retryCount;                 //重试次数
    protected int retryDelay;                 //延迟
    /**
     * The setters below reject negatives; all three values go to RetryExceptionFunc.
     */
    protected int retryIncreaseDelay;         //叠加延迟

    protected long readTimeOut;
    protected long writeTimeOut;
    protected HttpsUtils.SSLParams sslParams;
    protected HostnameVerifier hostnameVerifier;
    protected Proxy proxy;
    protected List<Cookie> cookies = new ArrayList<>();
    /**
     * Starts with NetLoader's global network interceptors; addNetworkInterceptor skips duplicates
     * found by contains().
     */
    protected final CopyOnWriteArrayList<Interceptor> networkInterceptors = new CopyOnWriteArrayList<>();
    /**
     * Starts with NetLoader's global interceptors, whereas nonGlobalInterceptors holds only
     * interceptors added to this request; build() passes all three lists to RetrofitClient.
     */
    protected final List<Interceptor> interceptors = new CopyOnWriteArrayList<>();
    protected final List<Interceptor> nonGlobalInterceptors = new CopyOnWriteArrayList<>();
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();
    /**
     * Parsed from baseUrl whenever it is non-empty; addCookie(name, value) takes its host as the
     * cookie domain, so that method needs a parseable base URL.
     */
    protected HttpUrl httpUrl;

    //   添加签名信息
    private boolean sign = false;        //是否添加签名信息
    private boolean timeStamp = false;    //签名时是否需要时间戳
    //   添加token
    private boolean accessToken = false; //是否在请求头中添加token



    /**
     * Providers are kept so that each new one regenerates the merged map from every provider added
     * so far.
     */
    private CopyOnWriteArrayList<NetHeader> mNetHeaders = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<NetParam>  mNetParams = new CopyOnWriteArrayList<>();
    protected List<Converter.Factory> converterFactories = new ArrayList<>();
    protected List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

    protected IAopCallBack mIaopCallBack;


    /**
     * Per-request overrides should be applied after construction, since this copies the global
     * defaults.
     */
    public BaseRequest(String url) {
        this.url = url;
        context = NetLoader.getContext();
        NetLoader netLoader = NetLoader.getInstance();
        baseUrl = NetLoader.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            // 未配置全局baseUrl时，从url中取出scheme和host
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())) {
                baseUrl = uri.getScheme() + "://" + uri.getHost();
            }
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            httpUrl = HttpUrl.parse(baseUrl);
        }
        debug = netLoader.isDebug();
        cacheMode = NetLoader.getCacheMode();
        cacheTime = NetLoader.getCacheTime();
        retryCount = NetLoader.getRetryCount();
        retryDelay = NetLoader.getRetryDelay();
        retryIncreaseDelay = NetLoader.getRetryIncreaseDelay();
        connectTimeout = NetLoader.getConnectTimeOut();
        cache = NetLoader.getHttpCache();
        mIaopCallBack = netLoader.getAopCallBack();
        // If a global collection changes while it is being copied, the exception aborts the rest
        // of this block. Later steps, such as the interceptor copies, are then skipped, and the
        // request keeps whatever was already copied.
        try {
            String acceptLanguage = HttpHeaders.getAcceptLanguage();
            if (!TextUtils.isEmpty(acceptLanguage)) {
                headers("Accept-Language", acceptLanguage);
            }
            String userAgent = HttpHeaders.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                headers("User-Agent", userAgent);
            }
            if (netLoader.getCommonParams() != null) {
                params.put(netLoader.getCommonParams());
            }
            if (netLoader.getCommonHeaders() != null) {
                headers.put(netLoader.getCommonHeaders());
            }
            networkInterceptors.addAll(netLoader.getNetInterceptors());
            interceptors.addAll(netLoader.getInterceptors());
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from build(); checkNotNull is handed a key that is either caller-set or built
     * here from the current headers and params.
     */
    private RxCache.Builder generateRxCache() {
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = CacheKeyUtil.buildCacheKey(baseUrl, url, headers.headersMap, params.urlParamsMap);
        }
        RxCache.Builder rxCacheBuilder = NetLoader.getRxCacheBuilder();
        rxCacheBuilder.diskConverter(diskConverter)
                .cachekey(Utils.checkNotNull(cacheKey, "cacheKey == null"))
                .cacheTime(cacheTime);
        return rxCacheBuilder;
    }


    /**
     * 生成请求
     *
     * @return
     */
    abstract protected Observable<ResponseBody> generateRequest();

    /**
     * @Description 设置是否强制使用缓存
     */
    public R ForceCache(boolean forceCache) {
        // Only stored here; the subclasses pass it to ApiResultFunc.
        this.forceCache = forceCache;
        return (R) this;
    }

    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    public R addCallAdapterFactory(CallAdapter.Factory factory) {
        adapterFactories.add(factory);
        return (R) this;
    }

    public R addConverterFactory(Converter.Factory factory) {
        converterFactories.add(factory);
        return (R) this;
    }

    public R addCookie(String name, String value) {
        // httpUrl.host() is read directly, so httpUrl must be non-null (a non-empty, parseable
        // base URL).
        Cookie cookie = new Cookie.Builder().name(name).value(value)
                .domain(httpUrl.host()).build();
        cookies.add(cookie);
        return (R) this;
    }

    public R addCookies(List<Cookie> list) {
        cookies.addAll(list);
        return (R) this;
    }


    /**
     * 添加数据解析dataModule
     *
     * @param clazz
     * @return
     */
    public R addDataModule(Class clazz) {
        this.mDataClazz = clazz;
        return (R) this;

    }

    public R addHeaders(NetHeader netHeader) {
        // Each call re-puts the merged map of all providers into headers, not only the new
        // provider's entries.
        mNetHeaders.add(MapUtil.removeNetHeadersNullKey(netHeader));
        headers.put(generateHeaders());
        return (R) this;

    }


    /**
     * 添加拦截器
     *
     * @param interceptor
     * @return
     */
    public R addInterceptor(Interceptor interceptor) {
        interceptors.add(Utils.checkNotNull(interceptor, "interceptor == null"));
        return (R) this;
    }


    /**
     * @Description 添加网络拦截器
     */
    public R addNetworkInterceptor(Interceptor interceptor) {
        // Unlike addInterceptor, a null is silently ignored here instead of reaching checkNotNull.
        if (interceptor != null && !networkInterceptors.contains(interceptor)) {
            networkInterceptors.add(Utils.checkNotNull(interceptor, "interceptor == null"));
        }
        return (R) this;
    }

    public R addNonGlobalInterceptor(Interceptor interceptor) {
        nonGlobalInterceptors.add(Utils.checkNotNull(interceptor, "interceptor == null"));
        return (R) this;
    }

    public R addParams(NetParam netParam) {
        mNetParams.add(MapUtil.removeNetParamNullKey(netParam));
        params.put(generateParams());
        return (R) this;

    }

    protected ILifeCycle mLifeCycle;

    public R addRxLifeCycle(ILifeCycle lifeCycle) {
        // Stored for doLifeCycle, which binds the response Observable to this lifecycle.
        this.mLifeCycle = lifeCycle;
        return (R) this;
    }


    /**
     * 动态设置baseUrl
     *
     * @param baseUrl
     * @return
     */
    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // An empty value still clears baseUrl but leaves httpUrl at its previous parse.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.httpUrl = HttpUrl.parse(baseUrl);
        }
        return (R) this;
    }

    protected R build() {
        // The RxCache is built first so the cache key is fixed from the headers and params present
        // now. The service is then requested with the tag, base URL, connect and read timeouts,
        // and the three interceptor lists.
        rxCache = generateRxCache().build();
        apiManager = RetrofitClient.getInstance(
                tag,
                baseUrl,
                connectTimeout,
                readTimeOut,
                interceptors,
                nonGlobalInterceptors,
                networkInterceptors,
                debug).getApiService();
        return (R) this;
    }


    /**
     * 配置本地转换
     *
     * @param diskConverter 将对象转换成byte[]存放本地的转换器
     * @return
     */
    public R cacheDiskConverter(IDiskConverter diskConverter) {
        this.diskConverter = Utils.checkNotNull(diskConverter, "converter == null");
        return (R) this;
    }


    /**
     * @param cacheKey 缓存的key,若未设置，则默认为url+参数拼接
     * @return
     * @Description 设置缓存key
     */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /**
     * 配置缓存的模式
     *
     * @param cacheMode
     * @return
     */
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /**
     * 配置缓存的有效时间
     *
     * @param cacheTime
     * @return
     */
    public R cacheTime(long cacheTime) {
        // Example: -5 is stored as -1, while 0 and positive values are stored unchanged.
        if (cacheTime <= -1) {
            cacheTime = -1L;
        }
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /**
     * @param certificates https的自定义证书
     * @return
     */
    public R certificates(InputStream... certificates) {
        // No BKS keystore or password is given, only the certificate streams; the result is kept
        // in sslParams.
        sslParams = HttpsUtils.getSslSocketFactory(null, null, certificates);
        return (R) this;
    }

    /**
     * @param bksFile  bks证书文件
     * @param password bks证书的密码
     * @return
     */
    public R certificates(InputStream bksFile, String password, InputStream... certificates) {
        sslParams = HttpsUtils.getSslSocketFactory(bksFile, password, certificates);
        return (R) this;
    }


    /**
     * 请求超时
     *
     * @param connectTimeout
     * @return
     */
    public R connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    /**
     * 处理rx生命周期
     *
     * @param observable
     * @return
     */
    protected Observable<R> doLifeCycle(Observable<R> observable) {
        // Without a lifecycle the Observable is returned as is; with one, bindLife() is composed
        // onto it.
        if (mLifeCycle != null) {
            observable = observable.compose(mLifeCycle.bindLife());
        }
        return observable;
    }

    /**
     * 生成请求头
     *
     * @return
     */
    protected Map<String, String> generateHeaders() {
        // Providers are merged in insertion order into a HashMap, so a later provider overrides
        // the same key. Example: A gives {a=1} and B gives {a=2, b=3}, so the result is {a=2,
        // b=3}. Null providers and null maps are skipped, and no providers gives an empty map.
        Map<String, String> map = new HashMap<>();
        for (NetHeader header : mNetHeaders) {
            if (header == null) {
                continue;
            }
            Map<String, String> headers = header.generateHeaders();
            if (headers == null) {
                continue;
            }
            map.putAll(headers);
        }
        return map;
    }


    /**
     * 生成请求参数
     *
     * @return
     */
    protected Map<String, String> generateParams() {
        Map<String, String> map = new HashMap<>();
        // Same merge rule as generateHeaders; the local named headers actually holds parameters.
        for (NetParam param : mNetParams) {
            if (param == null) {
                continue;
            }
            Map<String, String> headers = param.generateParams();
            if (headers == null) {
                continue;
            }
            map.putAll(headers);
        }
        return map;
    }

    public HttpParams getParams() {
        return params;
    }


    /**
     * 添加固定的请求头
     *
     * @param headers
     * @return
     */
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /**
     * 设置主机证书验证器
     *
     * @param hostnameVerifier
     * @return
     */
    public R hostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return (R) this;
    }


    /**
     * 设置okhttp缓存
     *
     * @param cache
     * @return
     */
    public R okCache(Cache cache) {
        this.cache = cache;
        return (R) this;
    }

    /**
     * 设置代理服务器
     *
     * @param proxy
     * @return
     */
    public R okproxy(Proxy proxy) {
        this.proxy = proxy;
        return (R) this;
    }


    /**
     * 添加固定的url后拼参数
     *
     * @param params
     * @return
     */
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /**
     * 读取超时
     *
     * @param readTimeOut
     * @return
     */
    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }


    /**
     * 移除所有请求头
     *
     * @return
     */
    public R removeAllHeaders() {
        this.headers.clear();
        return (R) this;
    }

    /**
     * 移除所有url后拼参数
     *
     * @return
     */
    public R removeAllParams() {
        this.params.clear();
        return (R) this;
    }


    /** 根据缓存的key 移除指定缓存 */
    public void removeCache(String cacheKey) {
        // Fire-and-forget. It works on NetLoader's global RxCache, not this request's rxCache, and
        // returns before removal finishes. Success is ignored and a failure is only logged.
        NetLoader.getRxCache().remove(cacheKey)
                .compose(RxUtil.io_main())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        HttpLog.i("removeCache err!!!" + throwable);
                    }
                });
    }

    /**
     * 移除指定的请求头
     *
     * @param key
     * @return
     */
    public R removeHeader(String key) {
        this.headers.remove(key);
        return (R) this;
    }

    /**
     * 移除指定的url后拼参数
     *
     * @param key
     * @return
     */
    public R removeParam(String key) {
        this.params.remove(key);
        return (R) this;
    }


    /**
     * 设置请求重试次数
     *
     * @param retryCount
     * @return
     */
    public R retryCount(int retryCount) {
        // Zero is accepted; only negative values throw.
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must > 0");
        }
        this.retryCount = retryCount;
        return (R) this;
    }

    /**
     * 设置重试间隔
     *
     * @param retryDelay
     * @return
     */
    public R retryDelay(int retryDelay) {
        // Zero means no delay between retries; negatives throw.
        if (retryDelay < 0) {
            throw new IllegalArgumentException("retryDelay must > 0");
        }
        this.retryDelay = retryDelay;
        return (R) this;
    }

    /**
     * 设置重试间隔叠加延时(重试次数越多,延时越长)
     *
     * @param retryIncreaseDelay
     * @return
     */
    public R retryIncreaseDelay(int retryIncreaseDelay) {
        // Zero adds no extra delay per retry; negatives throw.
        if (retryIncreaseDelay < 0) {
            throw new IllegalArgumentException("retryIncreaseDelay must > 0");
        }
        this.retryIncreaseDelay = retryIncreaseDelay;
        return (R) this;
    }

    public R setGson(Gson gson) {
        this.gson = gson;
        return (R) this;
    }

    /**
     * 是否需要签名信息
     *
     * @param sign
     * @return
     */
    public R sign(boolean sign) {
        this.sign = sign;
        return (R) this;
    }

    /**
     * 同步请求
     *
     * @param sync
     * @return
     */
    public R syncRequest(boolean sync) {
        this.isSyncRequest = sync;
        return (R) this;
    }


    /**
     * 设置tag
     *
     * @param tag
     * @return
     */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * 签名时是否需要时间戳
     *
     * @param timeStamp
     * @return
     */
    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    /**
     * 写入超时
     *
     * @param writeTimeOut
     * @return
     */
    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }


    public R headers(NetHeader netHeader) {
        // Behaves the same as addHeaders(NetHeader).
        mNetHeaders.add(MapUtil.removeNetHeadersNullKey(netHeader));
        headers.put(generateHeaders());
        return (R) this;

    }

    public R params(NetParam netParam) {
        // Behaves the same as addParams(NetParam).
        mNetParams.add(MapUtil.removeNetParamNullKey(netParam));
        params.put(generateParams());
        return (R) this;
    }

    public R addCookie(Cookie cookie) {
        cookies.add(cookie);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        // Numbers are stored as decimal strings, for example 42 becomes "42".
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(Map<String, String> map) {
        // The map is first filtered through MapUtil.removeMapNullKey before merging into params.
        params.put(MapUtil.removeMapNullKey(map));
        return (R) this;
    }

    public R addCallBack(CallBack callBack) {
        // The callback is ignored here; BuildRequest overrides this to store it and infer
        // mDataClazz.
        return (R) this;
    }
}
