/*
 * Handles the result of a collect or uncollect request on the main thread. On success it swaps the
 * collect icon and shows a toast, both chosen by the captured cancel flag, then reports the new
 * collected state to the optional callback. On failure it shows a toast with the error message.
 */
package com.qx.qmflh.ui.coupon.action;

import com.qx.base.listener.QxCallback;
import com.qx.cache.exception.ApiException;
import com.qx.qmflh.R;
import com.qx.app.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CollectObserver implements Observer<String> {
    final CollectCallBack outerBean;

    CollectObserver(CollectCallBack collectCallBack) {
        this.outerBean = collectCallBack;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull String collectCouponResultBean) {
        // The response body is not inspected, so any emitted value counts as success.
        if (!this.outerBean.val_cancel) {
            this.outerBean.val_ivOperation.setBackgroundResource(R.mipmap.ic_coupon_detail_collect_checked);
            ToastUtils.showShortMessageIn(this.outerBean.val_context, "已添加到收藏");
        } else {
            this.outerBean.val_ivOperation.setBackgroundResource(R.mipmap.ic_coupon_detail_collect);
            ToastUtils.showShortMessageIn(this.outerBean.val_context, "已取消收藏");
        }

        QxCallback callback = this.outerBean.val_callback;
        if (callback != null) {
            // Reports !cancel, which is true after collecting and false after uncollecting. A null
            // callback, as passed by collectCoupon, is skipped.
            callback.success(!this.outerBean.val_cancel);
        }
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
        // Only the toast runs on failure. The icon keeps its previous state and the callback is
        // not told.
        ApiException ex = (ApiException) throwable;
        ToastUtils.showShortMessageIn(this.outerBean.val_context, "操作失败:" + ex.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
