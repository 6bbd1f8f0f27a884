/*
 * Contract between the order list screen and its presenter: the view calls load(), and the
 * presenter answers through showOrderList or showErrorType.
 */
package com.qx.qmflh.ui.rights_card.order;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.order.bean.OrderListBean;

public interface MyOrderListConstruct {

    interface Presenter extends BasePresenter {
        //加载数据
        void load();
    }


    interface View extends BaseView<Presenter> {
        //显示数据加载异常信息
        void showErrorType(int errorType);
        //显示我的订单列表
        void showOrderList(OrderListBean bean);
    }
}
