/*
 * Used as an RxJava map step that turns an OkHttp ResponseBody into an ApiResult. apply reads the
 * body once and branches on the declared type. A parameterized ApiResult type has its data parsed
 * through ParserFactory. The outer result code, message, data and dataVersion then decide whether
 * to save to RxCache, check for a lost cache entry, or report an error. For a plain type,
 * parseApiResult fills the ApiResult and Gson converts the data. updateSignInfo refreshes the
 * stored login signature from each body it reads, and outcomes go to the optional IAopCallBack.
 */
package com.qx.cache.func;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qx.base.config.AppConfig;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.LoginResult;
import com.qx.base.log.QxLog;
import com.qx.base.utils.EventBusUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.RxCache;
import com.qx.cache.callback.IAopCallBack;
import com.qx.cache.model.ApiResult;
import com.qx.cache.model.HttpHeaders;
import com.qx.cache.model.HttpParams;
import com.qx.cache.parser.ParserFactory;
import com.qx.cache.utils.HttpLog;
import com.qx.cache.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResultFunc<T> implements Function<ResponseBody, ApiResult<T>> {
    /**
     * apply branches on whether this is a ParameterizedType such as ApiResult<User> or a plain
     * class.
     */
    protected Type type;

    protected RxCache cache;

    /**
     * A save is attempted only when this is true, even if forceCache is set.
     */
    protected boolean isCache;

    protected String cacheKey;

    /**
     * When isCache is also true, a response is saved even if its code is not success or its data
     * is empty.
     */
    protected boolean forceCache;

    protected Map<String, String> headermap;

    protected Map<String, String> parmMap;

    protected String url;

    /**
     * May be null; every use in apply is guarded by a null check.
     */
    protected IAopCallBack mAopCallBack;
    /**
     * The masks are the java.lang.reflect.Modifier values for FINAL, TRANSIENT and STATIC, so this
     * default Gson skips fields that have any of these modifiers. serializeNulls keeps null fields
     * in its output.
     */
    protected Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(
                    0x0010,
                    0x0080,
                    0x0008
            )
            .serializeNulls()
            .create();

    /** @param cacheKey 需要缓存对应的key */
    public ApiResultFunc(Type type, RxCache cache, String cacheKey) {
        // This constructor leaves isCache false, so apply never saves with it. headermap, parmMap
        // and inputParams stay null, and updateSignInfo never refreshes the signature.
        this.type = type;
        this.cache = cache;
        this.cacheKey = cacheKey;
    }

    /** @param isCache 是否需要缓存 */
    public ApiResultFunc(Type type, RxCache cache, String cacheKey,
                         boolean isCache, String url, HttpHeaders headers, HttpParams params,
                         boolean useProxy, boolean forceCache, IAopCallBack mAopCallBack) {
        this.type = type;
        this.cache = cache;
        this.forceCache = forceCache;
        this.cacheKey = cacheKey;
        this.isCache = isCache;
        // headers and params are dereferenced here, so both must be non-null.
        this.headermap = headers.headersMap;
        this.parmMap = params.urlParamsMap;
        this.url = url;
        this.mAopCallBack = mAopCallBack;
    }

    /** 解析外层result中的code、message以及data，写入传入的ApiResult */
    @SuppressWarnings("unchecked")
    private ApiResult<T> parseApiResult(String json, ApiResult<T> result) throws JSONException {
        // Returns null for an empty body, which apply reports as "json is null". getString returns
        // the nested result value as text, and that text is parsed again as an object.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsobj = new JSONObject(json);
        if (jsobj.has("result")) {
            String resultstr = jsobj.getString("result");
            JSONObject resultJsObj = new JSONObject(resultstr);
            if (resultJsObj.has("code")) {
                // Only the exact code "success" gives localCode 0. Any other value, for example
                // "000005", gives -1.
                if (TextUtils.equals(resultJsObj.getString("code"), "success")) {
                    result.setLocalCode(0);
                } else {
                    result.setLocalCode(-1);
                }
                result.setCode(resultJsObj.getString("code"));
            }
            if (resultJsObj.has("message")) {
                result.setMsg(TextUtils.isEmpty(resultJsObj.getString("message")) ? "no msg!" : resultJsObj.getString("message"));
            }
        }
        if (jsobj.has("data")) {
            // Stores the data field as raw text cast to T. The caller converts it with Gson
            // afterwards when T is not String.
            result.setData((T) jsobj.getString("data"));
        }
        return result;
    }

    /**
     * Same lookups as the method above, plus dataVersion, but writes plain strings into out. A key
     * is present only if the JSON had it, and no local code is derived.
     */
    private Map<String, String> parseApiResult(String result,Map<String,String> out) throws JSONException {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        JSONObject jsobj = new JSONObject(result);
        if(jsobj.has("result")){
            String resultstr = jsobj.getString("result");
            JSONObject resultJsObj = new JSONObject(resultstr);
            if(resultJsObj.has("code")){
                out.put("code",resultJsObj.getString("code"));
            }
            if(resultJsObj.has("message")){
                out.put("message",resultJsObj.getString("message"));
            }
        }
        if(jsobj.has("data")){
            out.put("data",jsobj.getString("data"));
        }
        if(jsobj.has("dataVersion")){
            out.put("dataVersion",jsobj.getString("dataVersion"));
        }
        return out;
    }

    /**
     * @param isCache   是否缓存
     * @param useProxy  是否使用代理
     * @param forceCache 强制缓存
     */
    public ApiResultFunc(Type type, RxCache cache, String cacheKey,
                         boolean isCache, String url, HttpHeaders headers, HttpParams params,
                         boolean useProxy, boolean forceCache, IAopCallBack mAopCallBack,Gson gson) {
        // Replaces the default Gson above, so the caller's exclusion and null rules apply to data
        // conversion.
        this.gson = gson;
        this.type = type;
        this.cache = cache;
        this.forceCache = forceCache;
        this.cacheKey = cacheKey;
        this.isCache = isCache;
        this.headermap = headers.headersMap;
        this.parmMap = params.urlParamsMap;
        this.url = url;
        this.mAopCallBack = mAopCallBack;
    }

    protected String inputParams;

    /**
     * @param isCache   是否缓存
     * @param useProxy  是否使用代理
     * @param forceCache 强制缓存
     */
    public ApiResultFunc(Type type, RxCache cache, String cacheKey,
                         boolean isCache, String url, HttpHeaders headers, HttpParams params,
                         String inputParams,boolean useProxy, boolean forceCache, IAopCallBack mAopCallBack) {
        this.type = type;
        this.cache = cache;
        this.forceCache = forceCache;
        this.cacheKey = cacheKey;
        this.isCache = isCache;
        this.headermap = headers.headersMap;
        this.parmMap = params.urlParamsMap;
        this.url = url;
        this.mAopCallBack = mAopCallBack;
        // Only this constructor sets inputParams, and updateSignInfo needs it to store a new
        // signature.
        this.inputParams = inputParams;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ApiResult<T> apply(@NonNull ResponseBody response) throws Exception {
        final ApiResult<T> baseResponse = new ApiResult<>();
        // Starts as a failure; only the paths that parse successfully set it to 0.
        baseResponse.setLocalCode(-1);

        //获取返回值类型中的javabean实体类类型， 例如：List<javabean类型>  apiresult<javabean类型>
        //如果homebean是一个泛型类的时候，下面的T就只是一个略缩版的简称，是T，E这样的字母集，需要再传入其他类型
        //必须完善homebean是泛型时的类型
        if (type instanceof ParameterizedType) {
            // Assumes the raw type is a Class, which holds for generic types built from classes.
            Class<?> cls = (Class<?>) ((ParameterizedType) type).getRawType(); //获取原始类型

            //解析javabean类型
            if (ApiResult.class.isAssignableFrom(cls)) {
                // Takes the first type argument, for example User from ApiResult<User>.
                Type temp = ((ParameterizedType) type).getActualTypeArguments()[0];   //获取第一个泛型参数
                Class<T> classType = (Class<T>) Utils.getClass(temp, 0);
                //解析外层实体类，当为ApiResult时，则是外层
                Class<T> httpResponseclass = (Class<T>) Utils.getClass(type, 0);

                try {
                    // string() consumes the body, so it is read once here and the same text feeds
                    // every later step.
                    final String json = response.string();
                    //泛型参数为String时直接使用原始json
                    if (!List.class.isAssignableFrom(httpResponseclass) && classType.equals(String.class)) {
                        baseResponse.setData((T) json);
                        baseResponse.setLocalCode(0);
                    } else {
                        // Set before parsing; if the parser throws, the catch below resets it to
                        // -1.
                        baseResponse.setLocalCode(0);
                        baseResponse.setData(ParserFactory.createParser(classType, String.class, gson).parse(json));
                    }
                    //解析外层代码
                    final Map<String,String> resultMap = new  HashMap<String,String>();

                    // Fills resultMap in place and ignores the return value. An empty body leaves
                    // the map empty, which leads to the error branch below.
                    parseApiResult(json,resultMap);
                    // 处理签名
                    updateSignInfo(json);

                    //如果code为success且有数据（或强制缓存），并且需要缓存，则缓存数据
                    if (((resultMap.containsKey("code") && TextUtils.equals(resultMap.get("code"), "success")
                            && resultMap.containsKey("data") && !TextUtils.isEmpty(resultMap.get("data"))
                    ) || forceCache) && isCache) {
                        baseResponse.setCode(resultMap.get("code"));
                        //缓存是在子线程中处理
                        cache.save(cacheKey, baseResponse.getData())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean status) throws Exception {
                                        if (status) {
                                            //缓存成功后回调
                                            if (mAopCallBack != null) {
                                                mAopCallBack.afterResponse(isCache,cacheKey,resultMap.containsKey("dataVersion")?resultMap.get("dataVersion"):"");
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                       //缓存失败回调
                                        if (mAopCallBack != null) {
                                            // Only the message text of the failure is passed on,
                                            // not the original throwable.
                                            mAopCallBack.onError(isCache,cacheKey,new Exception(throwable.getMessage()));
                                        }
                                        //详细提示, 需要启用缓存线程安全
                                        if (throwable instanceof ConcurrentModificationException) {
                                            HttpLog.i("Save failed, please use a synchronized cache strategy :" + throwable.getMessage());
                                        } else {
                                            HttpLog.i(throwable.getMessage());
                                        }
                                    }
                                });
                    } else {
                        //code为000005时的处理
                        if(resultMap.containsKey("code") &&
                                TextUtils.equals(resultMap.get("code"),"000005")){
                            //对保存的缓存存在性进行判断
                            final ApiResult<T> finalBaseResponse = baseResponse;
                            // Code 000005 only checks whether cacheKey is still stored; a missing
                            // entry is reported as "cache lost".
                            cache.containsKey(cacheKey)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            if(!aBoolean){
                                                //缓存丢失回调
                                                if (mAopCallBack != null) {
                                                    mAopCallBack.onError(isCache,cacheKey,new Exception("cache lost"));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            // Marks the result as failed with the raw body as its
                                            // message, while any data parsed above stays set.
                                            finalBaseResponse.setLocalCode(-1);
                                            finalBaseResponse.setMsg(json);
                                        }
                                    });
                        }else{
                            // This branch is also reached by success responses when isCache is
                            // false. In that case localCode becomes 0, but onError still fires
                            // with the raw body.
                            if( resultMap.containsKey("code")){
                                //来自服务器的错误代码
                                baseResponse.setCode(resultMap.get("code"));
                                if( resultMap.containsKey("code")) {
                                    baseResponse.setLocalCode(TextUtils.equals("success", resultMap.get("code"))?0:-1);
                                }
                            }
                            if(resultMap.containsKey("message")) {
                                // An empty message becomes "no msg", and a missing message becomes
                                // "no msg!".
                                baseResponse.setMsg(TextUtils.isEmpty(resultMap.get("message"))?"no msg":resultMap.get("message"));
                            }else {
                                baseResponse.setMsg("no msg!");
                            }
                            //错误回调
                            if (mAopCallBack != null) {
                                mAopCallBack.onError(isCache, cacheKey, new Exception(json));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading, parsing or saving marks the result as failed,
                    // even if data was already set.
                    baseResponse.setLocalCode(-1);
                    //错误信息
                    baseResponse.setMsg(e.getMessage());
                    //错误回调
                    if (mAopCallBack != null) {
                        mAopCallBack.onError(isCache, cacheKey, e);
                    }
                } finally {
                    // Closing in finally releases the response on every path, including
                    // exceptions.
                    response.close();
                }
            } else {
                // Reached when the type is parameterized but its raw type is not ApiResult, for
                // example List<User>.
                baseResponse.setLocalCode(-1);
                baseResponse.setMsg("ApiResult.class.isAssignableFrom(cls) err!!");
            }
        } else {
            try {
                String json = response.string();
                // 处理签名
                updateSignInfo(json);
                Class<T> httpResponseclass = (Class<T>) Utils.getClass(type, 0);
                // With String as the type, the data ends up as the whole body, and localCode comes
                // from the outer code.
                if (httpResponseclass.equals(String.class)) {
                    ApiResult<T> parsed = parseApiResult(json, baseResponse);
                    // parseApiResult returns null only for an empty body.
                    if (parsed == null) {
                        baseResponse.setMsg("json is null");
                        baseResponse.setLocalCode(-1);
                    } else {
                        parsed.setData((T) json);
                    }
                }else {
                    ApiResult<T> parsed = parseApiResult(json, baseResponse);
                    if (parsed == null) {
                        // localCode stays at -1 here, as it does whenever the body has no result
                        // code.
                        baseResponse.setMsg("json is null");
                    }else{
                        if (parsed.getData() != null) {
                            // The stored data text is converted by Gson into the target class. A
                            // Gson parse failure is not one of the exceptions caught below, so it
                            // leaves apply.
                            parsed.setData(gson.fromJson(parsed.getData().toString(), httpResponseclass));
                        } else {
                            parsed.setMsg("ApiResult's data is null");
                        }

                    }
                }
            } catch (JSONException e) {
                // Only JSON and IO failures are caught on this path, and each is passed to onError
                // when a callback is set.
                e.printStackTrace();
                baseResponse.setMsg(e.getMessage());
                //错误回调
                if (mAopCallBack != null) {
                    mAopCallBack.onError(isCache, cacheKey, e);
                }
            } catch (IOException e) {
                e.printStackTrace();
                baseResponse.setMsg(e.getMessage());
                //错误回调
                if (mAopCallBack != null) {
                    mAopCallBack.onError(isCache, cacheKey, e);
                }
            } finally {
                response.close();
            }
        }

        return baseResponse;
    }

    /**
     * 根据返回结果更新签名信息
     *
     * @param json
     */
    private void updateSignInfo(String json) {
        // Returns silently when the body is empty or lacks result or data.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has("result")) {
                return;
            }
            if (!jsonObject.has("data")) {
                return;
            }
            // getJSONObject throws if result is not an object; the catch below logs that.
            String code = jsonObject.getJSONObject("result").getString("code");
            if (!"success".equals(code)) {
                // unauthorized_error posts an EventMessage with 1. Any other code that is not
                // success just returns.
                if(TextUtils.equals("unauthorized_error",code)){
                    EventBusUtils.post(new EventMessage<>(1));
                }
                return;
            }
            // The data must be an object, so an array or a string skips the update.
            if (!(jsonObject.get("data") instanceof JSONObject)) {
                return;
            }

            JSONObject dataObject = jsonObject.getJSONObject("data");
            String hippopotmus;
            // The signature is taken only when data contains hippopotmus and inputParams is
            // non-empty. Requests whose inputParams contain "login.app" are skipped.
            if (dataObject.has("hippopotmus") && !TextUtils.isEmpty(inputParams) && !inputParams.contains("login.app")) {
                hippopotmus = dataObject.getString("hippopotmus");
                LoginResult.LoginData loginData = LoaderManager.getInstance().getLoginData();
                // Without stored login data nothing is saved, although the success line is still
                // logged.
                if (loginData != null) {
                    loginData.setHippopotmus(hippopotmus);
                    LoaderManager.getInstance().setLoginData(loginData);
                }
                QxLog.net(AppConfig.HTTP_TAG, "UpdateSignInfo-> update success:" + hippopotmus);
            }


        } catch (JSONException e) {
            // JSON errors are logged and not rethrown, so a failed signature update never fails
            // the response.
            QxLog.net(AppConfig.HTTP_TAG, "UpdateSignInfo-> JSONException：" + e.getMessage());
        }
    }
}
