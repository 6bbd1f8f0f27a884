/*
 * Defines the contract for the free-zone rights screen: the presenter fetches data and supplies
 * the list adapter, and the view renders results, error states and coupon clicks.
 */
package com.qx.qmflh.ui.freezone.rights;

import android.app.Activity;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.freezone.bean.FreeZoneRightsInfoDataBean;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import me.drakeet.multitype.MultiTypeAdapter;

public interface FreeZoneRightsConstruct {

    interface Presenter extends BasePresenter {

        void loadData();

        /**
         * Returns the adapter that the view registers its item binders on.
         */
        MultiTypeAdapter createAdapter(Activity act);
    }

    interface View extends BaseView<Presenter> {

        void showErrorType(int type);
        void onRefreshFinished();

        void onVisibilityChanged(boolean hidden);
        void onCouponClick(CouponItemBean coupon);

        void showRightsInfo(FreeZoneRightsInfoDataBean dataBean);
    }
}
