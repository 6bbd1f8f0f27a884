/*
 * Defines the two contracts of the recharge screen. The presenter loads products for a phone
 * number and product type, supplies the list adapter and starts one of three payment kinds. The
 * view renders the loaded data, errors and toasts, and can ask for a reload.
 */
package com.qx.qmflh.ui.phonerecharge;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneProductInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeDataInfoBean;

import me.drakeet.multitype.MultiTypeAdapter;

public class PhoneRechargeConstruct {

    interface View extends BaseView<Presenter> {
        void showError(String message);

        void refresh();

        void showToast(String message);

        void showRechargeData(PhoneRechargeDataInfoBean data);
    }

    interface Presenter extends BasePresenter {
        /**
         * The type is a product type code: the delegate uses 1 for fast bill, 2 for traffic and 3
         * for slow bill, and passes -1 when the intent gave no default type.
         */
        void queryProducts(String phoneNo, int type);

        MultiTypeAdapter getAdapter();

        void payFastBill(PhoneProductInfoBean selectedProduct, String phoneNumber);

        void paySlowBill(PhoneProductInfoBean selectedProduct, String phoneNumber);

        void payTraffic(PhoneProductInfoBean selectedProduct, String phoneNumber);

        void refreshData();
    }
}
