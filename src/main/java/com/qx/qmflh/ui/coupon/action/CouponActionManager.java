/*
 * Lazily created singleton helper for coupon screens. It wires RecyclerView scrolling (back-to-top
 * buttons, a near-end load trigger and a jump to the recommendation header), posts collect,
 * uncollect and collect-status requests, pages through a brand's recommendation list, opens the
 * order list page and builds a share payload for a React Native window. Network calls go through
 * LoaderManager.postJson with NO_CACHE, and each NetCallBack moves the response to the main thread
 * before touching callbacks or views. Paging and first-scroll flags live on the singleton, so they
 * persist across callers until reset() clears them.
 */
package com.qx.qmflh.ui.coupon.action;

import com.qx.base.config.HostConfig;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.base.listener.QxCallback;
import com.qx.base.utils.DebounceHelper;
import com.qx.base.utils.QxArrayUtils;
import com.qx.base.view.LinearTopSmoothScroller;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponCollectStatusDataBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponCollectStatusResultBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponDetailRecommendTitleBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRecommendListDataBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRecommendListResultBean;
import com.qx.app.utils.AppRouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CouponActionManager {
    private static volatile CouponActionManager instance;


    /**
     * Double-checked locking. The volatile field makes a fully built instance visible to threads
     * doing the unsynchronized check, and the second check inside the lock stops two threads that
     * both saw null from each creating one.
     */
    public static CouponActionManager getInstance() {
        if (instance == null) {
            synchronized (CouponActionManager.class) {
                if (instance == null) {
                    instance = new CouponActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Last requested recommendation page. Zero means none has been requested yet, so the first
     * loadRecommendList asks for page 1.
     */
    private int page = 0;
    /**
     * Set once a recommendation page comes back empty. After that, loadRecommendList returns
     * immediately until reset().
     */
    private boolean endReached = false;
    /**
     * True while a recommendation request is in flight, so overlapping load calls are dropped. It
     * is cleared on success, on null data and on error.
     */
    private boolean loading = false;

    /**
     * Lets only the first jump to the recommendation header after reset() schedule a second
     * scroll.
     */
    private boolean firstScrollPending = true;

    public int getPage() {
        return page;
    }

    /**
     * Restores every paging and scroll flag. Because the singleton outlives each screen, skipping
     * this carries endReached, page and the first-scroll flag into the next use.
     */
    public void reset() {
        page = 0;
        endReached = false;
        loading = false;
        firstScrollPending = true;
    }

    /**
     * 绑定页面rv监听
     *
     * @param ivToTop            返回头部
     */
    public void bindScrollListener(RecyclerView rv, ImageView ivToTop, QxCallback<Boolean> callback) {
        // rv must use a LinearLayoutManager or none, otherwise this cast throws
        // ClassCastException. A null manager is handled below: it yields position 0 for the button
        // and disables the near-end trigger.
        LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int topRowVerticalPosition =
                        manager == null ? 0 : manager.findFirstVisibleItemPosition();
                // Visibility changes only when scrolling stops, not on every frame. The button
                // hides when the first visible item is position 0, which is also the value used
                // when there is no manager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (topRowVerticalPosition == 0) {
                        ivToTop.setVisibility(View.GONE);
                    } else {
                        ivToTop.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount =
                        recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = -1;
                if (manager != null) {
                    // The trigger threshold is itemCount minus 5. For example, 20 items gives a
                    // threshold of 15, so a last visible position of 16 fires the callback, while
                    // lists of 5 or fewer items never fire it. It fires on every scroll event past
                    // that point; if the callback calls loadRecommendList, that method's loading
                    // and endReached checks drop the repeats.
                    totalItemCount = totalItemCount - 5;
                    if (totalItemCount > 0) {
                        lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                        if (lastVisibleItemPosition > totalItemCount) {
                            callback.success(true);
                        }
                    }
                }
            }
        });
        // 置顶
        ivToTop.setOnClickListener(v -> {
            rv.smoothScrollToPosition(0);
            // Click tracking runs after the scroll starts. Any throwable from the tracker is
            // swallowed, so it cannot break the click.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
        });
    }

    /**
     * 绑定回到顶部与跳转推荐的点击
     */
    public void bindScrollToTop(Context activity, RecyclerView rv,
                                LinearLayout llToTop, LinearLayout llToRecommend) {

        llToTop.setOnClickListener(v -> {
            rv.smoothScrollToPosition(0);
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
        });

        // The target is looked up on each click, not at bind time, so the position reflects the
        // adapter's items at that moment.
        llToRecommend.setOnClickListener(v -> smoothScrollToRecommend(rv, activity, v));
    }

    /**
     * 处理滑动到推荐位置的逻辑
     */
    private void smoothScrollToRecommend(RecyclerView rv, Context context, View v) {
        // The adapter must be a MultiTypeAdapter whose items are an Items list. With no adapter,
        // or with no layout manager, the click is only tracked and nothing scrolls.
        MultiTypeAdapter adapter = (MultiTypeAdapter) rv.getAdapter();
        if (adapter == null) {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
            return;
        }
        // Falls back to 0 when no recommendation title is present, which makes this button scroll
        // to the top.
        int position = findRecommendTitlePosition((Items) adapter.getItems());
        RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        if (rv.getLayoutManager() == null) {
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
            return;
        }
        rv.getLayoutManager().startSmoothScroll(smoothScroller);
        // Only the first click since reset() schedules a repeat scroll, run through DebounceHelper
        // with a 300 timeout; later clicks scroll once. The position captured here is reused even
        // if the items change before the task runs.
        if (firstScrollPending) {
            firstScrollPending = false;
            DebounceHelper.getInstance().timeOut(300, unused -> {
                // A new scroller is built rather than reusing the first one, because a
                // RecyclerView SmoothScroller instance is meant for a single run.
                RecyclerView.SmoothScroller scroller = new LinearTopSmoothScroller(context);
                scroller.setTargetPosition(position);
                rv.getLayoutManager().startSmoothScroll(scroller);
            });
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Linear scan for the first CouponDetailRecommendTitleBean. For example, items [info, coupon,
     * title, coupon] yield 2, and a list with no title yields 0.
     */
    private int findRecommendTitlePosition(Items items) {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof CouponDetailRecommendTitleBean) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 收藏/取消收藏
     */
    public void collectCoupon(Context context, ImageView ivOperation, String productId,
                              String couponSource, boolean cancel) {
        // Passes a null callback, which CollectObserver checks for before calling it.
        collectCouponWithCallback(context, ivOperation, productId, couponSource, cancel, null);
    }

    public void collectCouponWithCallback(Context context, ImageView ivOperation, String productId,
                                         String couponSource, boolean cancel, QxCallback<Boolean> callback) {
        // Collect and uncollect send the same body. Only the endpoint, chosen by cancel, differs.
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("productId", productId);
        parameterMap.put("couponSource", couponSource);

        LoaderManager loaderManager = LoaderManager.getInstance();
        HttpApi httpApi = new HttpApi(QxHttpUrl.TRY,
                cancel ? QxHttpUrl.URL_COLLECT_COUPON_DELETE : QxHttpUrl.URL_COLLECT_COUPON);
        // The response is read as a plain String. CollectCallBack carries the cancel flag, icon
        // view, context and callback so that CollectObserver can update the icon and show the
        // toast on the main thread.
        loaderManager.postJson(null, httpApi, parameterMap, CacheMode.NO_CACHE, String.class, new CollectCallBack(this, cancel, ivOperation, context, callback));
    }

    public void openOrderList() {
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", 0);
        AppRouter.openReactPageWithBundle("OrderList", bundle);
    }

    /**
     * 请求收藏状态
     */
    public void queryCollectStatus(String productId, String couponSource, QxCallback<Boolean> qxCallback) {
        List<String> fastIds = new ArrayList<>();
        List<String> slowIds = new ArrayList<>();
        // Source "2" goes into the slow id list and any other source into the fast list. This
        // matches which record list the callback reads below.
        if (TextUtils.equals(couponSource, "2")) {
            slowIds.add(productId);
        } else {
            fastIds.add(productId);
        }
        requestCollectStatus(fastIds, slowIds, collectStatusDataBean -> {
            // Only the first record of the matching list is reported. An empty list, or a source
            // other than "1" or "2", produces no callback.
            if (TextUtils.equals(couponSource, "2")) {
                if (!QxArrayUtils.isEmpty(collectStatusDataBean.slowRecords)) {
                    qxCallback.success(collectStatusDataBean.slowRecords.get(0));
                }
            } else {
                if (TextUtils.equals(couponSource, "1")) {
                    if (!QxArrayUtils.isEmpty(collectStatusDataBean.fastRecords)) {
                        qxCallback.success(collectStatusDataBean.fastRecords.get(0));
                    }
                }
            }
        });
    }

    /**
     * Both id lists are always sent, even when one of them is empty.
     */
    public void requestCollectStatus(List<String> fastProductIds,
                                     List<String> slowProductIds,
                                     QxCallback<CouponCollectStatusDataBean> qxCallback) {

        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("fastIds", fastProductIds);
        parameterMap.put("slowIds", slowProductIds);

        LoaderManager loaderManager = LoaderManager.getInstance();
        HttpApi httpApi = new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_COLLECT_COUPON_STATUS);

        loaderManager.postJson(null, httpApi, parameterMap,
                CacheMode.NO_CACHE, CouponCollectStatusResultBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        Observable<CouponCollectStatusResultBean> observableNews = (Observable<CouponCollectStatusResultBean>) observable;
                        observableNews
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<CouponCollectStatusResultBean>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull CouponCollectStatusResultBean couponCollectStatusResultBean) {
                                        CouponCollectStatusDataBean dataBean = couponCollectStatusResultBean.data;
                                        // Null data produces no callback, and errors are ignored,
                                        // so the caller only hears about successful responses that
                                        // carry data.
                                        if (dataBean == null) return;
                                        qxCallback.success(dataBean);
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                });
    }

    public void loadRecommendList(String brandNo, QxCallback<List<CouponItemBean>> qxCallback) {
        // This guard keeps one request in flight and stops requests after the last page. Both
        // flags are cleared only by the response handlers below or by reset().
        if (loading || endReached) {
            return;
        }
        loading = true;
        // The page advances before the request is sent. After reset(), the first call asks for
        // currentPage 1 and the next for 2, each with a page size of 20.
        page = page + 1;
        Log.i("pqy", "queryRecommendList");
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("brandNo", brandNo);
        parameterMap.put("pageSize", 20);
        parameterMap.put("currentPage", page);

        LoaderManager loaderManager = LoaderManager.getInstance();
        HttpApi httpApi = new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_COUPON_RECOMMEND);

        loaderManager.postJson(null, httpApi, parameterMap,
                CacheMode.NO_CACHE, CouponRecommendListResultBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        Observable<CouponRecommendListResultBean> observableNews = (Observable<CouponRecommendListResultBean>) observable;
                        observableNews
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<CouponRecommendListResultBean>() {
                                    @Override
                                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {
                                    }

                                    @Override
                                    public void onNext(@io.reactivex.annotations.NonNull CouponRecommendListResultBean couponCollectStatusResultBean) {
                                        CouponRecommendListDataBean dateBean = couponCollectStatusResultBean.data;
                                        // Null data only releases the loading flag. endReached is
                                        // left unchanged, so a later call moves on to the next
                                        // page number.
                                        if (dateBean == null) {
                                            loading = false;
                                            return;
                                        }
                                        // The caller receives the list even when it is empty or
                                        // null, and that same empty result then sets endReached.
                                        // For example, if page 3 returns nothing, no request for
                                        // page 4 is ever made.
                                        qxCallback.success(dateBean.recommendList);
                                        endReached = QxArrayUtils.isEmpty(couponCollectStatusResultBean.data.recommendList);
                                        loading = false;
                                    }

                                    @Override
                                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                        // Releasing loading lets the next trigger send another
                                        // request. page is not rolled back, so that request uses
                                        // the following page number.
                                        loading = false;
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                });
    }

    public void shareCoupon(CouponInfoBean couponInfoBean, boolean recharge) {
        // A null info does nothing. A logged-out user is routed through goWxLoginUI and nothing is
        // shared.
        if (couponInfoBean == null) return;

        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(BaseApplication.currentActivity());
            return;
        }
        // The %2$d and %4$d specifiers need integral productId and couponSource values, otherwise
        // String.format throws. Locale.CHINA fixes the number formatting, and refererId carries
        // the logged-in main user id.
        String shareUrl = String.format(Locale.CHINA, "%1$s/#/app_h5/rights_gifts_card_share?productId=%2$d&userSource=coupon_share_invite&fromScene=coupon_share_invite&refererId=%3$s&couponSource=%4$d&brandNo=%5$s",
                HostConfig.get(HostConfig.SHARE),
                couponInfoBean.productId,
                LoginManager.getInstance().getMainUserId(),
                couponInfoBean.couponSource,
                couponInfoBean.brandNo);

        if (recharge) {
            // Recharge coupons replace the card share page with the fling share page and use
            // recharge_share_invite tags. The other query parameters are the same.
            shareUrl = String.format(Locale.CHINA, "%1$s/#/app_h5/rights_gifts_fling_share?productId=%2$d&userSource=recharge_share_invite&fromScene=recharge_share_invite&refererId=%3$s&couponSource=%4$d&brandNo=%5$s",
                    HostConfig.get(HostConfig.SHARE),
                    couponInfoBean.productId,
                    LoginManager.getInstance().getMainUserId(),
                    couponInfoBean.couponSource,
                    couponInfoBean.brandNo);
        }
        // One web payload map is placed in both WeChat entries, so any edit to it changes both.
        Map<String, Object> shareBean = new HashMap<>();
        shareBean.put("type", "web");
        shareBean.put("content", shareUrl);
        shareBean.put("title", "【" + couponInfoBean.brandName + "】" + couponInfoBean.productName);
        // Prices are joined through plain string conversion, so no rounding or formatting is
        // applied here.
        shareBean.put("description", "原价" + couponInfoBean.officialPrice + "元，到手价" + couponInfoBean.settlePrice + "元，快来抢购吧！");
        shareBean.put("thumbImage", HostConfig.get(HostConfig.CDN) + "/img/ic_launcher.png");

        // The poster entry gets only its source tag and the same share URL, not the title or
        // prices.
        Map<String, Object> posterBean = new HashMap<>();
        posterBean.put("from", "rights_product");
        posterBean.put("shareUrl", shareUrl);

        List<Map<String, Object>> list = new ArrayList<>();

        Map<String, Object> shareWx = new HashMap<>();
        shareWx.put("shareType", "wechat");
        shareWx.put("data", shareBean);
        list.add(shareWx);

        Map<String, Object> sharePyq = new HashMap<>();
        sharePyq.put("shareType", "wechat_pyq");
        sharePyq.put("data", shareBean);
        list.add(sharePyq);

        Map<String, Object> sharePoster = new HashMap<>();
        sharePoster.put("shareType", "poster");
        sharePoster.put("data", posterBean);
        list.add(sharePoster);

        // The entry list is passed as a JSON string under shareList rather than as a native array.
        // The AppThirdShareV2 React window therefore has to parse it.
        Gson gson = new Gson();
        String jsonList = gson.toJson(list);
        WritableMap map = Arguments.createMap();
        map.putString("shareList", jsonList);
        RNWindowsManager.getInstance().showWindowAndGetId("AppThirdShareV2", map, null);
    }
}
