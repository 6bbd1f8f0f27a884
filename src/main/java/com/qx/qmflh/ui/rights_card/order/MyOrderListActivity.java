/*
 * Routed screen that hosts the order list: it sets a white status bar with dark text, builds an
 * OrderPresenter with this activity as the lifecycle and the delegate as the view, and passes that
 * presenter to the delegate, which loads on resume.
 */
package com.qx.qmflh.ui.rights_card.order;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.presenter.BaseMvpActivity;

@Route(path = "/main/myOrderList")
public class MyOrderListActivity extends BaseMvpActivity<MyOrderListDelegate> {


    @Override
    protected Class<MyOrderListDelegate> getDelegateClass() {
        return MyOrderListDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置状态栏
        StatusBarUtils.with(this).setColor(Color.WHITE).init().
                setStatusTextColor(true, this);
        OrderPresenter presenter = new OrderPresenter(this, delegate);
        delegate.showData(presenter);
        super.onCreate(savedInstanceState);
    }
}
