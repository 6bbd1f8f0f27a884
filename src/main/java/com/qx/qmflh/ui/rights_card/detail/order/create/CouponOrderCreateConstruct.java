/*
 * Contract between the order-creation screen and its presenter: the view exposes a loading-state
 * switch and its host activity, while the presenter creates orders and settles any order left
 * pending when the screen resumes.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create;

import android.app.Activity;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponFormBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;

import java.util.List;

public interface CouponOrderCreateConstruct {

    interface Presenter extends BasePresenter {

        void createOrder(CouponInfoBean couponInfo, int count, List<CouponFormBean> formBeans);

        void checkPendingOrder();
    }

    interface View extends BaseView<Presenter> {

        /**
         * Callers pass EmptyLayout constants such as LOADING, HIDE and NETWORK_ERROR.
         */
        void showState(int state);
        Activity getHostActivity();
    }
}
