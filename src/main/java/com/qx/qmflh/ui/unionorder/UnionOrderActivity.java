/*
 * Hosts the order screen reached through the "/main/unionOrder" route and hands its work to
 * UnionOrderDelegate. onCreate builds the presenter, gives it to the delegate, and then runs the
 * base setup. Afterwards it tints the status bar and switches on its dark text mode. Activity
 * results go to the delegate so it can fill in a chosen shop.
 */
package com.qx.qmflh.ui.unionorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/unionOrder")
public class UnionOrderActivity extends BasePermissionActivity<UnionOrderDelegate> {
    @Override
    protected Class<UnionOrderDelegate> getDelegateClass() {
        return UnionOrderDelegate.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.handleShopResult(requestCode,resultCode,data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter reaches the delegate before super.onCreate runs. The delegate's initData
        // calls presenter.loadOrderInfo without a null check.
        UnionOrderPresenter presenter = new UnionOrderPresenter(this, delegate);
        delegate.showData(presenter);
        super.onCreate(savedInstanceState);

        StatusBarUtils.with(this)
                .setColor(Color.parseColor("#FFFFFFFE"))
                .init()
                .setStatusTextColor(true, this);
    }
}
