/*
 * Declares the leader-apply view and presenter contracts; neither adds methods to its base
 * interface.
 */
package com.qx.qmflh.ui.leader.apply;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;

public interface LeaderApplyConstruct {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
