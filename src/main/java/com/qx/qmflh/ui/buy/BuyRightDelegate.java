/*
 * Hosts the buy-right screen. It wires the header buttons, builds a multi-type list adapter, and
 * forwards load, pull-to-refresh and retry requests to the presenter that showData stores. The
 * presenter answers through two methods. showErrorType drives EmptyLayout and stops the refresh
 * spinner on empty or failed results. showBuyRightData rebuilds the whole list from the response
 * and may open a guide or a popup. initData dereferences the presenter, so showData must run
 * before it.
 */
package com.qx.qmflh.ui.buy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.login.LoginManager;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.module.alibctrade.AlibcTradeHelper;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.qrscan.SimpleQRScanActivity;
import com.qx.qmflh.ui.buy.bean.BuyItemsBuilder;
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
import com.qx.qmflh.ui.main.recycle.ParentRecyclerView;
import com.qx.qmflh.ui.main.recycle.StoreSwipeRefreshLayout;
import com.qx.qmflh.ui.main.recycle.space.BuyRightRvItemSpace;
import com.qx.qmflh.ui.search.SearchActivity;
import com.qx.qmflh.ui.userlead.LeadNavigator;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.app.utils.AppRouter;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class BuyRightDelegate extends BaseDelegate implements BuyRightConstruct.View {

    /**
     * Set only by showData; every load, refresh and retry goes through it, so it must be non-null
     * before initData or any refresh.
     */
    private BuyRightConstruct.Presenter presenter;

    @BindView(R.id.iv_sao_ma)
    ImageView ivSaoMa;
    @BindView(R.id.edit_text)
    AppCompatEditText editText;
    @BindView(R.id.search_action)
    LinearLayout searchAction;
    @BindView(R.id.iv_goods_car)
    ImageView ivGoodsCar;
    @BindView(R.id.iv_f_card)
    ImageView ivFCard;
    @BindView(R.id.recycler_view)
    ParentRecyclerView recyclerView;
    @BindView(R.id.refresh)
    StoreSwipeRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private MultiTypeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_right;
    }

    /**
     * The scan, cart and card buttons each check login first and call goWxLoginUI when logged out.
     * Both search views open SearchActivity with no login check.
     */
    @OnClick({R.id.edit_text, R.id.iv_sao_ma, R.id.search_action, R.id.iv_goods_car, R.id.iv_f_card})
    public void onClick(View menuRecordLL) {

        switch (menuRecordLL.getId()) {
            case R.id.iv_sao_ma:
                if (!LoginManager.getInstance().isLogin()) {
                    LoginManager.getInstance().goWxLoginUI(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), SimpleQRScanActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.edit_text:
            case R.id.search_action:
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_goods_car:
                if (!LoginManager.getInstance().isLogin()) {
                    LoginManager.getInstance().goWxLoginUI(getActivity());
                } else {
                    AlibcTradeHelper.openCartPage();
                }
                break;
            case R.id.iv_f_card:
                if (!LoginManager.getInstance().isLogin()) {
                    LoginManager.getInstance().goWxLoginUI(getActivity());
                } else {
                    AppRouter.openUrl("qmflh://reactNativePage?routeName=FoutuneCard");
                }
                break;
        }
        // Click tracking runs after the action for every id, and any Throwable it raises is
        // caught, so tracking cannot stop the click from completing.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(menuRecordLL, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showData(BuyRightConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Pull-to-refresh calls refresh(), which loads with userRefresh true and so skips the LOADING
     * state; the spinner is the only progress cue.
     */
    private void onRefresh() {
        presenter.refresh();

    }

    /**
     * Retry from the empty layout also uses refresh rather than load, so it too skips LOADING; the
     * tap is tracked like the header clicks.
     */
    private void onRetry(View v) {
        presenter.refresh();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    @Override
    public void showErrorType(int errorType) {
        emptyLayout.setErrorType(errorType);
        // An empty or failed answer ends a pull-to-refresh too.
        if (errorType == EmptyLayout.NO_DATA || errorType == EmptyLayout.NETWORK_ERROR) {
            smartRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showBuyRightData(BuyRightBean.BuyRightData data, boolean userRefresh) {
        // Only a refresh-driven response stops the spinner here; a plain load passes false and
        // leaves it untouched.
        if (userRefresh) {
            smartRefreshLayout.setRefreshing(false);
        }
        // The adapter's list is replaced with items built from data and then fully rebound, so
        // each response redraws every row rather than merging into the old list.
        Items items = BuyItemsBuilder.createItems(data);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        // A guide opens only when the response names a non-empty key. The popup call runs on every
        // successful response with whatever getWindowPopupInfo returns.
        String availableGuideKey = data.getAvailableGuideKey();
        if (!TextUtils.isEmpty(availableGuideKey)) {
            LeadNavigator.getInstance().navigateToLead(getActivity(), availableGuideKey);
        }
        QxAdManager.getInstance().showGlobalActivityModal(data.getWindowPopupInfo());
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter starts empty; rows appear only after showBuyRightData swaps in built items.
        final Items items = new Items();

        adapter = new MultiTypeAdapter(items);
        // One bottom binder instance is both registered with the adapter and handed to the
        // recycler view below, so both refer to the same object that renders BuyRightBottomItem
        // rows.
        BuyRightBottomItemViewBinder buyRightBottomItemViewBinder = new BuyRightBottomItemViewBinder(getActivity());
        adapter.register(BuyAdItem.class, new BuyAdItemViewBinder(getActivity()));
        adapter.register(BuyKingKongItem.class, new BuyKingKongItemViewBinder(getActivity()));
        adapter.register(BuyZeroAdItem.class, new BuyZeroAdItemViewBinder(getActivity()));
        adapter.register(BuyPrivilegeItem.class, new BuyPrivilegeItemViewBinder(getActivity()));
        adapter.register(VideoTitleItem.class, new VideoTitleItemViewBinder());
        adapter.register(BuyRightBottomItem.class, buyRightBottomItemViewBinder);
        recyclerView.addItemDecoration(new BuyRightRvItemSpace(43));

        recyclerView.setAdapter(adapter);
        recyclerView.initLayoutManager(getActivity());

        // The first request goes out before the refresh and retry listeners are attached, and it
        // throws a NullPointerException if showData has not set the presenter.
        presenter.load();
        recyclerView.setBuyRightBottomItemViewBinder(buyRightBottomItemViewBinder);

        smartRefreshLayout.setOnRefreshListener(() -> onRefresh());
        emptyLayout.setRetryClickListener(v -> onRetry(v));
    }
}
