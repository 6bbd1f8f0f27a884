/*
 * Creates an order for a coupon and reports progress through the view's loading state. createOrder
 * blocks re-entry with submitting and shows loading. For activityType 15 it creates the order at
 * once; otherwise it first runs a rights check with the settle and official prices and creates the
 * order only when that finishes. Order callbacks clear submitting, hide loading, open the matching
 * result page and close the screen. A message callback stores a token that checkPendingOrder
 * closes when the view resumes.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.qx.base.BaseApplication;
import com.qx.cache.exception.ApiException;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.manager.order.bean.OrderInfoBean;
import com.qx.qmflh.pay.OrderCallback;
import com.qx.qmflh.pay.OrderPayHelper;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponFormBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.view.EmptyLayout;

import java.util.List;

public class CouponOrderPresenter implements CouponOrderCreateConstruct.Presenter {

    private ILifeCycle lifeCycle;
    private CouponOrderCreateConstruct.View view;
    /**
     * True from the start of createOrder until a callback or checkPendingOrder resets it; while
     * true, further createOrder calls return at once.
     */
    private boolean submitting = false;
    //下单回调返回的标识，页面恢复时处理
    private String pendingToken = "";

    public CouponOrderPresenter(ILifeCycle lifeCycle,
                                CouponOrderCreateConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }


    @Override
    public void createOrder(CouponInfoBean baseInfo, int count, List<CouponFormBean> formBeans) {
        // A second press during a request is dropped silently.
        if (submitting) {
            return;
        }

        // A null coupon returns before submitting is set, so later presses still go through.
        if (baseInfo == null) {
            return;
        }

        submitting = true;
        // Shows the loading state; every result path below returns to HIDE.
        view.showState(EmptyLayout.LOADING);

        if (baseInfo.activityType == 15) {
            requestOrder(baseInfo, count, formBeans);
            return;
        }

        // Passes the unit settle price, official price and quantity; only onFinish goes on to
        // create the order.
        OrderPayHelper.checkRightsOrder(baseInfo.settlePrice,
                baseInfo.officialPrice,
                count,
                new OrderCallback() {
                    @Override
                    public void onFinish() {
                        requestOrder(baseInfo, count, formBeans);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        view.showState(EmptyLayout.HIDE);
                        Toast.makeText(BaseApplication.currentActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        submitting = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.showState(EmptyLayout.HIDE);
                        submitting = false;
                    }
                });

    }

    /**
     * Form data is sent as a JSON string, or "" when there is no form; productId is turned into a
     * string and the payment type is always PAYMENT_TYPE_WECHAT.
     */
    private void requestOrder(CouponInfoBean baseInfo, int count, List<CouponFormBean> formBeans) {
        OrderPayHelper.createProductOrderWithParam(baseInfo.welfareBusinessType,
                baseInfo.productId + "",
                baseInfo.activityType,
                count,
                formBeans == null ? "" : JSON.toJSONString(formBeans),
                OrderPayHelper.PAYMENT_TYPE_WECHAT,
                new OrderCallback() {
                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        submitting = false;
                        view.showState(EmptyLayout.HIDE);
                        // activityType 15 leads to the reward red packet tab, and other types to
                        // the order detail page.
                        if (baseInfo.activityType == 15) {
                            OrderPayHelper.openRewardRedPacketTab(data);
                        } else {
                            OrderPayHelper.openOrderDetail(data);
                        }
                        finishIfActivity();
                    }

                    @Override
                    public void onError(ApiException e) {
                        submitting = false;
                        view.showState(EmptyLayout.HIDE);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        submitting = false;
                        view.showState(EmptyLayout.HIDE);
                        Toast.makeText(BaseApplication.currentActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // A cancel still opens a result page and closes the screen, as success does.
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        submitting = false;
                        view.showState(EmptyLayout.HIDE);
                        if (baseInfo.activityType == 15) {
                            OrderPayHelper.showPaySuccessRedPacket();
                        } else {
                            OrderPayHelper.showOrderDetailResult();
                        }
                        finishIfActivity();
                    }

                    @Override
                    public void onMessage(String message) {
                        // Only stores the message; it is handled on the next resume through
                        // checkPendingOrder.
                        pendingToken = message;
                    }
                });
    }

    /**
     * Finishes only when the host is this activity, so a view hosted elsewhere is left open.
     */
    private void finishIfActivity() {
        Activity activity = view.getHostActivity();
        if (activity instanceof CouponOrderCreateActivity) {
            activity.finish();
        }
    }

    @Override
    public void checkPendingOrder() {
        // An empty token means nothing is pending, so resumes without an order do nothing.
        if (!TextUtils.isEmpty(pendingToken)) {
            //先关闭loading状态
            view.showState(EmptyLayout.HIDE);
            submitting = false;
            //处理缓存的标识后清空
            OrderPayHelper.closeOrder(pendingToken);
            // Clearing the token makes the close run once per message, even across several
            // resumes.
            pendingToken = "";
        }
    }

}
