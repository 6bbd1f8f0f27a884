/*
 * Subscribes to the main tab response on the Android main thread through a MainTabLoadObserver,
 * which reads the presenter and the showLoading flag back from this callback.
 */
package com.qx.qmflh.ui.main;

import com.qx.cache.request.NetCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

class MainTabLoadCallback implements NetCallBack {
    final MainTabPresenter presenter;
    final boolean showLoading;

    MainTabLoadCallback(MainTabPresenter presenter, boolean showLoading) {
        this.presenter = presenter;
        this.showLoading = showLoading;
    }

    @Override
    public <T> void callBack(Observable<T> observable) {
        // The cast relies on postJson having been given MainTabBean.class, so the emitted items
        // are MainTabBean.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new MainTabLoadObserver(this));
    }
}
