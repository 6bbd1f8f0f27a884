/*
 * Fetches the free-zone rights data and routes the outcome to the view. loadData posts an empty
 * JSON body without caching and handles the reply on the main thread. It turns the reply into one
 * of three view states: no data, content via showRightsInfo, or network error. Every outcome ends
 * the pull-to-refresh. createAdapter only returns an empty MultiTypeAdapter, and the view
 * registers its binders on it.
 */
package com.qx.qmflh.ui.freezone.rights;

import android.app.Activity;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRightsInfoResultBean;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.drakeet.multitype.MultiTypeAdapter;

public class FreeZoneRightsPresenter
        implements FreeZoneRightsConstruct.Presenter {
    /**
     * Passed to the loader with each request.
     */
    private ILifeCycle lifeCycle;
    private FreeZoneRightsConstruct.View view;

    public FreeZoneRightsPresenter(ILifeCycle lifeCycle, FreeZoneRightsConstruct.View view)
    {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public void loadData()
    {
        // The query sends no parameters, so this empty map is the whole payload.
        HashMap<String, Object> json = new HashMap<>();

        LoaderManager.getInstance().postJson(lifeCycle,
            new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_ZONE_RIGHT_QUERY), json,
            CacheMode.NO_CACHE, FreeZoneRightsInfoResultBean.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // The Observer is cast to T's type. The reply is expected to be the
                // FreeZoneRightsInfoResultBean class given to postJson above.
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<FreeZoneRightsInfoResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FreeZoneRightsInfoResultBean resultBean) {
                        // A reply without data shows the empty state and leaves the rows and the
                        // countdown untouched.
                        if (resultBean.data == null) {
                            view.showErrorType(EmptyLayout.NO_DATA);
                            view.onRefreshFinished();
                        } else {
                            // Hiding the status layout before rendering lets the list show
                            // through.
                            view.showErrorType(EmptyLayout.HIDE);
                            view.showRightsInfo(resultBean.data);
                            view.onRefreshFinished();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure shows the network-error state. Its retry click calls
                        // loadData again.
                        view.showErrorType(EmptyLayout.NETWORK_ERROR);
                        view.onRefreshFinished();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    @Override
    public MultiTypeAdapter createAdapter(Activity act)
    {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        return adapter;
    }
}
