package com.qx.qmflh.ui.mine;

import android.os.Bundle;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

/**
 * The mine tab (fourth tab of the home screen): reloads the user centre and the unread count each
 * time the tab is shown.
 */
public class MineFragment extends BaseMvpPermissionFragment<MineDelegate> {

    private MineConstruct.Presenter presenter;

    @Override
    protected Class<MineDelegate> getDelegateClass() {
        return MineDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates mViewDelegate.
        presenter = new MinePresenter(this, mViewDelegate);
        mViewDelegate.showData(presenter);
    }

    /**
     * Tabs are switched by show and hide, so a hidden tab also gets onResume. Only the visible tab
     * reloads here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            reload();
        }
    }

    /**
     * This covers switching to this tab while the activity is already resumed; onResume covers
     * coming back to the activity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    /**
     * Two separate requests: the user centre, then the unread count.
     */
    private void reload() {
        presenter.refresh();
        presenter.loadData();
    }
}
