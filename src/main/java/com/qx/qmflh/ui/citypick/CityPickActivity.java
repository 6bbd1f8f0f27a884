/*
 * Routed screen at "/main/city" that hosts the city-pick delegate. After the base onCreate has
 * built the delegate, it pairs the delegate with a new presenter that gets this activity as its
 * lifecycle.
 */
package com.qx.qmflh.ui.citypick;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/city")
public class CityPickActivity extends BasePermissionActivity<CityPickDelegate> {
    @Override
    protected Class<CityPickDelegate> getDelegateClass() {
        return CityPickDelegate.class;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() runs after the base handling, so Back always closes the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter is wired only after super.onCreate has created delegate.
        CityPickConstruct.Presenter presenter = new CityPickPresenter(this, delegate);
        delegate.setPresenter(presenter);
    }
}
