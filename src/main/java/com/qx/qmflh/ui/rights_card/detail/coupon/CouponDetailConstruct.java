/*
 * Contract between the detail presenter, which builds the list adapter, fetches the coupon and
 * places orders, and the view that renders the coupon, errors and loading state.
 */
package com.qx.qmflh.ui.rights_card.detail.coupon;

import com.qx.cache.exception.ApiException;
import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;

import me.drakeet.multitype.MultiTypeAdapter;

public interface CouponDetailConstruct {

    interface Presenter extends BasePresenter {

        MultiTypeAdapter createAdapter();

        void loadData(String couponId, String couponSource, String activityType);

        void placeOrder(int quantity);

    }

    interface View extends BaseView<Presenter> {

        void showCouponInfo(CouponInfoBean couponInfo);

        void showError(ApiException e);

        void showDeduct(String discount);

        /**
         * state is one of the EmptyLayout constants the presenter passes: LOADING, HIDE, NO_DATA
         * or NETWORK_ERROR.
         */
        void setViewState(int state);

    }
}
