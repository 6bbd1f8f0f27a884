/*
 * Declares the contract between the tab screen's view, which shows a loaded product, and its
 * presenter, which loads products, does start-up work and refreshes user info.
 */
package com.qx.qmflh.ui;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

public interface HomeTabConstruct {

    interface View extends BaseView<Presenter> {
        void showGoods(GoodsBean bean);
    }

    interface Presenter extends BasePresenter {
        void onAttach();
        void loadGoodsDetail(String productId, String type);
        void refreshUserInfo();
    }
}
