/*
 * Hosts the recharge coupon detail screen and wires its MVP pieces: it names
 * CouponRechargeDetailDelegate as the view class and attaches a CouponRechargeDetailPresenter
 * built from this activity and that delegate.
 */
package com.qx.qmflh.ui.rights_card.detail.recharge;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.mvp.permission.BasePermissionActivity;

/**
 * 平台充值类券详情：
 * 总流程：
 * 1.总体刷新，渲染
 * ①根据传递的couponSource，和 productId ，自动选择主方式，快充或慢充
 * ②选择默认商品，如果有传递的productId，选择相同的，否则选择第一个
 * 2.选择单个商品，重新渲染下面的详情
 * 3.点击子菜单，重新从上面选择商品列表
 */
@Route(path = "/main/privilegeDetailRecharge")
public class CouponRechargeDetailActivity extends BasePermissionActivity<CouponRechargeDetailDelegate> {
    @Override
    protected Class<CouponRechargeDetailDelegate> getDelegateClass() {
        return CouponRechargeDetailDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is set on the delegate before super.onCreate, because the delegate's
        // initData calls presenter.createAdapter and presenter.loadRechargeDetail.
        CouponRechargeDetailPresenter presenter = new CouponRechargeDetailPresenter(this, delegate);
        delegate.setPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

}
