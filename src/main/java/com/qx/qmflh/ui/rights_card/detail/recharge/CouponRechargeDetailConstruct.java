/*
 * Declares the contract between the recharge detail presenter and its view. The view sets up
 * screen state and asks the presenter to load the detail, build the adapter, refresh and submit a
 * recharge. The presenter reports back through showRechargeDetail with the loaded data, or through
 * showErrorType with an error.
 */
package com.qx.qmflh.ui.rights_card.detail.recharge;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailDataBean;

import me.drakeet.multitype.MultiTypeAdapter;

public interface CouponRechargeDetailConstruct {
    interface Presenter extends BasePresenter {
        void refresh();

        /**
         * 加载优惠券详情
         *
         * @param couponId
         */
        void loadRechargeDetail(String couponId, int couponSource, int productId);

        /**
         * The delegate registers its item binders on the adapter this returns, so it is called
         * once, before any items are set.
         */
        MultiTypeAdapter createAdapter();

        /**
         * 提交充值
         *
         * @param selectedProduct
         * @param account
         * @param activityType
         */
        void submitRecharge(CouponInfoBean selectedProduct, String account, int activityType);

    }

    interface View extends BaseView<CouponRechargeDetailConstruct.Presenter> {

        /**
         * 显示优惠券详情
         *
         * @param bean
         */
        void showRechargeDetail(CouponRechargeDetailDataBean bean);

        /**
         * The delegate passes errorType unchanged to its EmptyLayout.
         */
        void showErrorType(int errorType);


    }
}
