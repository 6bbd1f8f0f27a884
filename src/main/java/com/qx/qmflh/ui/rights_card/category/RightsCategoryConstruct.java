/*
 * Declares the contract between the rights category presenter and its view. The presenter loads
 * brands for a brand id and a category id, and the view shows the load state, the title, the brand
 * tabs, or a single page with no tabs.
 */
package com.qx.qmflh.ui.rights_card.category;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.category.bean.CouponBrandDataBean;

public interface RightsCategoryConstruct {

    interface Presenter extends BasePresenter {
        void requestBrands(String id,String cateId);
    }

    interface View extends BaseView<Presenter> {
        void showNoBrandTabs();
        void showLoadState(int state);
        void setTitle(String title);
        void showBrandData(CouponBrandDataBean brandData);
    }
}
