/*
 * Pairs a presenter that loads the leader status and exposes its host Fragment with a view that
 * shows the leader state or an error type.
 */
package com.qx.qmflh.ui.leader;

import androidx.fragment.app.Fragment;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;

public interface LeaderManagerConstruct {


    interface Presenter extends BasePresenter {

        void loadLeaderStatus();

        Fragment getContext();
    }


    interface View extends BaseView<Presenter> {

        void showLeaderState(boolean isLeader);

        void showErrorType(int errorType);
    }
}
