/*
 * Contract pairing a view that shows loading or error states and the fetched category data with a
 * presenter whose only action is loading that data.
 */
package com.qx.qmflh.ui.rights_card.group;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.rights_card.category.bean.RightsGroupBean;

public interface RightsGroupConstruct {

    interface View extends BaseView<Presenter> {
        void showState(int state, String tip);

        void showRightsGroup(RightsGroupBean.RightsGroupBeanData data);
    }

    interface Presenter extends BasePresenter {
        void loadRights();
    }
}
