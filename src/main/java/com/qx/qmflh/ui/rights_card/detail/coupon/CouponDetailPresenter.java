/*
 * Fetches one coupon's detail with a JSON POST and moves the view through EmptyLayout states
 * (loading, hidden, no data or network error) before handing it the coupon. The fetched coupon is
 * stored and later read by placeOrder, which builds an in-app order route, so placeOrder depends
 * on a successful loadData.
 */
package com.qx.qmflh.ui.rights_card.detail.coupon;

import android.text.TextUtils;
import android.widget.Toast;

import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponDetailBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.app.utils.AppRouter;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class CouponDetailPresenter implements CouponDetailConstruct.Presenter {

    private CouponDetailConstruct.View view;
    private ILifeCycle lifeCycle;
    /**
     * Set by each successful fetch and read by placeOrder.
     */
    private CouponInfoBean couponInfo = null;
    private String couponId = "";

    /**
     * lifeCycle is passed to the loader with each request.
     */
    public CouponDetailPresenter(ILifeCycle lifeCycle, CouponDetailConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        // Returns an empty adapter; the delegate registers the binders and items itself.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        return adapter;
    }

    @Override
    public void loadData(String couponId, String couponSource, String activityType) {
        // An empty id only shows a toast and returns, leaving the view state unchanged.
        if (TextUtils.isEmpty(couponId)) {
            Toast.makeText(BaseApplication.currentActivity(), "商品编号错误", Toast.LENGTH_SHORT).show();
            return;
        }

        view.setViewState(EmptyLayout.LOADING);
        Map<String, Object> param = new HashMap<>();
        param.put("productId", couponId);
        param.put("couponSource", couponSource);
        // With NO_CACHE, every call goes to the network, including retries and each later resume.
        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_QUERY_COUPON_DETAIL), param, CacheMode.NO_CACHE, CouponDetailBean.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // Results are observed on the main thread because the callbacks update views.
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<CouponDetailBean>() {

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull CouponDetailBean entity) {
                                // A response with no data shows NO_DATA and does not call
                                // showCouponInfo.
                                if (entity.data == null) {
                                    view.setViewState(EmptyLayout.NO_DATA);
                                    return;
                                }
                                view.setViewState(EmptyLayout.HIDE);
                                couponInfo = entity.data;
                                if (couponInfo != null) {
                                    // The activity type comes from the intent string, not the
                                    // response; for example, "15" becomes 15 and the default "-1"
                                    // becomes -1.
                                    couponInfo.activityType = Integer.parseInt(activityType);
                                }
                                view.showCouponInfo(couponInfo);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Errors show the network error layout, whose retry reloads, and a
                                // toast with the message.
                                view.setViewState(EmptyLayout.NETWORK_ERROR);
                                ApiException exception = (ApiException) e;
                                view.showError(exception);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    public void placeOrder(int quantity) {
        AppRouter.openUrl("qmflh://unionOrder" + "?couponProductSource=" + couponInfo.couponSource + "&id=" + couponInfo.productId + "&productType=1" + "&activityType=" + couponInfo.activityType + "&buyCount=" + quantity);
    }

}
