package com.qx.qmflh.ui.freezone.product;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class FreeZoneProductFragment extends BaseMvpPermissionFragment<FreeZoneProductDelegate> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here and handed to the delegate before its widgets initialise,
        // because initData requests data through it.
        FreeZoneProductPresenter presenter = new FreeZoneProductPresenter(this,mViewDelegate);
        mViewDelegate.showData(presenter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The delegate reloads when hidden becomes false.
        mViewDelegate.onVisibilityChanged(hidden);
    }

    @Override
    protected boolean isNeedEventListener() {
        return true;
    }

    @Override
    protected Class<FreeZoneProductDelegate> getDelegateClass() {
        return FreeZoneProductDelegate.class;
    }
}
