/*
 * Presenter for the native web view screen. fetchTaojinMsg posts an empty JSON map through
 * LoaderManager to the HttpApi built from QxHttpUrl.TRY and URL_READ_TAOJIN_MSG, with caching
 * disabled and a String response type. The resulting observable is observed on the Android main
 * thread. The lifecycle and view passed to the constructor are kept for the presenter's life.
 */
package com.qx.qmflh.ui.webview;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class WebViewPresenter implements QxNativeWebViewConstruct.Presenter{

    /**
     * Passed to LoaderManager with each request.
     */
    private ILifeCycle lifeCycle;
    private QxNativeWebViewConstruct.View view;

    public WebViewPresenter(ILifeCycle lifeCycle, QxNativeWebViewConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public void fetchTaojinMsg() {
        HashMap<String, Object> map = new HashMap<>();
        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_READ_TAOJIN_MSG), map, CacheMode.NO_CACHE, String.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> o) {
                 // The cast is needed because callBack is generic in T while the request asks for
                 // String.class; the observer receives the String emissions on the main thread.
                 o.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }
}
