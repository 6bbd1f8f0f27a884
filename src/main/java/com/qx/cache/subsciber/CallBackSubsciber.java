/*
 * Adapts an RxJava stream to the library's CallBack. It remembers whether the last item came from
 * the cache so that onFinished can report it, and it turns every error into an ApiException first.
 * With a null callback every event is ignored.
 */
package com.qx.cache.subsciber;

import android.content.Context;

import com.qx.cache.cache.model.CacheResult;
import com.qx.cache.callback.CallBack;
import com.qx.cache.exception.ApiException;

import java.lang.ref.WeakReference;

import io.reactivex.observers.DisposableObserver;

/** Hands a request's stream to its CallBack (see CallBack for the order of the calls). */
public class CallBackSubsciber<T> extends DisposableObserver<T> {
    /**
     * Held weakly so that a pending request does not keep a screen's Context alive; getContext
     * returns null once the Context is collected.
     */
    private final WeakReference<Context> contextRef;
    private final CallBack<T> callBack;
    private boolean fromCache;

    public CallBackSubsciber(Context context, CallBack<T> callBack) {
        this.contextRef = new WeakReference<>(context);
        this.callBack = callBack;
    }

    public Context getContext() {
        return contextRef.get();
    }

    @Override
    protected void onStart() {
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof CacheResult) {
            // Only a CacheResult item changes this flag; for plain data it stays false.
            fromCache = ((CacheResult<?>) t).isFromCache;
        }
        if (callBack != null) {
            callBack.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
            callBack.onError(ApiException.handleException(e));
            callBack.onFinished(fromCache);
        }
    }

    @Override
    public void onComplete() {
        if (callBack != null) {
            callBack.onFinished(fromCache);
        }
    }
}
