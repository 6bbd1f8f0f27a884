/*
 * Shows a full-screen list of OrderVoucherBean coupons, lets the user pick one, and hands the pick
 * to a QxDialogListener. The constructor reduces the given list to one entry per deduct amount
 * plus a trailing bean built with 0, and wraps it in the Items that back a MultiTypeAdapter. Row
 * taps come back from RechargeCouponListViewBinder to selectCoupon, which keeps the isSelect flags
 * and currentSelect in step. The buy button or the root confirms currentSelect and dismisses,
 * while the close image dismisses without confirming.
 */
package com.qx.qmflh.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.utils.QxArrayUtils;
import com.qx.permission.dialog.BaseDialogFragment;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.OrderVoucherBean;
import com.qx.qmflh.ui.phonerecharge.vb.RechargeCouponListViewBinder;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RechargeCouponDialog extends BaseDialogFragment {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.img_close)
    ImageView imgClose;

    private MultiTypeAdapter adapter;
    private  Items items ;

    private Context context;
    private QxDialogListener listener;

    /**
     * Updated on each selection to the index of currentSelect in dataList.
     */
    private int defaultPosition = 0;

    /**
     * Stays null until a row is tapped, so confirming before any choice passes null to the
     * listener.
     */
    private OrderVoucherBean  currentSelect = null;
    private List<OrderVoucherBean> dataList = null;

    public RechargeCouponDialog(@NonNull Context context, QxDialogListener listener,List<OrderVoucherBean> list) {
        this.context = context;
        this.listener = listener;
        dataList = initList(list);
        items = new Items(dataList);
        adapter = new MultiTypeAdapter(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon;
    }

    @Override
    protected int getAnimId() {
        return 0;
    }

    @Override
    protected void initBind(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Selection is by id: each bean whose id equals the tapped bean's is flagged, and all others
     * are cleared. The adapter list is then refilled from dataList and fully redrawn, so both the
     * previously selected row and the new one update.
     */
    private void selectCoupon(OrderVoucherBean bean){
        for (OrderVoucherBean item: dataList) {
            item.isSelect = bean.getId() == item.getId();
        }
        this.currentSelect = bean;
        defaultPosition = dataList.indexOf(currentSelect);
        items.clear();
        items.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    private void onBuyClicked(View view) {
        listener.confirm(currentSelect);
        closeDialog();
        try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * Matches on deductAmount only, so two coupons with equal amounts count as the same. An empty
     * list contains nothing.
     */
    private boolean contain(List<OrderVoucherBean> list, OrderVoucherBean bean){
        if(QxArrayUtils.isEmpty(list)) return false;
        for (OrderVoucherBean item: list) {
            if (bean.getDeductAmount() == item.getDeductAmount()){
                return true;
            }
        }
        return false;
    }

    /**
     * Tapping the full-screen root confirms the current choice just like the buy button, then
     * closes.
     */
    private void onRootClicked(View view) {
        listener.confirm(currentSelect);
        closeDialog();
        try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
    }

    private void onCloseClicked(View view) {
        closeDialog();
        try{ASMProbeHelp.getInstance().trackViewOnClick(view,false);}catch (Throwable e){}
    }

    /**
     * Keeps the first coupon for each deduct amount in input order, then appends new
     * OrderVoucherBean(0). For example, amounts 5, 5, 10 give three rows: 5, 10 and the added
     * bean. An empty input gives only the added bean.
     */
    private List<OrderVoucherBean> initList(List<OrderVoucherBean> list) {
        List<OrderVoucherBean> box = new ArrayList<>();
        for (OrderVoucherBean item: list) {
            if(!contain(box,item)) box.add(item);
        }
        box.add(new OrderVoucherBean(0));
        return box;
    }

    @Override
    protected void initData() {
        // The binder is registered here, after binding. It calls selectCoupon with the bean of the
        // tapped row.
        adapter.register(OrderVoucherBean.class, new RechargeCouponListViewBinder(bean -> selectCoupon(bean)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        //立即购买
        tvBuy.setOnClickListener(view -> onBuyClicked(view));
        llRoot.setOnClickListener(view -> onRootClicked(view));
        //关闭
        imgClose.setOnClickListener(view -> onCloseClicked(view));
    }

    @Override
    protected void initWindow(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        // The window is transparent and full screen, so llRoot covers the whole display and
        // catches taps outside the list.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }
}
