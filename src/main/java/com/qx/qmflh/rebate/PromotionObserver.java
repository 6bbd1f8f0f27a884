/*
 * Handles the promotion answer for one tap on a rebate product, and drops it once the manager has
 * moved on to other goods. An answer is stored on the manager, and the product opens now or is
 * left for the delayed open. A failure closes the mini window and loading dialog, then either
 * starts Taobao login and authorization or shows the error message.
 */
package com.qx.qmflh.rebate;

import android.app.Activity;
import android.text.TextUtils;

import com.qx.base.BaseApplication;
import com.qx.cache.exception.ApiException;
import com.qx.qmflh.manager.product.bean.ProductPromotionResultBean;
import com.qx.qmflh.module.alibctrade.AlibcTradeHelper;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.app.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class PromotionObserver implements Observer<ProductPromotionResultBean> {
    final PromotionCallBack callBack;
    PromotionObserver(PromotionCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull ProductPromotionResultBean result) {
        // Reference comparison: a newer tap replaces currentGoods, so a late answer for older
        // goods must not close the newer tap's windows or open the wrong product.
        if (callBack.goods != callBack.manager.currentGoods) {
            return;
        }
        // A null payload closes the loading dialog and the mini window.
        if (result.data == null) {
            RNWindowsManager.getInstance().dismiss(callBack.manager.miniWindowId, null);
            callBack.manager.dismissLoadingDialog();
            return;
        }
        callBack.manager.dismissLoadingDialog();
        // Stored before any open, so a delay that fires later finds it; openPromotion returns
        // early while it is null.
        callBack.manager.promotionBean = result.data;
        // Taobao opens as soon as the result arrives. Other platforms open only if the 3 s delay
        // has already passed, closing the mini window that the delay left up; otherwise the delay
        // opens them.
        if (callBack.manager.isTaobaoPlatform(callBack.goods)) {
            callBack.manager.openPromotion(callBack.goods, callBack.activity);
        } else if (callBack.manager.pendingOpen) {
            callBack.manager.openPromotion(callBack.goods, callBack.activity);
            RNWindowsManager.getInstance().dismiss(callBack.manager.miniWindowId, null);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (callBack.goods != callBack.manager.currentGoods) {
            return;
        }
        RNWindowsManager.getInstance().dismiss(callBack.manager.miniWindowId, null);
        Activity activity = BaseApplication.currentActivity();
        if (activity != null) {
            // Posted to the UI thread because PromotionCallBack delivers these callbacks on a new
            // thread.
            activity.runOnUiThread(() -> callBack.manager.dismissLoadingDialog());
        }

        // The cast requires the error to be an ApiException; its code and message decide between
        // authorization and a toast.
        ApiException ex = (ApiException) e;
        if (TextUtils.equals("auth_need", ex.getCode()) && callBack.manager.isTaobaoPlatform(callBack.goods)) {
            AlibcTradeHelper.loginAndAuthorize();
            return;
        }
        if (activity != null) {
            activity.runOnUiThread(() -> ToastUtils.showShortMessageIn(callBack.activity, ex.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }
}
