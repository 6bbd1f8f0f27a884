/*
 * Hosts the coupon detail screen at a router path, creating the presenter and handing it to the
 * delegate that owns the views.
 */
package com.qx.qmflh.ui.rights_card.detail.coupon;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/privilegeDetail")
public class CouponDetailActivity extends BasePermissionActivity<CouponDetailDelegate> {

    @Override
    protected Class<CouponDetailDelegate> getDelegateClass() {
        return CouponDetailDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is handed over before super.onCreate, because the delegate's initData
        // dereferences it through createAdapter and loadData.
        CouponDetailPresenter presenter = new CouponDetailPresenter(this, delegate);
        delegate.showData(presenter);
        super.onCreate(savedInstanceState);
    }
}
