/*
 * Replaces any error of the stream with the ApiException that handleException maps it to, leaving
 * items and completion untouched. An error that is already an ApiException passes through
 * unchanged.
 */
package com.qx.cache.transformer;

import com.qx.cache.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/** Every error that reaches the caller is an ApiException. */
public class HandleErrTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
            @Override
            public ObservableSource<? extends T> apply(Throwable throwable) {
                return Observable.error(ApiException.handleException(throwable));
            }
        });
    }
}
