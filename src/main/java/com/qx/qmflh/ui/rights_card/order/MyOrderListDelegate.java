/*
 * Builds the order list screen's view. It binds the title bar, list and empty layout, titles the
 * page and makes the back action finish the activity. On each resume it asks the presenter to
 * load. The presenter calls back with either an error type for the empty layout or a response. A
 * response becomes at most two list rows, rights orders first and then other orders, each drawn by
 * RightsOrderListViewBinder.
 */
package com.qx.qmflh.ui.rights_card.order;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.order.bean.OrderDataBean;
import com.qx.qmflh.ui.rights_card.order.bean.OrderListBean;
import com.qx.qmflh.ui.rights_card.order.data_module.RightsOrderList;
import com.qx.qmflh.ui.rights_card.order.vh.RightsOrderListViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyOrderListDelegate extends BaseDelegate implements MyOrderListConstruct.View {

    @BindView(R.id.title_bar)
    QxTitleBar titleBar;
    @BindView(R.id.rv_my_order)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private MyOrderListConstruct.Presenter presenter;
    private Activity activity;
    private Items items;
    private String pageTitle;

    @Override
    public void showData(MyOrderListConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData() {
        super.initData();
        // The activity is cached here so that onBackClicked can finish the screen.
        activity = getActivity();
        titleBar.setTitleBold();
        titleBar.setTitleTxt("我的订单");
        titleBar.setBackActionOnClickListener(this::onBackClicked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the list; skipped until
        // showData has supplied a presenter.
        if (presenter != null) presenter.load();
    }

    @Override
    public void showErrorType(int errorType) {
        // Skipped when the field is null, as it is after the binding's unbind has cleared it.
        if (emptyLayout != null) emptyLayout.setErrorType(errorType);
    }

    @Override
    public void showOrderList(OrderListBean orderList) {
        renderOrderList(orderList);
    }

    /**
     * @desc 渲染我的订单列表
     * @param orderListBean
     */
    private void renderOrderList(OrderListBean orderListBean) {
        // A null response or null data leaves the current list untouched; otherwise each call
        // builds a fresh Items list and adapter that replace the old ones.
        if(orderListBean != null && orderListBean.getData() != null) {
            items = new Items();
            OrderDataBean orderDataBean = orderListBean.getData();
            if(orderDataBean.getRightsOrder() != null) {
                RightsOrderList rightsOder = new RightsOrderList();
                // A row is added only for a non-null section, so the list holds zero, one or two
                // rows; for example, if only otherOrder is present, there is one row of type 2.
                rightsOder.setType(1);
                rightsOder.setOrderData(orderDataBean.getRightsOrder());
                items.add(rightsOder);
            }
            if(orderDataBean.getOtherOrder() != null) {
                RightsOrderList otherOrder = new RightsOrderList();
                otherOrder.setType(2);
                otherOrder.setOrderData(orderDataBean.getOtherOrder());
                items.add(otherOrder);
            }
            MultiTypeAdapter adapter = new MultiTypeAdapter(items);
            // A single binder is registered for RightsOrderList, so both rows go through it and
            // differ only by their type value.
            adapter.register(RightsOrderList.class, new RightsOrderListViewBinder(getActivity()));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Finishes the activity first, then reports the click to ASMProbeHelp; any Throwable from
     * tracking is caught and ignored, so it cannot stop the back action.
     */
    private void onBackClicked(View view) {
        activity.finish();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {
        }
    }
}
