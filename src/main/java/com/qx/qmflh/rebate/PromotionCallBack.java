/*
 * Passes the promotion request's result stream to a PromotionObserver, along with the manager, the
 * tapped goods and the activity.
 */
package com.qx.qmflh.rebate;

import android.app.Activity;

import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

class PromotionCallBack implements NetCallBack {
    final GoodsBean goods;
    final RebateManager manager;
    final Activity activity;

    PromotionCallBack(RebateManager manager, GoodsBean goods, Activity activity) {
        this.manager = manager;
        this.goods = goods;
        this.activity = activity;
    }

    @Override
    public <T> void callBack(Observable<T> observable) {
        // newThread delivers the observer's callbacks off the main thread. The cast retypes the
        // observer to the stream's generic element type.
        observable.observeOn(Schedulers.newThread())
                .subscribe((Observer<? super T>) new PromotionObserver(PromotionCallBack.this));
    }
}
