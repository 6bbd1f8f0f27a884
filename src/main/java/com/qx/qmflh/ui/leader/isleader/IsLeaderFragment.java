/*
 * Hosts the captain page on the MVP permission fragment base, naming IsLeaderDelegate as its view
 * and injecting a new IsLeaderPresenter into it in onCreate.
 */
package com.qx.qmflh.ui.leader.isleader;

import android.os.Bundle;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class IsLeaderFragment extends BaseMvpPermissionFragment<IsLeaderDelegate> {

    @Override
    protected Class<IsLeaderDelegate> getDelegateClass() {
        return IsLeaderDelegate.class;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is passed as the lifecycle because the presenter casts it back to
        // IsLeaderFragment to get a Context.
        IsLeaderPresenter presenter = new IsLeaderPresenter(this, mViewDelegate);
        mViewDelegate.showData(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
