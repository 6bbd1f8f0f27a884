/*
 * Drives the free-zone rights screen. initData wires the refresh header, the retry button and a
 * MultiTypeAdapter, then asks the presenter to load. When the presenter delivers data,
 * showRightsInfo fills the shared items list with a banner, the coupons and a tips row, then
 * starts a 240-second countdown. Each tick rewrites the coupons' displayed stock through
 * updateStocks and rebuilds the same list, and the last tick starts a new cycle. Hiding or
 * destroying the screen disposes the countdown, and showing it again reloads data, which restarts
 * the cycle.
 */
package com.qx.qmflh.ui.freezone.rights;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.FreeZoneActivityStatus;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRightsBannerInfo;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRightsInfoDataBean;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRightsTipsInfo;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;
import com.qx.qmflh.ui.freezone.vb.FreeZoneRightsBannerViewBinder;
import com.qx.qmflh.ui.freezone.vb.FreeZoneRightsListBottomTipsBinder;
import com.qx.qmflh.ui.freezone.vb.FreeZoneRightsListItemViewBinder;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.app.utils.AppRouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FreeZoneRightsDelegate extends BaseDelegate implements FreeZoneRightsConstruct.View {

    @BindView(R.id.el_loading)
    EmptyLayout emptyLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set by showData. Refresh, retry, initData and reloads on show all call it, so it must be set
     * before any of them run, or they throw a NullPointerException.
     */
    private FreeZoneRightsConstruct.Presenter presenter = null;

    /**
     * Length of one countdown cycle in seconds, and also the banner value shown as soon as data
     * arrives.
     */
    private final int totalSeconds = 240;
    private MultiTypeAdapter adapter;
    /**
     * Backing list shared with the adapter. showRightsInfo and onCountdownTick clear and refill it
     * in place, so the adapter keeps the same instance.
     */
    private Items items = null;

    /**
     * 倒计时，用于刷新库存和横幅
     */
    private Disposable countdown = null;
    /**
     * Coupons from the last response. Their stock fields are changed in place on every tick.
     */
    private List<CouponItemBean> coupons = null;

    /**
     * Kept so that showRightsInfo can pass the coupon count to it.
     */
    private FreeZoneRightsListItemViewBinder listBinder = null;

    /**
     * Returns a value from min to max, both inclusive. max must not be less than min.
     */
    private int randomStock(int min, int max){
        Random random = new Random();
        // Example: for min 10000 and max 12000, nextInt(2001) yields 0 to 2000, and adding 10000
        // gives 10000 to 12000.
        return random.nextInt(max - min + 1) + min;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_zone_rights;
    }

    private void onRefresh(RefreshLayout refreshLayout)
    {
        presenter.loadData();
    }

    private void onRetryClick(View v)
    {
        presenter.loadData();
        // Failures in click tracking are swallowed so they cannot stop the retry.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        }catch (Throwable throwable){}
    }

    private void onCountdownTick(Long aLong) throws Exception {
        // Ticks that arrive after the countdown has been disposed or cleared change nothing.
        if (countdown == null || countdown.isDisposed()) {
            return;
        }
        // aLong counts from 0 to 239, so t runs from 240 down to 1. The first tick, one second
        // after the start, gives 240.
        int t = (int)(totalSeconds - aLong);
        updateStocks(coupons, t);
        // Rebuilds the rows in the same order as showRightsInfo, so the banner shows the remaining
        // seconds.
        items.clear();
        items.add(new FreeZoneRightsBannerInfo(t));
        items.addAll(coupons);
        items.add(new FreeZoneRightsTipsInfo("*每人限购一份"));

        adapter.notifyDataSetChanged();
        // t reaches 1 on the last of the 240 ticks. Restarting here disposes this subscription and
        // begins a fresh cycle, so the countdown loops for as long as the screen is shown.
        if (t <= 1) {
            startCountdown();
        }
    }

    private void startCountdown()
    {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
        // Emits every second, starting one second after subscribe and capped at 240 values. Values
        // are delivered on the main thread, where the items list and the adapter are touched.
        countdown = Observable.interval(1, 1, TimeUnit.SECONDS)
            .take(totalSeconds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((aLong)->{ onCountdownTick(aLong); });
    }

    private int reduceStockByStep(int oldStock, int step)
    {
        return oldStock - step;
    }

    private int reduceStockLight(int oldStock)
    {
        return oldStock - 50;
    }

    // 按剩余秒数模拟库存递减
    private void updateStocks(List<CouponItemBean> coupons, int time)
    {
        for (int i = 0; i < coupons.size(); ++i) {
            CouponItemBean item = coupons.get(i);
            item.setIndex(i);
            // A total stock of zero marks a coupon that has not been seeded yet. It gets a random
            // value from 10000 to 12000, used as both current and total stock.
            if (item.getTotalStock() == 0) {
                int stock = randomStock(10000, 12000);
                item.setStock(stock);
                item.setTotalStock(stock);
            } else {
                // A stock below 1 is raised to 1, and a stock of exactly 1 never changes again.
                if (item.getStock() < 1) {
                    item.setStock(1); // 保护
                } else {
                    if (item.getStock() == 1) {
                        // 什么也不用做
                    } else {
                        if (item.getStock() <= 50) {
                            // A stock of 50 or less loses one unit only at t 180, 120 and 60 of
                            // each cycle, and also at the time 0 call from showRightsInfo. So 50
                            // becomes 47 after one full cycle, and the stock bottoms out at 1.
                            if ( time !=240 && time % 60 == 0 ) {
                                item.setStock(item.getStock() - 1);
                            }
                        } else {
                            // From t 239 to 61, a stock above 50 drops by 50 per second, so 179
                            // ticks take 11000 down to 2050. A small stock can fall below 50 here,
                            // for example 80 becomes 30, and later ticks then use the branch
                            // above. Time 0 and t 240 match none of these branches, so a stock
                            // above 50 stays put at those times.
                            if (time < 240 && time > 60) {
                                // 每秒减50
                                item.setStock(reduceStockLight(item.getStock()));
                            } else if (time == 60 && item.getStock() > item.getTotalStock() - 9000) {
                                // 修复库存到指定值
                                item.setStock(item.getTotalStock() - 9000);
                                // At t 60 the stock is clamped to total minus 9000, and a
                                // per-second step is derived from it. A total of 11000 gives 2000,
                                // and (2000 - 50) / 60 = 32 with integer division.
                                item.setStepStock((item.getStock() - 50) / 60);
                            } else if (time > 1 && time < 60 && item.getStock() > 50) {
                                // From t 59 to 2 the stock drops by that step while it stays above
                                // 50, so 58 ticks take 2000 down to 144. At t 1 the stock is then
                                // pinned to 50.
                                item.setStock(reduceStockByStep(item.getStock(), item.getStepStock()));
                            } else if (time == 1) {
                                item.setStock(50);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void showErrorType(int type)
    {
        emptyLayout.setErrorType(type);
    }

    @Override
    public void onRefreshFinished()
    {
        // The null check covers calls made after unbind has cleared the bound views.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onVisibilityChanged(boolean hidden)
    {
        // Showing the screen reloads data, and a successful load restarts the countdown through
        // showRightsInfo. Hiding it only stops the countdown and leaves the last rows displayed.
        if (!hidden) {
            if (this.presenter != null) {
                if (!hidden) {
                    this.presenter.loadData();
                }
            }
        } else {
            if (this.countdown != null) {
                this.countdown.dispose();
                this.countdown = null;
            }
        }
    }


    @Override
    public void onCouponClick(CouponItemBean productSkuBean)
    {
        // Types 1 and 3, and any unknown type, open privilegeDetail with the product id. Types 2
        // and 4 open privilegeDetailRecharge keyed by brand number. Appending "" turns each value
        // into a string for the bundle.
        int type = productSkuBean.getBusinessType();
        Bundle bundle = new Bundle();
        bundle.putString("couponSource", productSkuBean.getCouponSource() + "");
        bundle.putString("productId", productSkuBean.getProductId() + "");
        bundle.putString("activityType", productSkuBean.getActivityType() + "");

        if (type == 1 || type == 3) {
            bundle.putString("id", productSkuBean.getProductId() + "");
            AppRouter.openPageWithBundle("privilegeDetail", bundle);
        } else if (type == 2 || type == 4) {
            bundle.putString("id", productSkuBean.getBrandNo());
            AppRouter.openPageWithBundle("privilegeDetailRecharge", bundle);
        } else {
            bundle.putString("id", productSkuBean.getProductId() + "");
            AppRouter.openPageWithBundle("privilegeDetail", bundle);
        }
    }


    @Override
    public void initData()
    {
        super.initData();

        // 设置状态栏
        StatusBarUtils.with(getActivity())
            .setColor(0xFFFFFFFF)
            .init()
            .setStatusTextColor(true, getActivity());

        // Pull-to-refresh reloads through the presenter. Load-more is disabled, since the whole
        // list is filled from a single request.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setHeaderHeight(45F);
        smartRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout)->{
            onRefresh(refreshLayout);
        });
        emptyLayout.setRetryClickListener((v)->{ onRetryClick(v); });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(manager);

        // Binders are registered on the presenter-built adapter before the items are attached, so
        // every row type added later (banner, coupon, tips) has a binder.
        adapter = presenter.createAdapter(getActivity());
        listBinder = new FreeZoneRightsListItemViewBinder(getActivity(), this::onCouponClick);
        adapter.register(FreeZoneRightsBannerInfo.class, new FreeZoneRightsBannerViewBinder(getActivity()));
        adapter.register(CouponItemBean.class, listBinder);
        adapter.register(FreeZoneRightsTipsInfo.class, new FreeZoneRightsListBottomTipsBinder(getActivity()));

        // The items list must exist before loadData, because showRightsInfo and every tick clear
        // and refill it.
        items = new Items();
        adapter.setItems(items);
        rvContent.setAdapter(adapter);

        presenter.loadData();
    }

    @Override
    public void onDestroy()
    {
        // Disposing before super stops any further ticks from touching the list and the adapter
        // after destruction.
        if (this.countdown != null) {
            this.countdown.dispose();
            this.countdown = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void showRightsInfo(FreeZoneRightsInfoDataBean data)
    {
        FreeZoneActivityStatus status = data.allRebateActivityStatusInfo;
        // A missing status leaves the current rows and the countdown untouched.
        if (status == null) {
            return;
        }

        // If the helper declines to show this screen for the given status, nothing is rendered.
        if (!FreeZoneHelper.getInstance().showFragmentForStatus(getActivity(), status, true)) {
            return;
        }
        // Status 5 also re-initializes the free zone through the helper, and the rows are still
        // built afterwards.
        if (status.getActivityStatus() == 5) {
            FreeZoneHelper.getInstance().initFreeZone(getActivity(), false);
        }
        listBinder.setItemCount(data.couponProductList.size());
        coupons = data.couponProductList;
        // Seeds unseeded coupons before the first render. With time 0, a stock of 50 or less also
        // loses one unit here.
        updateStocks(coupons, 0);

        items.clear();
        items.add(new FreeZoneRightsBannerInfo(totalSeconds));
        items.addAll(coupons);
        items.add(new FreeZoneRightsTipsInfo("*每人限购一份"));

        adapter.notifyDataSetChanged();

        // startCountdown disposes any previous countdown first, so repeated loads never run two
        // timers.
        startCountdown();
    }

    @Override
    public void showData(FreeZoneRightsConstruct.Presenter p)
    {
        // The presenter is handed in here by the host fragment rather than created by the view.
        this.presenter = p;
    }
}
