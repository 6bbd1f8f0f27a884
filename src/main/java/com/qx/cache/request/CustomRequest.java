/*
 * A request with an empty URL that wraps Observables the caller supplies, instead of building one
 * itself. apiCall unwraps ApiResult and, like call(Observable), adds IO/main scheduling, error
 * conversion and retry. call with a CallBackProxy runs the caller's Observable through the same
 * caching pipeline as BuildRequest. apiCall, call(Observable) and create first require a non-null
 * retrofit field.
 */
package com.qx.cache.request;

import com.qx.cache.cache.model.CacheResult;
import com.qx.cache.callback.CallBack;
import com.qx.cache.callback.CallBackProxy;
import com.qx.cache.func.ApiResultFunc;
import com.qx.cache.func.CacheResultFunc;
import com.qx.cache.func.HandleFuc;
import com.qx.cache.func.RetryExceptionFunc;
import com.qx.cache.model.ApiResult;
import com.qx.cache.subsciber.CallBackSubsciber;
import com.qx.cache.transformer.HandleErrTransformer;
import com.qx.cache.utils.RxUtil;
import com.qx.cache.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class CustomRequest extends BaseRequest<CustomRequest> {

    public CustomRequest() {
        super("");
    }


    @Override
    protected Observable<ResponseBody> generateRequest() {
        // Returns null because the caller supplies the source Observable to call or apiCall.
        return null;
    }


    private void checkvalidate() {
        // Throws via checkNotNull with the message that build() must be called first.
        Utils.checkNotNull(retrofit, "请先在调用build()才能使用");
    }


    private <T> Observable<CacheResult<T>> toObservable(Observable observable, CallBackProxy<? extends ApiResult<T>, T> proxy) {
        // With url "" an empty baseUrl gives "", and any other baseUrl gives baseUrl alone as the
        // full URL passed for caching.
        ApiResultFunc func = new ApiResultFunc(proxy.getType(), rxCache, cacheKey, isCache,
                url.contains(baseUrl) ? url : baseUrl + url, headers, params, true, forceCache, mIaopCallBack);


        return (Observable<CacheResult<T>>) (Observable) doLifeCycle(observable.map(func)
                .compose(isSyncRequest ? RxUtil._main() : RxUtil._io_main())   //是否在主线程IO下进行
                .compose(rxCache.transformer(cacheMode, isCache, mIaopCallBack, proxy.getCallBack().getType()))
                .retryWhen(new RetryExceptionFunc(retryCount, retryDelay, retryIncreaseDelay, (isSyncRequest))));
    }

    public <T> Observable<T> apiCall(Observable<ApiResult<T>> observable) {
        checkvalidate();
        // HandleFuc turns each ApiResult into its payload before scheduling, error handling and
        // retry; retries always use false for the sync flag.
        return observable.map(new HandleFuc<T>())
                .compose(RxUtil.io_main())
                .compose(new HandleErrTransformer<T>())
                .retryWhen(new RetryExceptionFunc(retryCount, retryDelay, retryIncreaseDelay, false));
    }

    public <T> Observable<T> call(Observable<T> observable) {
        checkvalidate();
        // Same chain as apiCall, without unwrapping an ApiResult.
        return observable.compose(RxUtil.io_main())
                .compose(new HandleErrTransformer<T>())
                .retryWhen(new RetryExceptionFunc(retryCount, retryDelay, retryIncreaseDelay, false));
    }

    public <T> T create(final Class<T> service) {
        checkvalidate();
        // Delegates directly to the Retrofit instance checked above.
        return retrofit.create(service);
    }

    @Override
    public CustomRequest build() {
        return super.build();
    }

    public <T> void call(Observable<T> observable, CallBack<T> callBack) {
        // Skips checkvalidate, error conversion and retry; only scheduling is applied before the
        // callback subscriber receives events.
        CallBackSubsciber<T> subsciber = new CallBackSubsciber<>(context, callBack);
        call(observable, subsciber);
    }

    public <R> void call(Observable observable, Observer<R> subsciber) {
        // Subscribes immediately with only RxUtil.io_main() applied and returns nothing, so the
        // caller cannot dispose through this method.
        observable.compose(RxUtil.io_main()).subscribe(subsciber);
    }
    public <T> Disposable call(Observable<T> observable, CallBackProxy<? extends ApiResult<T>, T> proxy) {
        // Calls build() each time, rebuilding rxCache and the ApiService, then unwraps CacheResult
        // unless the callback's raw type is CacheResult.
        Observable observable1 = build().toObservable(observable, proxy);
        Type rawType = proxy.getCallBack().getRawType();//返回得type

        if (CacheResult.class != rawType) {
            observable1 = observable1
                    .compose(new ObservableTransformer<CacheResult<T>, T>() {
                        @Override
                        public ObservableSource<T> apply(@NonNull Observable<CacheResult<T>> upstream) {
                            return upstream.map(new CacheResultFunc<T>());
                        }
                    });

        }
        return (Disposable)   observable1.subscribeWith(new CallBackSubsciber<>(context, proxy.getCallBack()));
    }
    public <T> Disposable apiCall(Observable<T> observable, CallBack<T> callBack) {
        // The empty anonymous body records ApiResult<T> and T in the proxy's generic superclass,
        // as in BuildRequest.execute(CallBack).
        return call(observable, new CallBackProxy<ApiResult<T>, T>(callBack) {
        });
    }


}
