/*
 * Declares the contract between the recharge screen's view and its presenter. The view shows error
 * or content states, and the presenter loads data, places orders and owns the list adapter.
 */
package com.qx.qmflh.ui.rights_card.recharge;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.recharge.bean.RechargeProductBean;

import me.drakeet.multitype.MultiTypeAdapter;

public interface RightsRechargeConstruct {
    interface View extends BaseView<Presenter> {
        void showErrorType(int type);
        void showContent();
    }

    interface Presenter extends BasePresenter {
        void loadData();
        void purchase(RechargeProductBean product);
        MultiTypeAdapter getAdapter();
    }
}
