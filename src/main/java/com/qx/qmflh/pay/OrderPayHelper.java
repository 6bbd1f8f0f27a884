/*
 * Creates orders on the server, carries them through WeChat or Alipay payment, and routes to
 * payment pages afterwards. Most create methods fill an OrderExtraBean and pass it to submitOrder,
 * which checks login, turns the bean into a JSON map and posts it. OrderRequestCallback then
 * observes the reply on the main thread through OrderResultObserver, which reads paymentType from
 * that same bean to decide between payByWechat, payByAlipay or handing the order straight back to
 * the OrderCallback. When WeChat reports failure or cancellation, or Alipay reports failure, the
 * order is closed on the server first and only then is the callback told. The open and show
 * methods only pack Bundles and route to React Native pages.
 */
package com.qx.qmflh.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.base.listener.QxSuccessListener;
import com.qx.base.utils.DebounceHelper;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.login.core.listener.WxRespListener;
import com.qx.login.core.wechat.WeChatManager;
import com.qx.qmflh.manager.dictionary.DictionaryManager;
import com.qx.qmflh.manager.order.bean.OrderCloseResultBean;
import com.qx.qmflh.manager.order.bean.OrderExtraBean;
import com.qx.qmflh.manager.order.bean.OrderInfoBean;
import com.qx.qmflh.manager.order.bean.OrderResultBean;
import com.qx.qmflh.manager.order.bean.RightDialogInfoBean;
import com.qx.qmflh.manager.order.bean.RightDialogInfoResultBean;
import com.qx.qmflh.manager.order.bean.WechatPayParamsBean;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeActivityOrderInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeActivityOrderResultBean;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DialogUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderPayHelper {
    /**
     * 微信支付
     */
    public static final int PAYMENT_TYPE_WECHAT = 1;
    public static final int PAYMENT_TYPE_ALIPAY = 2;
    public static final int REQUEST_TYPE_SYNC = 1;
    public static final int REQUEST_TYPE_ASYNC = 2;
    public static final int PRODUCT_TYPE_DEFAULT = 6;
    /**
     * 正常业务
     */
    public static final int BUSINESS_TYPE_NORMAL = 1;
    /**
     * 充值
     */
    public static final int BUSINESS_TYPE_RECHARGE = 2;
    /**
     * 商品成单
     */
    public static final int BUSINESS_TYPE_RIGHTS = 3;
    /**
     * 支付来源 android
     */
    public static final int PAYMENT_SOURCE = 6;

    /**
     * 订单来源 android
     */
    public static final int ORDER_SOURCE = 6;

    /**
     * 支付类型 微信支付 旧版
     */
    public static final int PAY_TYPE_WECHAT_LEGACY = 12;
    /**
     * 支付类型 支付宝支付 旧版
     */
    public static final int PAY_TYPE_ALIPAY_LEGACY = 13;
    /**
     * 支付类型 余额支付 旧版
     */
    public static final int PAY_TYPE_BALANCE_LEGACY = 15;

    /**
     * 订单类型 普通订单
     */
    public static final int ORDER_TYPE_NORMAL = 0;
    /**
     * 订单类型 充值
     */
    public static final int ORDER_TYPE_RECHARGE = 1;
    /**
     * 订单类型 活动
     */
    public static final int ORDER_TYPE_ACTIVITY = 2;
    /**
     * 订单类型 权益商品
     */
    public static final int ORDER_TYPE_RIGHTS = 3;
    /**
     * 订单类型 礼金及积分商城
     */
    public static final int ORDER_TYPE_GIFT = 4;

    /**
     * Observer for the create-order reply that either finishes the flow or launches a payment SDK.
     * It has no state of its own beyond the OrderRequestCallback it was built with.
     */
    private static class OrderResultObserver implements Observer<OrderResultBean> {
        /**
         * Gives onNext access to both the caller's OrderCallback and the OrderExtraBean the
         * request was built from.
         */
        OrderRequestCallback requestCallback;

        OrderResultObserver(OrderRequestCallback requestCallback) {
            this.requestCallback = requestCallback;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onNext(@NonNull OrderResultBean orderResultBean) {
            // The response wrapper is always present here, but its data field can be null when the
            // server sends no order body.
            OrderInfoBean orderInfoBean = orderResultBean.data;
            if (orderInfoBean == null) {
                // Unlike the later branches, this one calls the callback without checking it for
                // null.
                requestCallback.callback.onFailure(new ApiException("data_error", "返回数据为空"));
                return;
            }
            // When the server says a third-party payment is needed, the app launches the payment
            // SDK chosen by paymentType. 1 goes to WeChat, 2 hands the order back to the caller
            // untouched, and any other value falls through to Alipay.
            if (orderInfoBean.needRequirePay) {
                //需要支付，进行掉起支付
                int paymentType = requestCallback.extra.paymentType;
                switch (paymentType) {
                    case PAYMENT_TYPE_WECHAT:
                        // The payment helper takes over from here. The OrderCallback then hears
                        // from the WeChat listener instead of from this observer.
                        payByWechat(orderInfoBean.weChatPayParams, orderInfoBean.orderNo, requestCallback.callback);
                        break;
                    case 2:
                        requestCallback.callback.onSuccess(orderInfoBean);
                        break;
                    default:
                        //默认支付宝
                        payByAlipay(orderInfoBean.aliPayParams.orderInfo, orderInfoBean.orderNo, requestCallback.callback);
                        break;
                }
                return;
            }
            // Reached only when the server says no third-party payment is needed, so the order
            // counts as settled and is reported as success.
            if (requestCallback.callback != null) {
                requestCallback.callback.onSuccess(orderInfoBean);
            }
        }

        @Override
        public void onError(@NonNull Throwable t) {
            if (requestCallback.callback != null) {
                // The error is cast to ApiException before it is passed on, so the callback only
                // ever receives that type.
                requestCallback.callback.onFailure((ApiException) t);
            }
        }

        @Override
        public void onComplete() {
            if (requestCallback.callback != null) {
                // onFinish follows both the direct success path and the path that launched a
                // payment SDK. For WeChat, onFinish therefore arrives before the SDK result.
                requestCallback.callback.onFinish();
            }
        }
    }

    /**
     * Bridges the NetCallBack interface expected by LoaderManager to OrderResultObserver. It keeps
     * the caller's callback and the original request bean together for the whole lifetime of one
     * order request.
     */
    private static final class OrderRequestCallback implements NetCallBack {
        /**
         * Null is tolerated in some observer paths but not all of them, so callers should always
         * pass one.
         */
        final OrderCallback callback;
        /**
         * Only paymentType is read from this bean after the response arrives.
         */
        final OrderExtraBean extra;

        OrderRequestCallback(OrderCallback callback, OrderExtraBean extra) {
            this.callback = callback;
            this.extra = extra;
        }

        @Override
        public <T> void callBack(Observable<T> observable) {
            // Results are delivered on the Android main thread, so OrderCallback methods can touch
            // UI directly. The unchecked cast works because the request was posted with
            // OrderResultBean.class as the response type.
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Observer<? super T>) new OrderResultObserver(this));
        }
    }

    /**
     * 微信支付
     */
    public static void payByWechat(WechatPayParamsBean weChatPayParams, String orderNo, OrderCallback callback) {
        // Copies the server-signed fields one for one into the SDK request. Note the renames:
        // prePayId becomes prepayId, paySign becomes sign, and weChatPackage becomes packageValue.
        PayReq req = new PayReq();
        req.partnerId = weChatPayParams.partnerId;
        req.prepayId = weChatPayParams.prePayId;
        req.nonceStr = weChatPayParams.nonceStr;
        req.timeStamp = weChatPayParams.timeStamp;
        req.sign = weChatPayParams.paySign;
        req.packageValue = weChatPayParams.weChatPackage;
        //扩展参数，留空
        req.extData = "";
        // Hands the order number to the caller before the SDK is launched, so the caller can keep
        // track of the order while the user is inside WeChat.
        callback.onMessage(orderNo);
        // The listener's methods fire later with a BaseResp payload. Both failure and cancellation
        // close the server order before the callback is notified.
        WeChatManager.getInstance().pay(req, new WxRespListener() {

            @Override
            public void success(Object obj) {
                callback.onCancel();
            }

            @Override
            public void fail(Object obj) {
                // The close request runs first and the callback is told only afterwards. The close
                // listener runs whether the close call succeeded or errored, so the callback is
                // still reached if closing fails.
                closeOrderWithListener(orderNo, o -> {
                    BaseResp resp = (BaseResp) obj;
                    // The SDK error code is appended to the code prefix. For example, an errCode
                    // of -5 gives "wechat_pay_error_-5" with errStr as the message.
                    callback.onFailure(new ApiException("wechat_pay_error_" + resp.errCode, resp.errStr));
                });
            }

            @Override
            public void cancel(Object obj) {
                closeOrderWithListener(orderNo, o -> {
                    BaseResp resp = (BaseResp) obj;
                    // Cancellation goes to onError rather than onFailure. For example, an errCode
                    // of -2 becomes "wechat_pay_cancel_-2".
                    callback.onError(new ApiException("wechat_pay_cancel_" + resp.errCode, resp.errStr));
                });
            }

            @Override
            public void complete(Object obj) {

            }
        });
    }

    /**
     * 调用支付宝支付逻辑
     */
    public static void payByAlipay(String alipayParams, String orderNo, OrderCallback callback) {
        // Launches Alipay from whichever activity BaseApplication reports as current. The result
        // comes back through a WxRespListener carrying a PayResult.
        AlipayManager.getInstance().pay(BaseApplication.currentActivity(), alipayParams, new WxRespListener() {
            @Override
            public void success(Object obj) {
                callback.onCancel();
            }

            @Override
            public void fail(Object obj) {
                // As in the WeChat path, the server order is closed before the failure is
                // reported.
                closeOrderWithListener(orderNo, o -> {
                    // The Alipay listener hands over a PayResult. Its code is appended to the error
                    // code, for example "ali_pay_error_6001".
                    PayResult payResult = (PayResult) obj;
                    callback.onFailure(new ApiException("ali_pay_error_" + payResult.getCode(), payResult.getMessage()));
                });
            }

            @Override
            public void cancel(Object obj) {
            }

            @Override
            public void complete(Object obj) {

            }
        });
    }

    /**
     * 关闭订单，无监听
     *
     * @param orderNo 订单号
     */
    public static void closeOrder(String orderNo) {
        // Fire-and-forget variant: the close result, success or error, is discarded.
        closeOrderWithListener(orderNo, null);
    }

    /**
     * 关闭订单，带监听
     *
     * @param orderNo         订单号
     * @param successListener 监听回调
     */
    public static void closeOrderWithListener(String orderNo, QxSuccessListener successListener) {
        // The request body holds only orderNo. A null orderNo is still put into the map and sent.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("orderNo", orderNo);
        // Posted without caching, and the reply is parsed as OrderCloseResultBean. Its content is
        // never read.
        LoaderManager.getInstance().postJson(null, new HttpApi(
                        QxHttpUrl.RESTRICT, QxHttpUrl.URL_CLOSE_ORDER), parmas,
                CacheMode.NO_CACHE, OrderCloseResultBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // Every terminal path (a result, an error or completion) calls the
                        // listener with null. Callers can therefore chain their next step on it
                        // without caring whether the close worked.
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Observer<? super T>) new Observer<OrderCloseResultBean>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull OrderCloseResultBean orderCloseResultBean) {
                                        // ignore
                                        if (successListener != null) {
                                            successListener.success(null);
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable t) {
                                        // ignore
                                        if (successListener != null) {
                                            successListener.success(null);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        //ignore
                                        if (successListener != null) {
                                            successListener.success(null);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * 支付实体流程统一方法
     *
     * @param extra    下单扩展信息实体
     * @param callback 回调处理
     */
    public static void submitOrder(OrderExtraBean extra, OrderCallback callback) {
        // All the work, including the login check, runs inside the lambda given to DebounceHelper
        // under the key "createOrder" with 600. The callback hears nothing until the helper
        // invokes that lambda.
        DebounceHelper.getInstance().callFirst("createOrder", 600, o -> {
            // Without a login, the WeChat login screen is opened, "need_login" is reported through
            // onError, and no order request is sent.
            if (!LoginManager.getInstance().isLogin()) {
                LoginManager.getInstance().goWxLoginUI(BaseApplication.currentActivity());
                callback.onError(new ApiException("need_login", "未登录"));
                return;
            }
            // businessType, orderSource, orderType, actId, productId, requestType, buyCount,
            // productType and paymentType are always sent, even when they hold Java defaults. Only
            // rechargeAccount, customParam and extInfo are conditional.
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("businessType", extra.businessType);
            parmas.put("orderSource", extra.orderSource);
            // A null or empty account is left out of the body entirely. That is why builders that
            // set rechargeAccount to "" send no such key.
            if (!TextUtils.isEmpty(extra.rechargeAccount)) {
                parmas.put("rechargeAccount", extra.rechargeAccount);
            }
            parmas.put("orderType", extra.orderType);
            parmas.put("actId", extra.actId);
            parmas.put("productId", extra.productId);
            parmas.put("requestType", extra.requestType);
            parmas.put("buyCount", extra.buyCount);
            if (!TextUtils.isEmpty(extra.customParam)) {
                parmas.put("customParam", extra.customParam);
            }
            parmas.put("productType", extra.productType);
            // The map is nested as one JSON object under "extInfo", not merged into the top-level
            // keys.
            Map<String, Object> extMap = extra.extInfo;
            if (extMap != null) {
                parmas.put("extInfo", extMap);
            }
            parmas.put("paymentType", extra.paymentType);
            // The same extra instance goes into OrderRequestCallback, so the paymentType sent here
            // is also the one that picks the SDK when the reply arrives.
            LoaderManager.getInstance().postJson(null, new HttpApi(
                            QxHttpUrl.RESTRICT, QxHttpUrl.URL_CREATE_ORDER), parmas,
                    CacheMode.NO_CACHE, OrderResultBean.class, new OrderRequestCallback(callback, extra));
        });
    }

    /**
     * 活动下单流程
     *
     * @param productId  商品ID
     * @param actId      活动ID
     * @param rechargeAccount 充值账号
     * @param callback   支付回调
     */
    public static void createActivityOrder(String rechargeAccount, String productId, String actId, int paymentType, int productType, OrderCallback callback) {
        OrderExtraBean extra = new OrderExtraBean();
        extra.businessType = 0;
        extra.orderSource = ORDER_SOURCE;
        extra.rechargeAccount = rechargeAccount;
        // An empty or null actId selects ORDER_TYPE_RECHARGE (1); any non-empty actId selects
        // ORDER_TYPE_RIGHTS (3).
        extra.orderType = TextUtils.isEmpty(actId) ? ORDER_TYPE_RECHARGE : ORDER_TYPE_RIGHTS;
        extra.actId = actId;
        // This builder uses businessType 0 and requestType 0, while most others use requestType 4.
        extra.requestType = 0;
        extra.productId = productId;
        extra.title = "订单支付";
        extra.buyCount = 1;
        extra.productType = productType;
        extra.paymentType = paymentType;
        submitOrder(extra, callback);
    }

    /**
     * 权益商品下单流程
     *
     * @param totalPrice      自定义参数
     * @param productId       商品ID
     * @param orderType       下单类型
     * @param rechargeAccount 充值账号
     * @param callback        支付回调
     */
    public static void createAccountOrder(int businessType, String rechargeAccount, String productId, int orderType, String totalPrice, int paymentType, OrderCallback callback) {
        OrderExtraBean extra = new OrderExtraBean();
        extra.businessType = businessType;
        extra.orderSource = ORDER_SOURCE;
        // -1 means "use the default" and maps to ORDER_TYPE_RECHARGE (1). Any other value passes
        // through unchanged.
        extra.orderType = orderType == -1 ? ORDER_TYPE_RECHARGE : orderType;
        extra.requestType = 4;
        extra.productId = productId;
        extra.title = "订单支付";
        // The price travels as customParam, so an empty totalPrice leaves the key out of the
        // request.
        extra.customParam = totalPrice;
        extra.rechargeAccount = rechargeAccount;
        extra.paymentType = paymentType;
        submitOrder(extra, callback);
    }

    /**
     * 带充值账号的下单流程
     *
     * @param businessType    业务类型
     * @param productId       商品ID
     * @param orderType       下单类型
     * @param rechargeAccount 充值账号
     * @param paymentType     支付方式
     * @param callback        支付回调
     */
    public static void createRechargeOrder(int businessType, String productId, int orderType, String rechargeAccount, int paymentType, OrderCallback callback) {
        // The -1 sentinel is replaced with ORDER_TYPE_RECHARGE (1) before the bean is built.
        if (orderType == -1) {
            orderType = ORDER_TYPE_RECHARGE;
        }
        OrderExtraBean extra = new OrderExtraBean();
        extra.businessType = businessType;
        extra.orderSource = ORDER_SOURCE;
        extra.rechargeAccount = rechargeAccount;
        extra.orderType = orderType;
        extra.requestType = 4;
        extra.productId = productId;
        extra.title = "订单支付";
        extra.paymentType = paymentType;
        submitOrder(extra, callback);
    }

    /**
     * 礼金与积分商城下单流程
     *
     * @param businessType    业务类型
     * @param productId       商品ID
     * @param orderType       下单类型
     * @param buyCount        购买数量
     * @param paymentType     支付方式
     * @param callback        支付回调
     */
    public static void createProductOrder(int businessType, String productId, int orderType, int buyCount, int paymentType, OrderCallback callback) {
        // Same -1 to ORDER_TYPE_RECHARGE (1) substitution as the other builders.
        if (orderType == -1) {
            orderType = ORDER_TYPE_RECHARGE;
        }
        OrderExtraBean extra = new OrderExtraBean();
        extra.businessType = businessType;
        extra.orderSource = ORDER_SOURCE;
        // An empty string makes submitOrder omit rechargeAccount from the request body.
        extra.rechargeAccount = "";
        extra.orderType = orderType;
        extra.requestType = 4;
        extra.productId = productId;
        extra.title = "订单支付";
        // buyCount is passed through as given. No check for zero or negative values happens here.
        extra.buyCount = buyCount;
        extra.paymentType = paymentType;
        submitOrder(extra, callback);
    }

    /**
     * 礼金与积分商城下单流程带customParam参数
     *
     * @param businessType    业务类型
     * @param productId       商品ID
     * @param orderType       下单类型
     * @param buyCount        购买数量
     * @param customParam     自定义参数
     * @param paymentType     支付方式
     * @param callback        支付回调
     */
    public static void createProductOrderWithParam(int businessType, String productId, int orderType, int buyCount, String customParam, int paymentType, OrderCallback callback) {
        // Same -1 to ORDER_TYPE_RECHARGE (1) substitution as the other builders.
        if (orderType == -1) {
            orderType = ORDER_TYPE_RECHARGE;
        }
        OrderExtraBean extra = new OrderExtraBean();
        extra.businessType = businessType;
        extra.orderSource = ORDER_SOURCE;
        extra.rechargeAccount = "";
        extra.orderType = orderType;
        extra.requestType = 4;
        extra.productId = productId;
        extra.title = "订单支付";
        extra.buyCount = buyCount;
        // A null or empty customParam is dropped by submitOrder, which makes this behave like
        // createProductOrder.
        extra.customParam = customParam;
        extra.paymentType = paymentType;
        submitOrder(extra, callback);
    }

    /**
     * 新增支付后红包领取引导首页
     */
    public static void openRewardRedPacketTab(OrderInfoBean order) {
        // selectIndex is stored as the string "2" and reaches the page inside the JSON toParams.
        Map<String, Object> params = new HashMap<>();
        params.put("selectIndex", "2");
        // This routes to the native "tabs" page, resets the back stack, and uses a countdown of 3.
        openPayTransfer(order, "tabs", "native", params, true, 3, "领取全额返红包");
    }

    /**
     * 奖金红包领取页展示
     * <p>
     * 不需要传递订单实体
     */
    public static void showPaySuccessRedPacket() {
        // Goes straight to the result page with a deep link to the same tab index, so no order
        // fields are needed.
        openPayResult("qmflh://tabs?selectIndex=2", "您的订单已支付成功！", "领取全额返红包", true);
    }

    /**
     * 跳转订单详情页
     */
    public static void openOrderDetail(OrderInfoBean order) {
        // 跳转RN页面
        Map<String, Object> params = new HashMap<>();
        // orderStatus is an int here, so it serialises as a JSON number.
        params.put("orderStatus", 1);
        // This routes to the React Native "OrderList" page, with no back-stack reset and a
        // countdown of 0.
        openPayTransfer(order, "OrderList", "rn", params, false, 0, "查看订单详情");
    }

    /**
     * 组装原生RN跳转页面
     */
    public static void openPayTransfer(OrderInfoBean order, String to, String toPageType, Map<String, Object> toParams, boolean resetBack, int countDown, String completeText) {
        // order must be non-null because orderNo and payAmount are read directly. rechargeAccount
        // is always sent empty and title is fixed.
        Bundle b = new Bundle();
        b.putString("orderNo", order.orderNo);
        b.putDouble("payAmount", order.payAmount);
        b.putString("rechargeAccount", "");
        b.putString("title", "支付");
        b.putString("to", to);
        b.putString("toPageType", toPageType);
        // toParams is serialised with fastjson into one string. For example, selectIndex "2"
        // becomes {"selectIndex":"2"}. When the map is null the key is absent, not empty.
        if (toParams != null) {
            b.putString("toParams", JSON.toJSONString(toParams));
        }
        b.putBoolean("resetBack", resetBack);
        b.putInt("countDown", countDown);
        b.putString("completeText", completeText);
        AppRouter.openReactPageWithBundle("PayTransfer", b);
    }

    /**
     * 权益商品余额校验
     *
     * @param rechargeAmount 充值金额
     * @param productAmount  商品金额
     * @param count          下单数量
     */
    public static void checkRightsOrder(double rechargeAmount, double productAmount, int count, OrderCallback callback) {
        // Uses its own debounce key, "rightsOrderCheck", separate from the one used for order
        // creation. Not being logged in is handled the same way as in submitOrder.
        DebounceHelper.getInstance().callFirst("rightsOrderCheck", 600, o -> {
            if (!LoginManager.getInstance().isLogin()) {
                LoginManager.getInstance().goWxLoginUI(BaseApplication.currentActivity());
                callback.onError(new ApiException("need_login", "未登录"));
                return;
            }
            Map<String, Object> parmas = new HashMap<>();
            // The amount sent is the per-item shortfall times the count. For example, product
            // 50.0, recharge 30.0 and count 2 send 40.0. A negative result is sent as is.
            parmas.put("deductRightsFundAmount", (productAmount - rechargeAmount) * count);
            LoaderManager.getInstance().postJson(null, new HttpApi(
                            QxHttpUrl.RESTRICT, QxHttpUrl.URL_QUERY_RIGHTS_STATUS), parmas,
                    CacheMode.NO_CACHE, RightDialogInfoResultBean.class, new NetCallBack() {
                        @Override
                        public <T> void callBack(Observable<T> observable) {
                            observable.observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((Observer<? super T>) new Observer<RightDialogInfoResultBean>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull RightDialogInfoResultBean resultBean) {
                                            // A missing body or data field is reported through
                                            // onFailure with "data_error".
                                            if (resultBean != null && resultBean.data != null) {
                                                RightDialogInfoBean data = resultBean.data;
                                                // rewardType 0 means the check passed. Any other
                                                // value reports "rights_amount_error_low" first and
                                                // then looks up whether to show a dialog.
                                                if (data.rewardType == 0) {
                                                    // success
                                                    callback.onCheckSuccess();
                                                } else {
                                                    // failure
                                                    callback.onError(new ApiException("rights_amount_error_low", "礼金不足"));
                                                    // check if dialog need show
                                                    DictionaryManager.getInstance().getValueByKey("RightsAmountCheckDialogConfig", new DictionaryManager.DictionaryCallBack() {
                                                        @Override
                                                        public void success(String key) {
                                                            // 配置为空时不做任何操作
                                                            if (TextUtils.isEmpty(key)) {
                                                                return;
                                                            }
                                                            // The config string goes to the dialog together with
                                                            // the server data. A failed lookup shows nothing.
                                                            DialogUtil.showRightsAmountDialog(BaseApplication.currentActivity(), data, key);
                                                        }

                                                        @Override
                                                        public void fail() {
                                                        }
                                                    });
                                                }
                                            } else {
                                                callback.onFailure(new ApiException("data_error", "response data is empty"));
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable t) {
                                            // onComplete does nothing in this observer, so
                                            // onFinish is never sent for this check.
                                            callback.onFailure((ApiException) t);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    });
        });
    }


    /**
     * 按支付方式下单
     *
     * @param businessType 业务类型
     * @param productId    商品Id
     * @param paymentType  支付类型
     * @param callback     支付回调
     */
    public static void createPaymentTypeOrder(int businessType,
                                              String productId,
                                              int paymentType,
                                              OrderCallback callback) {

        // orderType is always ORDER_TYPE_RECHARGE (1). The account is empty, so it is left out of
        // the request.
        OrderExtraBean extra = new OrderExtraBean();
        extra.businessType = businessType;
        extra.orderSource = ORDER_SOURCE;
        extra.rechargeAccount = "";
        extra.orderType = ORDER_TYPE_RECHARGE;
        extra.requestType = 4;
        extra.productId = productId;
        extra.title = "订单支付";
        extra.paymentType = paymentType;
        submitOrder(extra, callback);
    }

    /**
     * 充值活动下单
     *
     * @param productId       商品ID
     * @param rechargeAccount 充值账号
     * @param callback        支付回调
     */
    public static void createRechargeActivityOrder(String productId, String rechargeAccount, OrderCallback callback) {
        // Unlike submitOrder, this builds its own two-field body (productId and rechargeAccount),
        // posts to a separate endpoint, and parses its own result type.
        DebounceHelper.getInstance().callFirst("createRechargeActivityOrder", 600, o -> {
            Map<String, Object> parmas = new HashMap<>();
            parmas.put("productId", productId);
            parmas.put("rechargeAccount", rechargeAccount);
            LoaderManager.getInstance().postJson(null, new HttpApi(
                            QxHttpUrl.RESTRICT, QxHttpUrl.URL_RECHARGE_ACTIVITY_CREATE_ORDER), parmas,
                    CacheMode.NO_CACHE, RechargeActivityOrderResultBean.class, new NetCallBack() {
                        @Override
                        public <T> void callBack(Observable<T> observable) {
                            observable.observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((Observer<? super T>) new Observer<RechargeActivityOrderResultBean>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onNext(@NonNull RechargeActivityOrderResultBean rechargeActivityOrderResultBean) {


                                            // A missing data body is reported as "data_error" and
                                            // the flow stops.
                                            RechargeActivityOrderInfoBean dataBean = rechargeActivityOrderResultBean.data;
                                            if (dataBean == null) {
                                                callback.onFailure(new ApiException("data_error", "返回数据为空"));
                                                return;
                                            }

                                            // A non-empty errorMessage counts as a business
                                            // failure even though the HTTP call succeeded. The
                                            // server's own errorCode is passed on unchanged.
                                            if (!TextUtils.isEmpty(dataBean.errorMessage)) {
                                                callback.onFailure(new ApiException(rechargeActivityOrderResultBean.data.errorCode,
                                                        rechargeActivityOrderResultBean.data.errorMessage));
                                                return;
                                            }

                                            // RechargeActivityOrderInfoBean is assignable to
                                            // OrderInfoBean, so the shared payment helpers and
                                            // callbacks can take it directly.
                                            OrderInfoBean orderInfoBean = rechargeActivityOrderResultBean.data;

                                            // This flow has no paymentType, so any payment it
                                            // needs always goes through WeChat.
                                            if (orderInfoBean.needRequirePay) {
                                                OrderPayHelper.payByWechat(orderInfoBean.weChatPayParams, orderInfoBean.orderNo, callback);
                                                return;
                                            }


                                            if (callback != null) {
                                                callback.onSuccess(orderInfoBean);
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull Throwable t) {
                                            if (callback != null) {
                                                callback.onFailure((ApiException) t);
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                            // onFinish is sent on completion, as in
                                            // OrderResultObserver.
                                            if (callback != null) {
                                                callback.onFinish();
                                            }
                                        }
                                    });
                        }
                    });
        });
    }

    /**
     * 带extInfo的下单流程
     *
     * @param orderExtMap extInfo 扩展信息
     */
    public static void createOrderWithExtInfo(Map<String, Object> orderExtMap, String productId,
                                              int paymentType, OrderCallback callback) {
        OrderExtraBean extra = new OrderExtraBean();
        extra.businessType = 0;
        // PAYMENT_SOURCE and ORDER_SOURCE both hold 6, so the value sent matches the other
        // builders.
        extra.orderSource = PAYMENT_SOURCE;
        extra.extInfo = orderExtMap;
        extra.orderType = OrderPayHelper.ORDER_TYPE_RECHARGE;
        // This builder uses requestType 3 and productType 1, unlike the 4 and default values used
        // by most others.
        extra.requestType = 3;
        extra.productId = productId;
        extra.title = "订单支付";
        extra.buyCount = 1;
        extra.productType = 1;
        extra.paymentType = paymentType;
        submitOrder(extra, callback);
    }

    /**
     * 支付结果页，完成后跳转订单列表
     */
    public static void showOrderDetailResult() {
        // The route and its props are percent-encoded into the deep link, which the result page
        // opens when the user completes.
        openPayResult("qmflh://reactNativePage?routeName=OrderList&props=%7B%22orderStatus%22%3A0%7D",
                "您的订单已支付成功！", "查看订单详情", false);
    }

    /**
     * 打开支付结果页
     */
    public static void openPayResult(String targetUrl, String resultTitle, String completeText, boolean resetBack) {
        Bundle b = new Bundle();
        // payType is fixed to "rights" for every caller of this method.
        b.putString("payType", "rights");
        b.putString("targetUrl", targetUrl);
        b.putBoolean("resetBack", resetBack);
        b.putString("resultTitle", resultTitle);
        b.putString("completeText", completeText);
        AppRouter.openReactPageWithBundle("PayResult", b);
    }

    /**
     * 打开带倒计时的支付结果页
     */
    public static void openPayResultWithCountdown(String resultTitle, String completeText) {
        Bundle b = new Bundle();
        // countDown is put as the string "3" here, while openPayTransfer stores countDown as an
        // int. No targetUrl or resetBack keys are set.
        b.putString("countDown", "3");
        b.putString("resultTitle", resultTitle);
        b.putString("completeText", completeText);
        AppRouter.openReactPageWithBundle("PayResult", b);
    }
}
