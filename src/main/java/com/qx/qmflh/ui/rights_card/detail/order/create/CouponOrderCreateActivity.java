/*
 * Hosts the coupon order screen, where the delegate owns the views and the presenter drives order
 * creation. onCreate builds the presenter and hands it to the delegate before super.onCreate runs.
 * Activity results are forwarded so the delegate can pick up a chosen shop.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/couponOrderCreate")
public class CouponOrderCreateActivity extends BasePermissionActivity<CouponOrderCreateDelegate> {

    @Override
    protected Class<CouponOrderCreateDelegate> getDelegateClass() {
        return CouponOrderCreateDelegate.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; handleShopResult itself ignores request codes other than its
        // own.
        delegate.handleShopResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CouponOrderPresenter presenter = new CouponOrderPresenter(this, delegate);
        delegate.showData(presenter);
        super.onCreate(savedInstanceState);
    }

}
