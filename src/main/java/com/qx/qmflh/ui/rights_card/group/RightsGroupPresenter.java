/*
 * Loads the rights categories from the server and turns the outcome into view calls: a loading
 * state first, then either the data, an empty state with a tip, or a network-error state.
 * loadRights is the single entry point and just runs requestRightsGroup, so each call starts a
 * fresh request.
 */
package com.qx.qmflh.ui.rights_card.group;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.rights_card.category.bean.RightsGroupBean;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RightsGroupPresenter implements RightsGroupConstruct.Presenter {

    private static final String EMPTY_TIP = "小福正在努力补充库存，请耐心等待~";
    private RightsGroupConstruct.View view;
    private ILifeCycle lifeCycle;


    /**
     * lifeCycle is handed to LoaderManager with each request; the activity passes itself here.
     */
    public RightsGroupPresenter(ILifeCycle lifeCycle, RightsGroupConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    private void requestRightsGroup() {
        view.showState(EmptyLayout.LOADING, null);
        // The body is an empty map, posted as JSON to the rights-group endpoint with caching off
        // and parsed into RightsGroupBean.
        HashMap<String, Object> map = new HashMap<>();
        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_QUERY_RIGHTS_GROUP), map, CacheMode.NO_CACHE, RightsGroupBean.class, new NetCallBack() {

            @Override
            public <T> void callBack(Observable<T> observable) {
                // Results are observed on the Android main thread, so the view calls in the
                // observer run on the UI thread.
                observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe((Observer<? super T>) new Observer<RightsGroupBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(RightsGroupBean result) {
                                view.showState(EmptyLayout.HIDE, null);
                                // Data is shown only when the category list and the rights list
                                // are both non-null and non-empty; any missing layer yields the
                                // no-data state with EMPTY_TIP. The delegate further needs both
                                // lists to be the same length to fill its panes.
                                if (result == null || result.getData() == null || result.getData().getRightsCategory() == null || result.getData().getRightsCategory().isEmpty() || result.getData().getRightsList() == null || result.getData().getRightsList().isEmpty()) {
                                    view.showState(EmptyLayout.NO_DATA, EMPTY_TIP);
                                } else {
                                    view.showRightsGroup(result.getData());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors reuse the empty tip text but pass NETWORK_ERROR, so the
                                // retry button reloads through loadRights.
                                view.showState(EmptyLayout.NETWORK_ERROR, EMPTY_TIP);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    public void loadRights() {
        requestRightsGroup();
    }
}
