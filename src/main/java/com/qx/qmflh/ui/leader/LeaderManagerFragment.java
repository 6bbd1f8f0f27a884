/*
 * Hosts LeaderManagerDelegate and wires it to a new LeaderManagerPresenter when the fragment is
 * created.
 */
package com.qx.qmflh.ui.leader;

import android.os.Bundle;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class LeaderManagerFragment extends BaseMvpPermissionFragment<LeaderManagerDelegate> {

    @Override
    protected Class<LeaderManagerDelegate> getDelegateClass() {
        return LeaderManagerDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is the lifecycle, which the presenter later casts back to Fragment
        // for child fragment transactions; mViewDelegate is read only after super.onCreate.
        LeaderManagerPresenter presenter = new LeaderManagerPresenter(this, mViewDelegate);
        mViewDelegate.showData(presenter);
    }

    @Override
    protected boolean isNeedEventListener() {
        return true;
    }
}
