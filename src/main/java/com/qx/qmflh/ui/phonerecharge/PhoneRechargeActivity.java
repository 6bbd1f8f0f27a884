/*
 * Hosts the phone recharge screen. It builds the presenter, hands it to the view delegate and
 * sends back presses to the delegate's goBack instead of the default handling.
 */
package com.qx.qmflh.ui.phonerecharge;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/phoneRecharge")
public class PhoneRechargeActivity extends BasePermissionActivity<PhoneRechargeDelegate> {

    @Override
    protected Class<PhoneRechargeDelegate> getDelegateClass() {
        return PhoneRechargeDelegate.class;
    }

    @Override
    public void onBackPressed() {
        delegate.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before super.onCreate because the delegate's initData reads it
        // through getAdapter and queryProducts.
        PhoneRechargePresenter phonePresenter = new PhoneRechargePresenter(this, delegate);
        delegate.showData(phonePresenter);
        super.onCreate(savedInstanceState);
    }
}
