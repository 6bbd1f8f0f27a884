package com.qx.mvp.lifecycle;

import io.reactivex.ObservableTransformer;

/**
 * A screen whose lifetime bounds the requests it starts: {@link #bindLife()} ends a stream when the
 * screen is destroyed.
 */
public interface ILifeCycle {

    <T> ObservableTransformer<T, T> bindLife();
}
