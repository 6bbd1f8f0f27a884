/*
 * Hosts the leader-apply delegate. After the base onCreate has created mViewDelegate, it builds a
 * presenter with this fragment as lifecycle and hands it over through showData.
 */
package com.qx.qmflh.ui.leader.apply;

import android.os.Bundle;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class LeaderApplyFragment extends BaseMvpPermissionFragment<LeaderApplyDelegate> {

    @Override
    protected Class<LeaderApplyDelegate> getDelegateClass() {
        return LeaderApplyDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeaderApplyConstruct.Presenter presenter = new LeaderApplyPresenter(this, mViewDelegate);
        mViewDelegate.showData(presenter);
    }
}
