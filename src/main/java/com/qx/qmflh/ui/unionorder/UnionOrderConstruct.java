/*
 * Sets out the contract for the order screen. The presenter loads order info from a parameter map,
 * and submits either an Lhs order (sku id plus form rows) or a normal order (form rows plus
 * voucher id). The view receives the loaded order data or an error type.
 */
package com.qx.qmflh.ui.unionorder;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.main.bean.OrderProductBean;
import com.qx.qmflh.ui.main.bean.UnionOrderBean;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderLhsForm;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderNormalForm;

import java.util.List;
import java.util.Map;

public interface UnionOrderConstruct {
    interface Presenter extends BasePresenter {
        void loadOrderInfo(Map<String, Object> params);

        void submitLhsOrder(OrderProductBean product, String skuId, List<UnionOrderLhsForm> formDataList);

        /**
         * The delegate passes voucherId 0 when no voucher list has arrived, because that field is
         * only set once vouchers exist.
         */
        void submitNormalOrder(OrderProductBean product, List<UnionOrderNormalForm> formDataList,int voucherId);
    }

    interface View extends BaseView<Presenter> {
        void showOrderData(UnionOrderBean.UnionOrderData data);

        void showErrorType(int type);
    }
}
