/*
 * Hosts FreeZoneRightsDelegate. On creation it builds the presenter, with the fragment as
 * lifecycle owner and the delegate as view, and hands it to the delegate. It also forwards
 * hidden-state changes, so the delegate reloads when shown and stops its countdown when hidden.
 */
package com.qx.qmflh.ui.freezone.rights;

import android.os.Bundle;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class FreeZoneRightsFragment extends BaseMvpPermissionFragment<FreeZoneRightsDelegate> {

    @Override
    protected Class<FreeZoneRightsDelegate> getDelegateClass()
    {
        return FreeZoneRightsDelegate.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FreeZoneRightsPresenter presenter = new FreeZoneRightsPresenter(this, mViewDelegate);
        mViewDelegate.showData(presenter);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (mViewDelegate != null) {
            mViewDelegate.onVisibilityChanged(hidden);
        }
    }
}
