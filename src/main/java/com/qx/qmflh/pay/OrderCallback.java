package com.qx.qmflh.pay;

import com.qx.cache.exception.ApiException;
import com.qx.qmflh.manager.order.bean.OrderInfoBean;

/**
 * Every hook is an empty no-op, so subclasses override just the events they care about.
 */
public class OrderCallback {

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(OrderInfoBean orderInfoBean) {
    }

    public void onFailure(ApiException apiException) {
    }

    public void onMessage(String s) {
    }

    public void onCancel() {
    }

    public void onError(ApiException apiException) {
    }

    /** The rights-fund check passed; callers go on to create the order in onFinish. */
    public void onCheckSuccess() {
        onFinish();
    }
}
