/*
 * Loads whether the current user is a leader and drives the view from the answer. loadLeaderStatus
 * posts a request with an empty parameter map and no cache, then observes the String response on
 * the main thread. It parses the response into a LeaderBean and either reports an error type or
 * calls showLeaderState. getContext hands the lifecycle back as a Fragment, which the view uses
 * for fragment switching.
 */
package com.qx.qmflh.ui.leader;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LeaderManagerPresenter implements LeaderManagerConstruct.Presenter {


    /**
     * Must be a Fragment, since getContext casts it.
     */
    private ILifeCycle lifeCycle;
    private LeaderManagerConstruct.View view;


    public LeaderManagerPresenter(ILifeCycle lifeCycle, LeaderManagerConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }


    @Override
    public void loadLeaderStatus() {
        // Shows LOADING on the empty layout while the request is in flight. The response then sets
        // HIDE on success, NO_DATA on a null body, or NETWORK_ERROR on an error.
        view.showErrorType(EmptyLayout.LOADING);
        HashMap<String, Object> params = new HashMap<>();
        LoaderManager.getInstance().postJson(lifeCycle,
                new HttpApi("restrict", "welfare.v1.team.status"), params, CacheMode.NO_CACHE, String.class,
                new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Observer<? super T>) new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String s) {
                                        if (s != null){
                                            // Malformed or blank JSON is reported as an error.
                                            LeaderBean bean;
                                            try {
                                                bean = JSON.parseObject(s,LeaderBean.class);
                                            } catch (RuntimeException e) {
                                                bean = null;
                                            }
                                            if (bean == null) {
                                                view.showErrorType(EmptyLayout.NETWORK_ERROR);
                                                return;
                                            }
                                            // HIDE is set before the state, so the empty layout
                                            // clears even when the data object is absent.
                                            view.showErrorType(EmptyLayout.HIDE);
                                            if (bean.getData() != null){
                                                // Any status other than 2 shows the leader page, so
                                                // status 1 gives showLeaderState(true), while status
                                                // 2 or a missing data object shows the apply page.
                                                view.showLeaderState(bean.getData().getStatus() != 2);
                                            }else {
                                                view.showLeaderState(false);
                                            }
                                        }else {
                                            view.showErrorType(EmptyLayout.NO_DATA);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // An error leaves the current fragment as it is and only
                                        // shows the error layout, where a retry calls
                                        // loadLeaderStatus again.
                                        view.showErrorType(EmptyLayout.NETWORK_ERROR);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
    }

    @Override
    public Fragment getContext() {
        // Throws ClassCastException if the lifecycle passed to the constructor is not a Fragment.
        return (Fragment) lifeCycle;
    }
}
