package com.qx.cache.request;

import io.reactivex.Observable;

/**
 * Receives a request's stream from LoaderManager, not yet subscribed. It runs on an IO thread and
 * delivers on the main thread; every error it ends with is an ApiException.
 */
public interface NetCallBack {
    <T> void callBack(Observable<T> observable);
}
