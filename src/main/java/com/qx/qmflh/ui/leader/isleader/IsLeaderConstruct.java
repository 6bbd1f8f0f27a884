/*
 * Pairs the captain page's view and presenter contracts: the presenter owns the list adapter and
 * the network load, while the view shows the load state, opens the guide and toggles the contract
 * button.
 */
package com.qx.qmflh.ui.leader.isleader;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;

import me.drakeet.multitype.MultiTypeAdapter;

public interface IsLeaderConstruct {

    interface View extends BaseView<Presenter> {

        void setErrorType(int errorType);

        void showGuideKey(String key);

        void setContractVisible(boolean isVisible);
    }

    interface Presenter extends BasePresenter {

        MultiTypeAdapter getAdapter();
        /**
         * 网络请求
         */
        void loadCaptainData();
    }
}
