/*
 * Adapts a collect or uncollect network response to the UI. LoaderManager hands it an Observable,
 * which it subscribes to on the Android main thread with a CollectObserver that reads the request
 * values held here.
 */
package com.qx.qmflh.ui.coupon.action;

import android.content.Context;
import android.widget.ImageView;

import com.qx.base.listener.QxCallback;
import com.qx.cache.request.NetCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

class CollectCallBack implements NetCallBack {
    /**
     * These values are captured from collectCouponWithCallback. CollectObserver reads them
     * directly to choose the icon, the toast and the value reported to the callback.
     */
    final CouponActionManager this_couponActionManager;
    final boolean val_cancel;
    final ImageView val_ivOperation;
    final Context val_context;
    final QxCallback val_callback;

    CollectCallBack(CouponActionManager val_couponActionManager, boolean val_cancel, ImageView val_ivOperation, Context val_context, QxCallback val_callback) {
        this.this_couponActionManager = val_couponActionManager;
        this.val_cancel = val_cancel;
        this.val_ivOperation = val_ivOperation;
        this.val_context = val_context;
        this.val_callback = val_callback;
    }

    @Override
    public <T> void callBack(Observable<T> observable) {
        // The unchecked cast relies on the request having been posted with String.class as its
        // response type.
        Observable<String> observable1 = (Observable<String>) observable;
        observable1
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectObserver(this));
    }
}
