/*
 * Loads the coupon brand list for a brand number and a category id, then tells the view what to
 * show. requestBrands goes straight to loadCouponBrands, which sets the loading state, posts a
 * JSON body through LoaderManager with CacheMode.NO_CACHE, and subscribes to the Observable it
 * returns. Work subscribes on the io scheduler and results are observed on the main thread. There
 * a non-empty brand list goes to showBrandData, anything else goes to showNoBrandTabs, and an
 * error sets the network-error state.
 */
package com.qx.qmflh.ui.rights_card.category;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.rights_card.category.bean.CouponBrandDataBean;
import com.qx.qmflh.ui.rights_card.category.bean.RightsCouponBrandBean;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RightsCategoryPresenter implements RightsCategoryConstruct.Presenter {
    private RightsCategoryConstruct.View view;
    private ILifeCycle lifeCycle;
    private String categoryId;

    public RightsCategoryPresenter(ILifeCycle lifeCycle, RightsCategoryConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }



    private void loadCouponBrands(String brandNo,String categoryId) {
        // LOADING shows the loading state until a response or error arrives.
        view.showLoadState(EmptyLayout.LOADING);
        Map<String, Object> params = new HashMap<>();
        // Both keys are put even when a value is null, as categoryId is when the intent had no
        // extras.
        params.put("brandNo", brandNo);
        params.put("categoryId", categoryId);
        // RightsCouponBrandBean.class is the parse type, and it matches the Observer's item type
        // below.
        LoaderManager.getInstance().postJson(lifeCycle,
                new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_COUPON_BRAND_LIST), (Map) params, CacheMode.NO_CACHE, RightsCouponBrandBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // The Observer is cast to the callback's generic type so it compiles.
                        // Items must really be RightsCouponBrandBean, the class given to postJson,
                        // or onNext fails with a ClassCastException.
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((Observer<? super T>) new Observer<RightsCouponBrandBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(RightsCouponBrandBean brandBean) {
                                        // HIDE clears the loading state before the data is checked,
                                        // so an empty list still hides the loader.
                                        view.showLoadState(EmptyLayout.HIDE);

                                        // Each level is null-checked in turn. For example, a
                                        // response whose data has an empty brand list falls
                                        // through to showNoBrandTabs.
                                        if (null != brandBean && null != brandBean.getData() && null != brandBean.getData().getBrandList() && !brandBean.getData().getBrandList().isEmpty()) {
                                            CouponBrandDataBean data = brandBean.getData();
                                            view.showBrandData(data);
                                        } else {
                                            view.showNoBrandTabs();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // NETWORK_ERROR is the state whose retry button calls
                                        // requestBrands again.
                                        view.showLoadState(EmptyLayout.NETWORK_ERROR);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }
                });
    }

    @Override
    public void requestBrands(String id,String cateId) {
        // Each call, including a retry, starts a full request with a fresh loading state.
        loadCouponBrands(id,cateId);
    }
}
