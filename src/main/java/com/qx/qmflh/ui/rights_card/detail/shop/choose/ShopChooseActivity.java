/*
 * Hosts ShopChooseDelegate as the screen reached at the /main/shopChoose route and builds a
 * CityShopPresenter for it.
 */
package com.qx.qmflh.ui.rights_card.detail.shop.choose;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/shopChoose")
public class ShopChooseActivity extends BasePermissionActivity<ShopChooseDelegate> {

    @Override
    protected Class<ShopChooseDelegate> getDelegateClass() {
        return ShopChooseDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached before super.onCreate so it is in place before the base class
        // sets up the delegate; initData calls it right away.
        CityShopPresenter presenter = new CityShopPresenter(this, delegate);
        delegate.setPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

}
