/*
 * Hosts the main-tab delegate. Once the base onCreate has created mViewDelegate, it gives the
 * delegate a new presenter with this fragment as lifecycle. It also answers true to
 * isNeedEventListener.
 */
package com.qx.qmflh.ui.main;

import android.os.Bundle;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class MainTabFragment extends BaseMvpPermissionFragment<MainTabDelegate> {
    @Override
    protected Class<MainTabDelegate> getDelegateClass() {
        return MainTabDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainTabConstruct.Presenter presenter = new MainTabPresenter(this, mViewDelegate);
        mViewDelegate.setPresenter(presenter);
    }

    @Override
    protected boolean isNeedEventListener() {
        return true;
    }
}
