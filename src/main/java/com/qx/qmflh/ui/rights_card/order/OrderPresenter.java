/*
 * Fetches the order list and reports the outcome to the view. Each load posts a request with no
 * parameters to the order-list endpoint with caching off, passing the activity's lifecycle along.
 * The returned observable is subscribed on an io thread and observed on the main thread. A
 * response with data is rendered and the empty layout is hidden; an error switches the layout to
 * its network-error state.
 */
package com.qx.qmflh.ui.rights_card.order;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.rights_card.order.bean.OrderListBean;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OrderPresenter implements MyOrderListConstruct.Presenter{


    /**
     * Handed to LoaderManager with every request.
     */
    private ILifeCycle lifeCycle;
    private MyOrderListConstruct.View  view;

    public OrderPresenter(ILifeCycle lifeCycle, MyOrderListConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }


    @Override
    public void load() {
       requestOrderList();
    }

    /**
     * @desc 获取我的订单
     */
    private void requestOrderList() {
        // HIDE is set before the request starts and again after data arrives.
        view.showErrorType(EmptyLayout.HIDE);
        // The map stays empty, so the request carries no parameters.
        HashMap<String, Object> paramsMap = new HashMap<>();
        LoaderManager.getInstance().postJson(lifeCycle,new HttpApi(QxHttpUrl.RESTRICT,
                QxHttpUrl.URL_ORDER_LIST), paramsMap,
                CacheMode.NO_CACHE, OrderListBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // Observing on the main thread is needed because onNext and onError touch
                        // views; subscribing on io keeps the network work off the UI thread.
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((Observer<? super T>) new Observer<OrderListBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(OrderListBean bean) {
                                        // Responses without data are ignored, leaving the layout
                                        // in HIDE.
                                        if (bean != null && bean.getData() != null) {
                                            view.showOrderList(bean);
                                            view.showErrorType(EmptyLayout.HIDE);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Any failure sets NETWORK_ERROR; nothing is retried.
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
