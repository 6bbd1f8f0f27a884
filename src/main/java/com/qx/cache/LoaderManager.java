package com.qx.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qx.base.config.HostConfig;
import com.qx.base.entity.HttpApi;
import com.qx.base.entity.LoginResult;
import com.qx.base.entity.SignResultBean;
import com.qx.base.utils.PackageUtil;
import com.qx.cache.cache.RxCache;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.func.ApiResultFunc;
import com.qx.cache.func.CacheResultFunc;
import com.qx.cache.func.RetryExceptionFunc;
import com.qx.cache.model.ApiResult;
import com.qx.cache.model.HttpHeaders;
import com.qx.cache.parser.ParserFactory;
import com.qx.cache.request.BaseRequest;
import com.qx.cache.request.NetCallBack;
import com.qx.cache.transformer.HandleErrTransformer;
import com.qx.cache.utils.CacheKeyUtil;
import com.qx.cache.utils.HttpLog;
import com.qx.cache.utils.RxUtil;
import com.qx.cache.utils.SignUtil;
import com.qx.mvp.lifecycle.ILifeCycle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The app's requests. Gateway calls ({@link #postJson}) POST the JSON form
 * {@code {platform, releaseVersion, serviceUrl, param}} to the gateway (HostConfig GATEWAY + the
 * method's type) with the sign headers of the login (SignUtil); the envelope
 * {@code {result:{code,message},data}} is read by ApiResultFunc: the whole answer is parsed into
 * the caller's class (String.class gets the body as it is), and a code other than "success"
 * ends the stream with an ApiException carrying it. Calls to other hosts ({@link #getJson4Other},
 * {@link #postJson4Other}) read no envelope. Each stream is cold, runs on an IO thread, delivers
 * on the main thread, retries transport failures as NetLoader says, uses the cache as the
 * CacheMode says, and is bound to the caller's lifecycle when one is given.
 */
public class LoaderManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String HEADER_UNIQUE_ID = "uniqueId";

    private static final Gson GSON = new Gson();
    /**
     * These are volatile so a value set on one thread is seen by requests on other threads.
     */
    private volatile LoginResult.LoginData loginData;
    private volatile SignResultBean.SignData signData;

    private static final class Holder {
        private static final LoaderManager INSTANCE = new LoaderManager();
    }

    public static LoaderManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The login whose session and key sign gateway requests; null without a login. */
    public LoginResult.LoginData getLoginData() {
        return loginData;
    }

    public void setLoginData(LoginResult.LoginData loginData) {
        this.loginData = loginData;
    }

    /** The sign state the JS side reports; never null (empty when none was set). */
    public SignResultBean.SignData getSignData() {
        // The field is read once, so a concurrent clear cannot slip in between the check and the
        // return.
        SignResultBean.SignData data = signData;
        return data != null ? data : new SignResultBean.SignData();
    }

    /** Keeps the sign state; its key (hippopotmus) becomes the login's signing key. Null clears it. */
    public void setSignData(SignResultBean.SignData signData) {
        this.signData = signData;
        LoginResult.LoginData login = loginData;
        // The key is copied only onto a login present now. A login set later does not receive an
        // earlier key.
        if (signData != null && login != null && !TextUtils.isEmpty(signData.getHippopotmus())) {
            login.setHippopotmus(signData.getHippopotmus());
        }
    }

    /** Calls the gateway method {@code api} with {@code params}. */
    public <T> void postJson(ILifeCycle lifeCycle, HttpApi api, Map<String, Object> params, CacheMode cacheMode,
                             Class<T> clazz, NetCallBack callBack) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("platform", "android");
        body.put("releaseVersion", PackageUtil.getVersionName());
        body.put("serviceUrl", api.url);
        // Null params go out as {}, so the gateway and the signature both see the same empty
        // object.
        body.put("param", params == null ? Collections.emptyMap() : params);
        postJson(lifeCycle, HostConfig.get(HostConfig.GATEWAY) + api.type, GSON.toJson(body), cacheMode, clazz, callBack);
    }

    /** Posts a request already in the gateway's JSON form to {@code url}, signed and read as postJson. */
    public <T> void postJson(ILifeCycle lifeCycle, String url, String json, CacheMode cacheMode,
                             Class<T> clazz, NetCallBack callBack) {
        // JSON that is null, unreadable or not an object is treated as {}, so signing uses an
        // empty param and method instead of failing.
        JsonObject body = parseObject(json);
        JsonElement method = body.get("serviceUrl");
        JsonElement param = body.get("param");
        Map<String, Object> sign = SignUtil.sign(param instanceof JsonObject ? (JsonObject) param : new JsonObject(),
                method == null || method.isJsonNull() ? "" : method.getAsString(), loginData);
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : sign.entrySet()) {
            // Header values are made with String.valueOf, so a null value is sent as "null".
            headers.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String uniqueId = getSignData().getUniqueId();
        if (!TextUtils.isEmpty(uniqueId)) {
            headers.put(HEADER_UNIQUE_ID, uniqueId);
        }
        JsonRequest request = new JsonRequest(url, json, headers, lifeCycle, cacheMode);
        // The ApiResult<clazz> type is built at runtime because T is erased.
        Observable<T> observable = request.call(new ApiResultFunc<T>(TypeToken.getParameterized(ApiResult.class, clazz).getType(),
                request.rxCache(), request.cacheKey(), request.isCache(), url, request.getHeaders(), request.getParams(),
                json, false, false, NetLoader.getInstance().getAopCallBack()), clazz);
        callBack.callBack(observable);
    }

    /** Posts {@code json} to another host; the answer is read into {@code clazz} as it is. */
    public <T> void postJson4Other(ILifeCycle lifeCycle, String url, String json, CacheMode cacheMode,
                                   Class<T> clazz, NetCallBack callBack) {
        // No sign headers are given, so the session part of the cache key is "null" for every such
        // call.
        JsonRequest request = new JsonRequest(url, json, Collections.<String, String>emptyMap(), lifeCycle, cacheMode);
        callBack.callBack(request.call(request.plain(clazz), clazz));
    }

    /** GETs {@code url} of another host; the answer is read into {@code clazz} as it is. */
    public <T> void getJson4Other(ILifeCycle lifeCycle, String url, CacheMode cacheMode,
                                  Class<T> clazz, NetCallBack callBack) {
        JsonRequest request = new JsonRequest(url, null, Collections.<String, String>emptyMap(), lifeCycle, cacheMode);
        callBack.callBack(request.call(request.plain(clazz), clazz));
    }

    private JsonObject parseObject(String json) {
        try {
            JsonElement element = new JsonParser().parse(json == null ? "" : json);
            return element instanceof JsonObject ? (JsonObject) element : new JsonObject();
        } catch (JsonParseException e) {
            return new JsonObject();
        }
    }

    /**
     * One request: a GET when there is no body, else a POST of the JSON body. The cache key is
     * made of the URL, the body and the login's session, not of the per-call sign headers.
     */
    private static final class JsonRequest extends BaseRequest<JsonRequest> {
        private final String body;

        JsonRequest(String url, String body, Map<String, String> signHeaders, ILifeCycle lifeCycle, CacheMode cacheMode) {
            super(url);
            this.body = body;
            cacheMode(cacheMode);
            addRxLifeCycle(lifeCycle);
            // Caching is off only for NO_CACHE.
            isCache = cacheMode != CacheMode.NO_CACHE;
            Map<String, String> keyParts = new LinkedHashMap<>();
            keyParts.put("body", body == null ? "" : body);
            // The session goes into the key so different logins never share cached answers.
            keyParts.put("session", String.valueOf(signHeaders.get(SignUtil.HEADER_SESSION_ID)));
            // The key is built before the sign headers are put in (see below), so per-call sign
            // values never make each key unique. Keep that order.
            cacheKey(CacheKeyUtil.buildCacheKey(baseUrl, url, headers.headersMap, keyParts));
            build();
            // They go into the headers map that generateRequest sends, so they still travel with
            // the request.
            headers.put(signHeaders);
        }

        RxCache rxCache() {
            return rxCache;
        }

        String cacheKey() {
            return cacheKey;
        }

        boolean isCache() {
            return isCache;
        }

        HttpHeaders getHeaders() {
            return headers;
        }

        @Override
        protected Observable<ResponseBody> generateRequest() {
            // This runs once, when the stream is assembled in call(). Retries resubscribe to the
            // same request and do not run it again.
            if (mIaopCallBack != null) {
                mIaopCallBack.beforRequest(isCache, cacheKey, headers.headersMap, params.urlParamsMap);
            }
            HttpLog.i("LoaderManager " + (body == null ? "GET " : "POST ") + url + (body == null ? "" : " " + body));
            return body == null ? apiManager.get(url, headers.headersMap, params.urlParamsMap)
                    : apiManager.postBody(url, headers.headersMap, RequestBody.create(JSON, body));
        }

        /** Reads an answer with no envelope: the body into {@code clazz}, saved when caching. */
        <T> Function<ResponseBody, ApiResult<T>> plain(final Class<T> clazz) {
            return new Function<ResponseBody, ApiResult<T>>() {
                @Override
                public ApiResult<T> apply(ResponseBody responseBody) throws Exception {
                    ApiResult<T> result = new ApiResult<>();
                    try {
                        // The body is closed even when parsing throws.
                        result.setData(ParserFactory.createParser(clazz, String.class, GSON).parse(responseBody.string()));
                    } finally {
                        responseBody.close();
                    }
                    result.setLocalCode(0);
                    // A failed save is only logged, so a good answer still reaches the caller. The
                    // save blocks the current IO thread.
                    if (isCache && result.getData() != null) {
                        try {
                            rxCache.save(cacheKey, result.getData()).blockingFirst();
                        } catch (RuntimeException e) {
                            HttpLog.i("cache save failed: " + e);
                        }
                    }
                    return result;
                }
            };
        }

        <T> Observable<T> call(Function<ResponseBody, ApiResult<T>> func, Class<T> clazz) {
            // Retries come before the cache step, so a saved copy is used only after the retries
            // are spent.
            Observable<T> observable = generateRequest().map(func)
                    .retryWhen(new RetryExceptionFunc(retryCount, retryDelay, retryIncreaseDelay, isSyncRequest))
                    .compose(rxCache.<T>transformer(cacheMode, isCache, mIaopCallBack, clazz))
                    .map(new CacheResultFunc<T>())
                    .compose(new HandleErrTransformer<T>());
            if (mLifeCycle != null) {
                // The stream is bound to the lifecycle before the thread switch, so it ends with
                // the owner.
                observable = observable.compose(mLifeCycle.<T>bindLife());
            }
            return observable.compose(RxUtil.<T>_io_main());
        }
    }
}
