/*
 * Contract between the shop chooser's view and its presenter. The presenter supplies the list
 * adapter, loads shops and searches near a point. It answers through the view's shop list,
 * empty-layout state and district data.
 */
package com.qx.qmflh.ui.rights_card.detail.shop.choose;

import com.alibaba.fastjson.JSONObject;
import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;

import me.drakeet.multitype.MultiTypeAdapter;

public class ShopChooseConstruct {

    interface View extends BaseView<Presenter> {

        void showShops(ShopInfoResultBean resultBean);

        void showState(int state);

        void setDistrictData(JSONObject jsonObject);
    }

    interface Presenter extends BasePresenter {
        MultiTypeAdapter createAdapter();

        void loadShops();

        /**
         * The shop chooser passes a district id as text in city ("-1" when no district matched),
         * and both coordinates are 0 when no position is known.
         */
        void searchNearby(String city, double latitude, double longitude);
    }
}
