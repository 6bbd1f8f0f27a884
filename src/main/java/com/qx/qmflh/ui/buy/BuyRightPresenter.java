/*
 * Fetches the buy-right page data and reports the outcome to the view. load and refresh both call
 * loadBuyRight; they differ only in whether EmptyLayout first shows LOADING and whether the view
 * stops the spinner. Each response ends in one of two ways: showBuyRightData followed by HIDE, or
 * NO_DATA or NETWORK_ERROR alone. createAdapter builds its own adapter with the same six item
 * binders and keeps it in this presenter.
 */
package com.qx.qmflh.ui.buy;

import android.app.Activity;

import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.buy.bean.BuyRightBean;
import com.qx.qmflh.ui.buy.data_module.BuyAdItem;
import com.qx.qmflh.ui.buy.data_module.BuyAdItemViewBinder;
import com.qx.qmflh.ui.buy.data_module.BuyKingKongItem;
import com.qx.qmflh.ui.buy.data_module.BuyKingKongItemViewBinder;
import com.qx.qmflh.ui.buy.data_module.BuyPrivilegeItem;
import com.qx.qmflh.ui.buy.data_module.BuyPrivilegeItemViewBinder;
import com.qx.qmflh.ui.buy.data_module.BuyRightBottomItem;
import com.qx.qmflh.ui.buy.data_module.BuyRightBottomItemViewBinder;
import com.qx.qmflh.ui.buy.data_module.BuyZeroAdItem;
import com.qx.qmflh.ui.buy.data_module.BuyZeroAdItemViewBinder;
import com.qx.qmflh.ui.buy.data_module.VideoTitleItem;
import com.qx.qmflh.ui.buy.data_module.VideoTitleItemViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BuyRightPresenter implements BuyRightConstruct.Presenter {

    /**
     * Handed to postJson with every request; the fragment passes itself here.
     */
    private ILifeCycle lifeCycle;

    private Items items;
    private MultiTypeAdapter adapter;
    private BuyRightConstruct.View view;

    public BuyRightPresenter(ILifeCycle lifeCycle, BuyRightConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    /**
     * With userRefresh false, as from load, EmptyLayout switches to LOADING before the request.
     * With true, as from refresh, that step is skipped and the flag is passed on to
     * showBuyRightData.
     */
    private void loadBuyRight(boolean userRefresh) {
        if (!userRefresh){
            view.showErrorType(EmptyLayout.LOADING);
        }
        // The query sends an empty parameter map with CacheMode.NO_CACHE; the response body is
        // parsed as BuyRightBean.
        HashMap<String, Object> params = new HashMap<>();
        LoaderManager
                .getInstance()
                .postJson(lifeCycle, new HttpApi("try", "ma.v1.shopping.query"), params
                        , CacheMode.NO_CACHE, BuyRightBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // The request declares BuyRightBean.class, so the observer is written for
                        // BuyRightBean and cast to fit the generic callback signature.
                        observable.subscribe((Observer<? super T>) new Observer<BuyRightBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(BuyRightBean value) {
                                // A null body and a body whose getData is null both count as empty
                                // and show NO_DATA, which also stops the spinner.
                                if (value != null && value.getData() != null) {
                                    view.showBuyRightData(value.getData(),userRefresh);
                                    // The state switches to HIDE only after the data has been
                                    // handed to the view.
                                    view.showErrorType(EmptyLayout.HIDE);
                                } else {
                                    view.showErrorType(EmptyLayout.NO_DATA);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or parse failure shows NETWORK_ERROR, which also
                                // stops the refresh spinner.
                                view.showErrorType(EmptyLayout.NETWORK_ERROR);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
    }

    @Override
    public void load() {
        loadBuyRight(false);
    }

    /**
     * 创建 adapter
     */
    @Override
    public MultiTypeAdapter createAdapter(Activity context) {
        // Each call replaces the stored items and adapter with new ones. Every binder receives the
        // passed Activity except VideoTitleItemViewBinder.
        items = new Items();
        adapter = new MultiTypeAdapter(items);

        adapter.register(BuyAdItem.class, new BuyAdItemViewBinder(context));
        adapter.register(BuyKingKongItem.class, new BuyKingKongItemViewBinder(context));
        adapter.register(BuyZeroAdItem.class, new BuyZeroAdItemViewBinder(context));
        adapter.register(BuyPrivilegeItem.class, new BuyPrivilegeItemViewBinder(context));
        adapter.register(VideoTitleItem.class, new VideoTitleItemViewBinder());
        adapter.register(BuyRightBottomItem.class, new BuyRightBottomItemViewBinder(context));
        return adapter;
    }

    @Override
    public void refresh() {
        loadBuyRight(true);
    }
}
