/*
 * Declares the contract for the buy-right screen: the presenter loads, refreshes or builds a list
 * adapter, and the view shows either response data or an EmptyLayout state code.
 */
package com.qx.qmflh.ui.buy;

import android.app.Activity;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.buy.bean.BuyRightBean;

import me.drakeet.multitype.MultiTypeAdapter;

public interface BuyRightConstruct {
    interface View extends BaseView<Presenter> {

        void showErrorType(int errorType);
        void showBuyRightData(BuyRightBean.BuyRightData data, boolean userRefresh);

    }

    interface Presenter extends BasePresenter {

        // data
        void load();
        MultiTypeAdapter createAdapter(Activity activity);
        void refresh();
    }
}
