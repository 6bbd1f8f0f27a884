/*
 * Defines the view and presenter contracts for the free zone product screen, which
 * FreeZoneProductDelegate and FreeZoneProductPresenter implement against each other.
 */
package com.qx.qmflh.ui.freezone.product;

import android.content.Context;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.freezone.bean.FreeZoneActivityBean;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public interface FreeZoneProductConstruct {
    interface View extends BaseView<Presenter> {
        void showProduct(FreeZoneActivityBean.FreeZoneProductData data);
        void stopRefresh();
        void showErrorType(int errorType);
        void onVisibilityChanged(boolean isHide);
    }
    interface Presenter extends BasePresenter {

        MultiTypeAdapter createAdapter(Context context, Items items);

        /**
         * isInit is true for pull-to-refresh and false for every other load.
         */
        void requestData(boolean isInit);
    }
}
