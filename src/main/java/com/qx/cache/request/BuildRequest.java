/*
 * Sends a GET or POST through ApiService and delivers the result to a CallBack. post() and
 * request() set METHOD, then call execute with the callback stored by addCallBack. execute builds
 * the request and issues the call, then parses the body with ApiResultFunc, switches threads,
 * applies the RxCache strategy, retries and binds the lifecycle. Results are unwrapped from
 * CacheResult unless the callback asks for CacheResult itself.
 */
package com.qx.cache.request;

import android.text.TextUtils;

import com.qx.base.utils.LogUtils;
import com.qx.cache.NetLoader;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.cache.model.CacheResult;
import com.qx.cache.callback.CallBack;
import com.qx.cache.callback.CallBackProxy;
import com.qx.cache.exception.ApiException;
import com.qx.cache.func.ApiResultFunc;
import com.qx.cache.func.CacheResultFunc;
import com.qx.cache.func.RetryExceptionFunc;
import com.qx.cache.model.ApiResult;
import com.qx.cache.subsciber.CallBackSubsciber;
import com.qx.cache.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class BuildRequest extends BaseRequest<BuildRequest> {

    private CallBack callBack;

    /**
     * generateRequest sends a GET only when this equals "GET"; any other value sends a POST.
     */
    private String METHOD = "GET"; //默认得请求方式

    public BuildRequest(String url) {
        super(url);
    }


    /**
     * 处理缓存
     *
     * @param observable
     * @param proxy
     * @param <T>
     * @return
     */
    private <T> Observable<CacheResult<T>> toObservable(Observable observable, CallBackProxy<? extends ApiResult<T>, T> proxy) {
        ApiResultFunc func = new ApiResultFunc(proxy.getType(),
                rxCache,
                cacheKey,
                isCache,
                url.contains(baseUrl) ? url : baseUrl + url,
                headers,
                params,
                true,
                forceCache,
                mIaopCallBack,
                gson
        );

        // Order matters: parse first, then choose threads, then let the cache transformer decide
        // between cached and network data. retryWhen then resubscribes everything above it, and
        // the lifecycle binding wraps the whole chain.
        return (Observable<CacheResult<T>>) (Observable) doLifeCycle(observable.map(func)
                .compose(isSyncRequest ? RxUtil._main() : RxUtil._io_main())
                .compose(rxCache.transformer(cacheMode, isCache, mIaopCallBack,
                        proxy.getCallBack().getType()))
                .retryWhen(new RetryExceptionFunc(retryCount, retryDelay, retryIncreaseDelay, isSyncRequest)));
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        CallBack<T> tmpCallBack = callBack;
        // A null callback becomes a no-op one, so the request still runs and its result is
        // discarded.
        if (callBack == null) {
            tmpCallBack = new CallBack<T>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(T response) {

                }

                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onFinished(boolean isFromCache) {

                }
            };
        }
        // The empty body makes an anonymous subclass, so the type arguments ApiResult<T> and T are
        // recorded in its generic superclass, which a plain instance would not record.
        CallBackProxy proxy = new CallBackProxy<ApiResult<T>, T>(tmpCallBack) {
        };
        return execute(proxy);
    }

    @Override
    protected Observable<ResponseBody> generateRequest() {
        // Must run before toObservable reads isCache; mIaopCallBack is called without a null
        // check, so NetLoader must supply one.
        isCache = cacheMode != CacheMode.NO_CACHE;
        mIaopCallBack.beforRequest(
                isCache,
                cacheKey,
                headers.headersMap,
                params.urlParamsMap
        );
        if (NetLoader.getInstance().isDebug()) {
            LogUtils.d("NetLoader generateRequest url = " + url);
            if (params != null && params.urlParamsMap != null) {
                LogUtils.d("NetLoader generateRequest url = " + params.urlParamsMap.toString());
            }
        }

        return TextUtils.equals(METHOD, "GET") ? apiManager.get(url, headers.headersMap, params.urlParamsMap) :
                apiManager.post(url, headers.headersMap, params.urlParamsMap);
    }

    /**
     * 处理结果
     *
     * @param proxy
     * @param <T>
     * @return
     */
    public <T> Disposable execute(final CallBackProxy<? extends ApiResult<T>, T> proxy) {
        // build() runs before generateRequest() because Java evaluates the receiver first, and
        // generateRequest needs apiManager. generateRequest in turn sets isCache before
        // toObservable reads it.
        Observable observable = build().toObservable(generateRequest(), proxy);
        Type type = proxy.getCallBack().getRawType();//返回得type

        // A callback typed as anything other than CacheResult gets the payload alone; a
        // CacheResult callback also receives the cache wrapper.
        if (CacheResult.class != type) {
            return (Disposable) observable
                    .compose(new ObservableTransformer<CacheResult<T>, T>() {
                        @Override
                        public ObservableSource<T> apply(@NonNull Observable<CacheResult<T>> upstream) {
                            return upstream.map(new CacheResultFunc<T>());
                        }

                    })
                    .subscribeWith(new CallBackSubsciber<>(context, proxy.getCallBack()));

        } else {
            return (Disposable) observable
                    .subscribeWith(new CallBackSubsciber<>(context, proxy.getCallBack()));
        }
    }

    public void post() {
        // METHOD stays "POST" on this instance until request() resets it.
        METHOD = "POST";
        execute(callBack);
    }

    /**
     * 发起 get 请求
     */
    public void request() {
        METHOD = "GET";
        execute(callBack);
    }


    @Override
    public BuildRequest addCallBack(CallBack callBack) {
        this.callBack = callBack;
        // An explicit addDataModule value wins. Otherwise the class comes from the first type
        // argument of an anonymous callback such as new CallBack<Foo>(){}. A null callback, a
        // non-generic superclass, or a parameterized argument like List<Foo> throws here; the
        // error is swallowed and mDataClazz stays null.
        if (mDataClazz == null) {
            try {
                Type superclass = callBack.getClass().getGenericSuperclass();
                mDataClazz = (Class) ((ParameterizedType) superclass).getActualTypeArguments()[0];
            } catch (Throwable e) {
            }
        }
        return this;
    }

    @Override
    public BuildRequest build() {
        return super.build();
    }
}
