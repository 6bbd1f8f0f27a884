/*
 * Hosts EmptyDelegate as the fragment's view with event listening enabled. On creation it builds
 * an EmptyPresenter with itself as the lifecycle and the delegate as the view, then hands that
 * presenter to the delegate.
 */
package com.qx.qmflh.ui.search.empty;

import android.os.Bundle;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class EmptyFragment extends BaseMvpPermissionFragment<EmptyDelegate> {
    @Override
    protected Class<EmptyDelegate> getDelegateClass() {
        return EmptyDelegate.class;
    }

    @Override
    protected boolean isNeedEventListener() {
        return true;
    }

    @Override
    protected boolean isNeedKillEventListener() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmptyConstruct.Presenter presenter = new EmptyPresenter(this, mViewDelegate);
        mViewDelegate.showData(presenter);
    }
}
