/*
 * Implements the tab screen's presenter. onAttach starts an update-preview fetch, refreshUserInfo
 * asks LoginManager to query user info, and loadGoodsDetail posts a JSON request for one product
 * and passes its goods info to the view. The view is called only from that response path, and the
 * lifecycle object given at construction goes to the loader with each request.
 */
package com.qx.qmflh.ui;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.UpdateManager;
import com.qx.qmflh.ui.rights_card.category.bean.SingleSearchBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class HomeTabPresenter implements HomeTabConstruct.Presenter {

    /**
     * HomeTabActivity passes itself as the lifecycle and its delegate as the view.
     */
    private HomeTabConstruct.View view;
    private ILifeCycle lifeCycle;

    public HomeTabPresenter(ILifeCycle lifeCycle, HomeTabConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    /**
     * productId is sent as goodsId and type as platForm, with CacheMode.NO_CACHE requested.
     */
    @Override
    public void loadGoodsDetail(String productId, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", productId);
        params.put("platForm", type);


        HttpApi api = new HttpApi(
                QxHttpUrl.TRY,
                QxHttpUrl.URL_GOODS_DETAIL);

        LoaderManager.getInstance()
                .postJson(lifeCycle, api,params, CacheMode.NO_CACHE, SingleSearchBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // The element type is cast to SingleSearchBean, the class given to
                        // postJson. Only onNext acts: a null response or null data shows nothing,
                        // and errors and completion change nothing on screen.
                        observable.subscribe((Observer<? super T>) new Observer<SingleSearchBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(SingleSearchBean singleSearchBean) {
                                if(singleSearchBean != null && singleSearchBean.getData() != null) {
                                    view.showGoods(singleSearchBean.getData().getGoodsInfo());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                });
    }

    @Override
    public void onAttach() {
        UpdateManager.getInstance().fetchPreviewUpdate();
    }

    @Override
    public void refreshUserInfo() {
        LoginManager.getInstance().queryUserInfo();
    }
}
