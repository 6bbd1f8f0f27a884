/*
 * Screen entry for the route /main/privilegeCashRecharge, pairing RightsRechargeDelegate as the
 * view with a RightsRechargePresenter.
 */
package com.qx.qmflh.ui.rights_card.recharge;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/privilegeCashRecharge")
public class RightsRechargeActivity extends BasePermissionActivity<RightsRechargeDelegate> {
    @Override
    protected Class<RightsRechargeDelegate> getDelegateClass() {
        return RightsRechargeDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter takes this activity as its lifecycle and is handed to the delegate before
        // super.onCreate runs.
        RightsRechargePresenter presenter = new RightsRechargePresenter(this, delegate);
        delegate.setPresenter(presenter);

        super.onCreate(savedInstanceState);
    }
}
