/*
 * Supplies a shop-choosing view with a province/city tree and with shops near a point.
 * searchNearby drives the view through LOADING and then one final state, and passes a successful
 * result bean to showShops. loadShops looks for the city tree in three places in order: the
 * cityListCache field, the CacheUtil string stored under CITY_LIST_CACHE_KEY, and then the
 * network. A successful network reply fills both of the first two. Because cityListCache lives as
 * long as the presenter, loadShops calls after a hit neither read the cache store nor send a
 * request.
 */
package com.qx.qmflh.ui.rights_card.detail.shop.choose;

import com.qx.base.config.HostConfig;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qx.base.utils.CacheUtil;
import com.qx.base.utils.DateUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CityShopPresenter implements ShopChooseConstruct.Presenter{

    /**
     * Key of the serialized city tree in CacheUtil; loadShops reads it and writes it again after a
     * successful download.
     */
    private static final String CITY_LIST_CACHE_KEY = "city_list_cache";
    private ILifeCycle lifeCycle;
    private ShopChooseConstruct.View view;

    /**
     * Parsed city tree; null until a cache hit or a successful request fills it, after which
     * loadShops answers from it at once.
     */
    private JSONObject cityListCache = null;

    /**
     * The lifecycle is handed to every request this presenter makes.
     */
    public CityShopPresenter(ILifeCycle lifeCycle, ShopChooseConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        // Starts with an empty item list; nothing here registers item types.
        return new MultiTypeAdapter(new Items());
    }

    /**
     * Asks for shops near the given coordinates in one district. The view gets LOADING when the
     * request starts, then exactly one of HIDE (shops shown), NO_DATA (empty) or NETWORK_ERROR
     * (failure).
     */
    @Override
    public void searchNearby(String districtId, double lat, double lng) {
        view.showState(EmptyLayout.LOADING);
        // Locale.CHINA fixes a dot as decimal separator and %f prints six decimals, so latitude
        // 31.2 becomes 31.200000; shareCode is always sent empty.
        String url = String.format(Locale.CHINA, HostConfig.get(HostConfig.PARTNER) +
                "/restaurant?provinceCityId=%1$s&latitude=%2$f&longitude=%3$f" +
                "&shareCode=", districtId, lat, lng);
        // NO_CACHE makes each search go to the network.
        LoaderManager.getInstance().getJson4Other(lifeCycle,
                url, CacheMode.NO_CACHE, ShopInfoResultBean.class, new NetCallBack() {

                    @Override
                    public <T> void callBack(Observable<T> observableNet) {
                        observableNet .subscribe((Observer<? super T>) new Observer<ShopInfoResultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ShopInfoResultBean response) {
                                // A null response and an empty list both show NO_DATA, and neither
                                // reaches the error-code check.
                                if (response == null) {
                                    view.showState(EmptyLayout.NO_DATA);
                                    return;
                                }
                                List<ShopInfoResultBean.ShopInfoBean> dataList = response.data;
                                // The empty check runs before the errorCode check. A failed
                                // response with no data therefore shows "no data" and never shows
                                // NETWORK_ERROR.
                                if (dataList == null || dataList.size() == 0) {
                                    view.showState(EmptyLayout.NO_DATA);
                                    return;
                                } else if (response.errorCode != 200) {
                                    view.showState(EmptyLayout.NETWORK_ERROR);
                                    return;
                                }
                                view.showState(EmptyLayout.HIDE);
                                view.showShops(response);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showState(EmptyLayout.NETWORK_ERROR);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                });
    }

    @Override
    public void loadShops() {
        // In-memory hit: the view is filled synchronously and no request is made.
        if (cityListCache != null) {
            view.setDistrictData(cityListCache);
            return;
        }
        // An empty default stands for a missing entry, which the TextUtils.isEmpty check below
        // treats as a miss.
        String cacheResult = CacheUtil.getString(CITY_LIST_CACHE_KEY, "");

        cityListCache = TextUtils.isEmpty(cacheResult) ? null : JSON.parseObject(cacheResult);
        if (cityListCache != null) {
            view.setDistrictData(cityListCache);
            return;
        }
        LoaderManager.getInstance().getJson4Other(lifeCycle, HostConfig.get(HostConfig.PARTNER) + "/getAllProvinceCity",
                CacheMode.NO_CACHE, String.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observableNet) {
                observableNet.subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // An empty body is ignored; cityListCache stays null, so the next
                        // loadShops call tries again.
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        JSONObject result = JSON.parseObject(response);
                        try {
                            JSONObject data = result.getJSONObject("data");
                            // getInteger yields a boxed value; if the key is absent, unboxing to
                            // int throws and the catch below ends the callback.
                            int errorCode = result.getInteger("errorCode");
                            if (data == null) {
                                return;
                            }
                            if (errorCode != 200) {
                                return;
                            }
                            // Memory is filled before the view and the CacheUtil entry, and that
                            // entry expires one day ahead through DateUtils.addDay(1).
                            cityListCache = data;
                            view.setDistrictData(cityListCache);
                            CacheUtil.putString(CITY_LIST_CACHE_KEY, JSON.toJSONString(cityListCache), DateUtils.addDay(1));

                        } catch (Exception e) {
                            // Parse or lookup failures are only printed; the view is not told and
                            // keeps its current state.
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored here, so the view gets no district data and no
                    // error state.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }
}
