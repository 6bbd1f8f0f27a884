/*
 * Presenter for the coupon recharge detail screen. loadRechargeDetail posts brandNo, couponSource
 * and productId as JSON, then sets the view's empty-layout state and hands returned data to
 * showRechargeDetail on the main thread. submitRecharge turns a coupon and an amount into an
 * in-app order URL and opens it through AppRouter. refresh closes a remembered order number
 * through OrderPayHelper once, then forgets it. createAdapter also keeps the adapter it returns.
 */
package com.qx.qmflh.ui.rights_card.detail.recharge;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.pay.OrderPayHelper;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailResultBean;
import com.qx.app.utils.AppRouter;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CouponRechargeDetailPresenter implements CouponRechargeDetailConstruct.Presenter {

    private ILifeCycle lifeCycle;

    private MultiTypeAdapter adapter;

    private CouponRechargeDetailConstruct.View view;

    /**
     * Brand number of an order waiting to be closed; empty means nothing is pending, and refresh
     * resets it to empty after closing.
     */
    private String pendingBrandNo = "";

    public CouponRechargeDetailPresenter(ILifeCycle lifeCycle, CouponRechargeDetailConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public void submitRecharge(CouponInfoBean couponInfoBean, String amount, int plubbleAmount) {
        String url = "qmflh://unionOrder?couponProductSource=" + couponInfoBean.couponSource + "&id=" + couponInfoBean.productId + "&productType=1&activityType=" + couponInfoBean.activityType;
        url = url + "&chargeAccount=" + amount;
        AppRouter.openUrl(url);
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        // Each call builds a new, empty adapter and replaces the stored one.
        adapter = new MultiTypeAdapter(new Items());
        return adapter;
    }

    @Override
    public void refresh() {
        // The empty layout is hidden before the order is closed, and clearing the number
        // afterwards makes a second refresh do nothing until a new number is stored.
        if (!TextUtils.isEmpty(pendingBrandNo)) {
            view.showErrorType(EmptyLayout.HIDE);
            OrderPayHelper.closeOrder(pendingBrandNo);
            pendingBrandNo = "";

        }
    }

    @Override
    public void loadRechargeDetail(final String brandNo, int couponSource, int productId) {

        // A null or empty brandNo stops here with a toast on the current activity and sends no
        // request, so the view keeps whatever state it had.
        if (TextUtils.isEmpty(brandNo)) {
            Activity activity = BaseApplication.currentActivity();
            Toast.makeText(activity, "商品编号错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // LOADING is shown while the request runs; success moves to HIDE, an empty data field to
        // NO_DATA, and a failure to NETWORK_ERROR.
        view.showErrorType(EmptyLayout.LOADING);
        // These three entries form the JSON body; the two ints are boxed into the map.
        Map<String, Object> params = new HashMap<>();
        params.put("brandNo", brandNo);
        params.put("couponSource", couponSource);
        params.put("productId", productId);

        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_QUERY_COUPON_RECHARGE_DETAIL), params, CacheMode.NO_CACHE, CouponRechargeDetailResultBean.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // Results are moved to the main thread because every branch below updates the
                // view. The unchecked cast lets a typed observer subscribe to the generic
                // Observable the callback receives.
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<CouponRechargeDetailResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull CouponRechargeDetailResultBean couponRechargeDetailResultBean) {
                        // A response whose data field is null counts as no data, not as an error.
                        if (couponRechargeDetailResultBean.data != null) {
                            view.showErrorType(EmptyLayout.HIDE);
                            view.showRechargeDetail(couponRechargeDetailResultBean.data);
                        } else {
                            view.showErrorType(EmptyLayout.NO_DATA);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Any error the observable delivers ends in the network error state.
                        view.showErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

    }

}
