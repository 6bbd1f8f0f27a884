/*
 * Drives the union order screen: it loads the confirmation data from the server into the view and
 * turns a submitted order into an OrderPayHelper creation call. loadOrderInfo posts the given map
 * to the confirm endpoint and passes the parsed data to the view. submitLhsOrder and
 * submitNormalOrder pick the creation method from the product's product type, business type and
 * activity type. Each creation call gets a callback from createOrderCallback, which resets the
 * view and opens the page that fits the product. The callbacks read the lifecycle and view passed
 * to the constructor.
 */
package com.qx.qmflh.ui.unionorder;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.pay.OrderCallback;
import com.qx.qmflh.pay.OrderPayHelper;
import com.qx.qmflh.manager.order.bean.OrderInfoBean;
import com.qx.qmflh.ui.main.bean.OrderProductBean;
import com.qx.qmflh.ui.main.bean.UnionOrderBean;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderLhsForm;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderNormalForm;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionOrderPresenter implements UnionOrderConstruct.Presenter {

    /**
     * Owner of the confirm request; in onCancel it is also finished when it is an Activity.
     */
    private ILifeCycle lifeCycle;
    private UnionOrderConstruct.View view;

    public UnionOrderPresenter(ILifeCycle lifeCycle, UnionOrderConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public void loadOrderInfo(Map<String, Object> map) {
        confirmUnionOrder(map);
    }

    /**
     * Sends the product id, the chosen sku id, the buy count and the whole form list as skuList.
     * The order is created only from checkRightsOrder's onFinish, using the product's pay type and
     * the shared callback.
     */
    @Override
    public void submitLhsOrder(OrderProductBean orderProductBean, String skuId, List<UnionOrderLhsForm> formList) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", orderProductBean.getProductId());
        params.put("skuId", skuId);
        params.put("buyNum", orderProductBean.getBuyCount());
        //拼接联合下单参数
        params.put("skuList", formList);

        // LOADING is shown before the check, and every OrderCallback branch below switches it to
        // HIDE, so each outcome has to reach one of them.
        view.showErrorType(EmptyLayout.LOADING);
        OrderPayHelper.checkRightsOrder(orderProductBean.getSalePrice(), orderProductBean.getOfficialPrice(), orderProductBean.getBuyCount(), new OrderCallback() {
            @Override
            public void onFinish() {
                // Runs only once the rights check finishes, and sends the params map built above.
                OrderPayHelper.createOrderWithExtInfo(params, orderProductBean.getProductId(), orderProductBean.getPayType(), createOrderCallback(orderProductBean));
            }
        });
    }

    /**
     * Tests product type in a fixed order: 4, then 2, then 5, then type 1 with activity type 15.
     * Each of these creates the order at once and returns. Any other product, including type 1
     * with another activity type, goes through checkRightsOrder first.
     */
    @Override
    public void submitNormalOrder(OrderProductBean orderProductBean, List<UnionOrderNormalForm> formList, int errorIndex) {
        // An errorIndex of 0 is sent as an empty string and any other value as its decimal text,
        // so 3 becomes "3". Only the type 2 and type 5 activity orders pass it on.
        String playModeIndex = "";
        if (errorIndex != 0) {
            playModeIndex = String.valueOf(errorIndex);
        }
        if (orderProductBean.getProductType() == 4) {
            OrderPayHelper.createPaymentTypeOrder(orderProductBean.getWelfareBusinessType(), orderProductBean.getProductId(), orderProductBean.getPayType(), createOrderCallback(orderProductBean));
            return;
        }
        if (orderProductBean.getProductType() == 2) {
            // Type 2 and type 5 share createActivityOrder and differ only in the fourth argument,
            // 1 here and 2 below.
            OrderPayHelper.createActivityOrder(orderProductBean.getChargeAccount(),
                    orderProductBean.getProductId(),
                    playModeIndex, orderProductBean.getPayType(),
                    1,
                    createOrderCallback(orderProductBean));
            return;
        }
        if (orderProductBean.getProductType() == 5) {
            OrderPayHelper.createActivityOrder(orderProductBean.getChargeAccount(),
                    orderProductBean.getProductId(),
                    playModeIndex, orderProductBean.getPayType(),
                    2,
                    createOrderCallback(orderProductBean));
            return;
        }
        if (orderProductBean.getProductType() == 1
                && orderProductBean.getActivityType() == 15) {
            // fastjson turns the form list into one JSON array string, which goes to the server as
            // a single parameter.
            String formJson = JSON.toJSONString(formList);
            // Business types 1 and 3 take the product path, and 2 and 4 take the charge-account
            // path; any other value creates no order and leaves LOADING on screen.
            if (orderProductBean.getBusinessType() == 1
                    || orderProductBean.getBusinessType() == 3) {
                OrderPayHelper.createProductOrderWithParam(orderProductBean.getWelfareBusinessType(),
                        orderProductBean.getProductId(),
                        orderProductBean.getActivityType(),
                        orderProductBean.getBuyCount(),
                        formJson,
                        orderProductBean.getPayType(),
                        createOrderCallback(orderProductBean));
            } else if (orderProductBean.getBusinessType() == 2
                    || orderProductBean.getBusinessType() == 4) {
                OrderPayHelper.createAccountOrder(orderProductBean.getWelfareBusinessType(),
                        orderProductBean.getChargeAccount(),
                        orderProductBean.getProductId(),
                        orderProductBean.getActivityType(),
                        formJson,
                        orderProductBean.getPayType(),
                        createOrderCallback(orderProductBean));
            }
            return;
        }
        // Inside the check's onFinish only product type 1 reaches a creation call, using the same
        // business type split as the activity 15 branch above.
        OrderPayHelper.checkRightsOrder(orderProductBean.getSalePrice(), orderProductBean.getOfficialPrice(), orderProductBean.getBuyCount(), new OrderCallback() {
            @Override
            public void onFinish() {
                if (orderProductBean.getProductType() == 1) {
                    String formJson = JSON.toJSONString(formList);
                    if (orderProductBean.getBusinessType() == 1
                            || orderProductBean.getBusinessType() == 3) {
                        OrderPayHelper.createProductOrderWithParam(orderProductBean.getWelfareBusinessType(),
                                orderProductBean.getProductId(),
                                orderProductBean.getActivityType(),
                                orderProductBean.getBuyCount(),
                                formJson,
                                orderProductBean.getPayType(),
                                createOrderCallback(orderProductBean));
                    } else if (orderProductBean.getBusinessType() == 2
                            || orderProductBean.getBusinessType() == 4) {
                        OrderPayHelper.createAccountOrder(orderProductBean.getWelfareBusinessType(),
                                orderProductBean.getChargeAccount(),
                                orderProductBean.getProductId(),
                                orderProductBean.getActivityType(),
                                formJson,
                                orderProductBean.getPayType(),
                                createOrderCallback(orderProductBean));
                    }
                }
            }
        });
    }

    /**
     * One callback serves all submission paths; every branch except onMessage resets the view to
     * HIDE.
     */
    private OrderCallback createOrderCallback(OrderProductBean orderProductBean) {

        // Captures orderProductBean so the success and cancel handlers can choose a page from its
        // activity and product types.
        return new OrderCallback() {
            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onSuccess(OrderInfoBean orderInfoBean) {
                view.showErrorType(EmptyLayout.HIDE);
                // Activity type 15 opens the reward red-packet tab for the new order; every other
                // order opens its order detail.
                if (orderProductBean.getActivityType() == 15) {
                    OrderPayHelper.openRewardRedPacketTab(orderInfoBean);
                } else {
                    OrderPayHelper.openOrderDetail(orderInfoBean);
                }
            }

            @Override
            public void onError(ApiException e) {
                view.showErrorType(EmptyLayout.HIDE);
            }

            @Override
            public void onFailure(ApiException e) {
                view.showErrorType(EmptyLayout.HIDE);
                // The server message is toasted on BaseApplication.currentActivity(); a null or
                // empty message shows nothing.
                String msg = e.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(BaseApplication.currentActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                // The hosting Activity is finished only when the lifecycle owner is one, and this
                // happens before the result page is opened.
                if (lifeCycle instanceof Activity) {
                    ((Activity) lifeCycle).finish();
                }
                view.showErrorType(EmptyLayout.HIDE);
                // Activity type 15 shows the red-packet pay success. Otherwise product type 2
                // opens a pay result page that routes to the order list, type 4 opens a countdown
                // pay result, and any other type opens the order detail result.
                if (orderProductBean.getActivityType() == 15) {
                    OrderPayHelper.showPaySuccessRedPacket();
                } else {
                    if (orderProductBean.getProductType() == 2) {
                        String route = "qmflh://reactNativePage?routeName=OrderList&props=%7B%22orderStatus%22%3A0%7D";
                        OrderPayHelper.openPayResult(route, "您的订单已支付成功，正在充值！", "查看订单详情", false);
                    } else if (orderProductBean.getProductType() == 4) {
                        OrderPayHelper.openPayResultWithCountdown("支付成功", "返回");
                    } else {
                        OrderPayHelper.showOrderDetailResult();
                    }
                }
            }
        };
    }

    private void confirmUnionOrder(Map<String, Object> map) {
        // LOADING while loading, HIDE on a response, and NETWORK_ERROR on a network or parse error.
        view.showErrorType(EmptyLayout.LOADING);
        // Posts the map as JSON to the confirm endpoint with caching off, and asks the loader to
        // parse the body into UnionOrderBean.
        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_UNION_ORDER_CONFIRM),
                map, CacheMode.NO_CACHE, UnionOrderBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // Results are observed on the Android main thread because onNext and
                        // onError update the view.
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<T>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(T t) {
                                        // The cast holds because UnionOrderBean.class is the parse
                                        // type given to postJson above.
                                        UnionOrderBean unionOrderBean = (UnionOrderBean) t;
                                        view.showErrorType(EmptyLayout.HIDE);
                                        // A response with null data still hides the loading state
                                        // but sends nothing to showOrderData.
                                        if (unionOrderBean.getData() != null) {
                                            view.showOrderData(unionOrderBean.getData());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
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
