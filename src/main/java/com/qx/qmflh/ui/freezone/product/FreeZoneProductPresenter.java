/*
 * Loads the ongoing free zone activity and drives the view through each request's outcome.
 * requestData posts an empty JSON body and observes the result on the main thread. The result is
 * one of: loading first for non-refresh calls, then hidden plus showProduct, no data, or network
 * error. The refresh indicator stops on error or completion. createAdapter builds the adapter
 * whose binders match the three row classes that showProduct adds.
 */
package com.qx.qmflh.ui.freezone.product;

import android.content.Context;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.freezone.bean.FreeZoneActivityBean;
import com.qx.qmflh.ui.freezone.bean.FreeZoneActivityInfo;
import com.qx.qmflh.ui.freezone.bean.FreeZoneTitle;
import com.qx.qmflh.ui.freezone.vb.FreeZoneBottomViewBinder;
import com.qx.qmflh.ui.freezone.vb.FreeZoneCategoryGroup;
import com.qx.qmflh.ui.freezone.vb.FreeZoneProductHeadViewBinder;
import com.qx.qmflh.ui.freezone.vb.FreeZoneTitleViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FreeZoneProductPresenter implements FreeZoneProductConstruct.Presenter {
    private ILifeCycle lifeCycle;
    private FreeZoneProductConstruct.View view;

    /**
     * lifeCycle is passed to the loader with every request; view receives all result callbacks.
     */
    public FreeZoneProductPresenter(ILifeCycle lifeCycle, FreeZoneProductConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    private void requestActivity(boolean isInit) {
        // Non-refresh loads first show LOADING. Pull-to-refresh (isInit true) leaves the
        // empty layout as it is.
        if (!isInit) view.showErrorType(EmptyLayout.LOADING);
        LoaderManager.getInstance().postJson(
                lifeCycle,
                new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_ZONE_ONGOING_QUERY),
                new HashMap(), CacheMode.NO_CACHE, FreeZoneActivityBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        observable
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Observer<? super T>) new Observer<FreeZoneActivityBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(FreeZoneActivityBean value) {
                                        // HIDE is set on every response. A missing body or data
                                        // then switches it to NO_DATA and nothing is shown.
                                        view.showErrorType(EmptyLayout.HIDE);
                                        if (value == null || value.getData() == null) {
                                            view.showErrorType(EmptyLayout.NO_DATA);
                                            return;
                                        }
                                        // Any non-null data is passed on, and the view then
                                        // decides what to render based on the activity status.
                                        view.showProduct(value.getData());

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // NETWORK_ERROR on failure. The refresh indicator is
                                        // stopped here and in onComplete, so it ends whichever way
                                        // the request finishes.
                                        view.showErrorType(EmptyLayout.NETWORK_ERROR);
                                        view.stopRefresh();
                                    }

                                    @Override
                                    public void onComplete() {
                                        view.stopRefresh();
                                    }
                                });
                    }
                });

    }

    /**
     * Each binder is keyed by row class. FreeZoneActivityInfo, FreeZoneTitle and
     * FreeZoneCategoryGroup are the three classes showProduct adds, so each row has a binder.
     * Because the adapter holds the caller's items list, later edits to that list appear after a
     * notify.
     */
    @Override
    public MultiTypeAdapter createAdapter(Context context, Items items) {
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(FreeZoneActivityInfo.class, new FreeZoneProductHeadViewBinder(context));
        adapter.register(FreeZoneTitle.class, new FreeZoneTitleViewBinder());
        adapter.register(FreeZoneCategoryGroup.class, new FreeZoneBottomViewBinder(context));
        return adapter;
    }

    /**
     * Each load, whatever triggers it, goes through this method; isInit only controls whether the
     * loading state is shown first.
     */
    @Override
    public void requestData(boolean isInit) {
        requestActivity(isInit);
    }
}
