/*
 * Drives the main tab screen: it posts the region-based tab request, pages through the coupon
 * list, fetches the login-guide banner and builds the list adapter. Tab responses go through
 * MainTabLoadCallback and MainTabLoadObserver, which reach back into the package-private view and
 * pageNo; coupon pages go through an inline observer in loadMoreRights. pageNo and loadingMore are
 * shared by the two paths: a successful tab response sets pageNo back to 2, and each tab request
 * clears loadingMore so paging can resume. Both response paths are observed on the Android main
 * thread before they touch the view.
 */
package com.qx.qmflh.ui.main;

import android.app.Activity;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.module.qxad.QxAdEntity;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.bean.MainTabBean;
import com.qx.qmflh.ui.main.bean.MainTabRightsBean;
import com.qx.qmflh.ui.main.bean.MainTabRightsDataBean;
import com.qx.qmflh.ui.main.recycle.data_module.ADItem;
import com.qx.qmflh.ui.main.recycle.data_module.AlreadyBottomItem;
import com.qx.qmflh.ui.main.recycle.data_module.AlreadyBottomViewBinder;
import com.qx.qmflh.ui.main.recycle.data_module.CouponListViewBinder;
import com.qx.qmflh.ui.main.recycle.data_module.HeadItem;
import com.qx.qmflh.ui.main.recycle.data_module.KingKongItem;
import com.qx.qmflh.ui.main.recycle.data_module.LhsProduct;
import com.qx.qmflh.ui.main.recycle.data_module.ThreePicItem;
import com.qx.qmflh.ui.main.recycle.vh.CountDownADItemViewBinder;
import com.qx.qmflh.ui.main.recycle.vh.HeadItemViewBinder;
import com.qx.qmflh.ui.main.recycle.vh.KingKongItemViewBinder;
import com.qx.qmflh.ui.main.recycle.vh.LhsProductViewBinder;
import com.qx.qmflh.ui.main.recycle.vh.ThreePicItemViewBinder;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MainTabPresenter implements MainTabConstruct.Presenter {
    private ILifeCycle lifeCycle;
    /**
     * Last code passed to search; loadInitialData and reloadBanner resend it, so a reload keeps
     * the chosen region.
     */
    private String regionCode = "";
    private String currentRegionCode = "";
    /**
     * Package-private so MainTabLoadObserver can call the view directly.
     */
    MainTabConstruct.View view;
    /**
     * Next coupon page to request. It starts at 2, is set back to 2 by a successful tab response,
     * and goes up by one after each non-empty coupon page.
     */
    int pageNo = 2;
    /**
     * Blocks overlapping coupon requests. It is set before a page request and cleared by a
     * non-empty page or by requestTabData; after an empty page or an error it stays set, so
     * loadMore returns at once until the next tab request.
     */
    private boolean loadingMore = false;

    public MainTabPresenter(ILifeCycle lifeCycle, MainTabConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    /**
     * Sends the tab request with both region codes. The showloading flag is handed to the
     * callback, which decides whether finishRefresh runs on the response.
     */
    private void requestTabData(boolean showloading, String currentCode) {
        // Runs before the request is sent, so the float window is hidden even if the request later
        // fails.
        view.hideFloatWindow();
        Map<String, Object> map = new HashMap<>();
        map.put("regionCode", currentCode);
        map.put("currentRegionCode", currentRegionCode);
        // A new tab request reopens paging even if the last coupon request ended empty or failed.
        loadingMore = false;
        // NO_CACHE sends every call to the network; the callback carries showloading so that only
        // reloadBanner requests end the refresh indicator.
        LoaderManager.getInstance().postJson(
                lifeCycle,
                new HttpApi(
                        QxHttpUrl.TRY,
                        QxHttpUrl.URL_MAIN_TAB
                ),
                map,
                CacheMode.NO_CACHE,
                MainTabBean.class,
                new MainTabLoadCallback(this, showloading));

    }

    /**
     * Shows the first banner of the first banner-list entry, or null when the list, its first
     * entry or that entry's bannerList is missing or empty. For example, [info{bannerList=[a, b]}]
     * shows a, while [null] or [info{bannerList=[]}] shows null.
     */
    private void onLoginGuideData(Object data) {
        List<QxAdEntity.BannerListInfo> d = (List<QxAdEntity.BannerListInfo>) data;
        if (d != null && !d.isEmpty()) {
            QxAdEntity.BannerListInfo bannerListInfo = d.get(0);
            if (bannerListInfo != null) {
                List<BannerBean> list = bannerListInfo.bannerList;
                if (list != null && !list.isEmpty()) {
                    BannerBean bannerBean = list.get(0);
                    view.showBanner(bannerBean);
                    return;
                }
            }
        }
        view.showBanner(null);
    }

    private void loadMoreRights() {
        // Example: after a tab response pageNo is 2, so the first call asks for page 2 with 10
        // items, and a non-empty reply moves pageNo to 3.
        if (loadingMore) return;
        loadingMore = true;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 10);
        LoaderManager.getInstance().postJson(
                lifeCycle,
                new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_MAIN_TAB_RIGHTS_LOAD_MORE),
                map,
                CacheMode.NO_CACHE,
                MainTabRightsBean.class,
                new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // The cast relies on postJson having been given MainTabRightsBean.class;
                        // observing on the main thread lets the view be updated directly.
                        observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<MainTabRightsBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(MainTabRightsBean response) {
                                if (response != null && response.getData() != null) {
                                    MainTabRightsDataBean dataBean = response.getData();
                                    if (dataBean.getCouponProductList() != null && !dataBean.getCouponProductList().isEmpty()) {
                                        // pageNo advances only on a non-empty page, so an empty
                                        // reply leaves the same page number for the next request.
                                        pageNo++;
                                        view.showCoupons(response.getData().getCouponProductList());
                                        loadingMore = false;
                                        return;
                                    }
                                }
                                // null tells the view there are no coupons to add; loadingMore
                                // stays set here, so later loadMore calls do nothing until
                                // requestTabData runs.
                                view.showCoupons(null);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error is reported to the view the same way as an empty page,
                                // and loadingMore also stays set.
                                view.showCoupons(null);

                            }

                            @Override
                            public void onComplete() {

                            }

                        });
                    }
                });
    }

    @Override
    public MultiTypeAdapter createAdapter(Activity context) {
        // The adapter starts with an empty Items list; each register maps a data class to the
        // binder that draws it, so any item later added must be one of these seven classes.
        Items items = new Items();
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(HeadItem.class, new HeadItemViewBinder(context));
        adapter.register(ADItem.class, new CountDownADItemViewBinder(context));
        adapter.register(KingKongItem.class, new KingKongItemViewBinder(context));
        adapter.register(ThreePicItem.class, new ThreePicItemViewBinder(context));
        adapter.register(LhsProduct.class, new LhsProductViewBinder(context));
        adapter.register(CouponItemBean.class, new CouponListViewBinder(context));
        adapter.register(AlreadyBottomItem.class, new AlreadyBottomViewBinder());
        return adapter;
    }


    @Override
    public void refreshData() {
        // Refreshes only the login-guide banner and does not request tab data; the result arrives
        // through onLoginGuideData.
        QxAdManager.getInstance().loadBannerList("home_page_login_guide", this::onLoginGuideData);
    }

    @Override
    public void loadInitialData() {
        // showLoading is false, so the response does not call finishRefresh.
        requestTabData(false, regionCode);
    }

    @Override
    public void reloadBanner() {
        // showLoading is true, so both the response and an error end the pull-to-refresh through
        // finishRefresh.
        requestTabData(true, regionCode);
    }

    @Override
    public void loadMore() {
        loadMoreRights();
    }


    @Override
    public void search(String code) {
        // Stored before the request, so later loadInitialData and reloadBanner calls reuse this
        // code.
        regionCode = code;
        requestTabData(false, code);
    }

}
