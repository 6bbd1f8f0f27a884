/*
 * Only keeps the lifecycle owner and the view passed in; it adds no behaviour to the empty
 * presenter contract.
 */
package com.qx.qmflh.ui.leader.apply;

import com.qx.mvp.lifecycle.ILifeCycle;

public class LeaderApplyPresenter implements LeaderApplyConstruct.Presenter {
    private ILifeCycle lifecycle;
    private LeaderApplyConstruct.View view;

    public LeaderApplyPresenter(ILifeCycle lifecycle, LeaderApplyConstruct.View view) {
        this.lifecycle = lifecycle;
        this.view = view;
    }
}
