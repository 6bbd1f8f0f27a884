/*
 * Drives the recharge screen's views: a title bar, a status layout, a list and a buy button.
 * initData wires the list to the presenter's adapter through a content binder that reports product
 * picks, and every onResume asks the presenter to reload. A pick is kept in selectedProduct and
 * updates the button, and pressing the button sends that pick to the presenter's purchase.
 */
package com.qx.qmflh.ui.rights_card.recharge;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.rights_card.recharge.bean.RechargeProductBean;
import com.qx.qmflh.ui.rights_card.recharge.bean.RightsRechargeContentDataBean;
import com.qx.qmflh.ui.rights_card.recharge.viewbinder.RightsRechargeContentViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 礼金充值
 */
public class RightsRechargeDelegate extends BaseDelegate implements RightsRechargeConstruct.View {
    @BindView(R.id.title_bar)
    QxTitleBar titleBar;
    @BindView(R.id.el_loading)
    EmptyLayout emptyLayout;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * 底部按钮
     */
    @BindView(R.id.bt_buy)
    Button btBuy;

    private RightsRechargeConstruct.Presenter presenter;
    /**
     * Stays null until a product whose businessType is not -1 is picked; purchase receives it as
     * it is, null included.
     */
    private RechargeProductBean selectedProduct = null;

    private void onBackClick(View v) {
        getActivity().finish();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    private void onRetryClick(View v) {
        presenter.loadData();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    private void onProductSelected(RechargeProductBean product) {
        if(product == null ) return;
        // A businessType of -1 marks an ad tile: the pick forwards productAd as a banner click and
        // keeps the current selection.
        if(product.businessType != -1) {
            selectedProduct = product;
            btBuy.setBackgroundColor(getActivity().getResources().getColor(R.color.color_FC4F39));
            // With a payPrice of 30 the button reads 确认付款30元.
            btBuy.setText("确认付款"+product.payPrice+"元");
        } else {
            QxAdManager.getInstance().onBannerClick(product.productAd);
        }
    }

    @Override
    public void showErrorType(int type) {
        emptyLayout.setErrorType(type);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.with(getActivity()).setColor(0xFFFFFFFF).init().setStatusTextColor(true, getActivity());
        titleBar.setTitleBold();
        titleBar.setTitleTxt("礼金充值");

        titleBar.setBackActionOnClickListener((r)->{
            onBackClick(r);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //初始化Adapter
        MultiTypeAdapter adapter = presenter.getAdapter();
        // The callback routes each product picked in the content row to onProductSelected.
        adapter.register(RightsRechargeContentDataBean.class, new RightsRechargeContentViewBinder(getActivity(),(p)->{
            onProductSelected(p);
        }));
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        emptyLayout.setRetryClickListener((r)->{
            onRetryClick(r);
        });
    }

    @OnClick( R.id.bt_buy)
    public void onClick(View v) {
        if (v.getId() == R.id.bt_buy) {
            // A null selection is passed on as well; the presenter answers it with a prompt
            // instead of an order.
            presenter.purchase(selectedProduct);
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        // Each return to the foreground reloads both the products and the ads.
        super.onResume();
        //获取权益集市商品列表
        presenter.loadData();
    }

    @Override
    public void setPresenter(RightsRechargeConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_recharge;
    }
}
