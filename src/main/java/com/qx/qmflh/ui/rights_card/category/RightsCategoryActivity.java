/*
 * Hosts the rights category screen, opened through the "/main/privilegeCategory" route, with
 * RightsCategoryDelegate as its view. After the base onCreate, it makes the status bar white with
 * dark text. It then creates the presenter and hands it to the delegate, whose setPresenter starts
 * the first brand request at once.
 */
package com.qx.qmflh.ui.rights_card.category;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.presenter.BaseMvpActivity;

@Route(path = "/main/privilegeCategory")
public class RightsCategoryActivity extends BaseMvpActivity<RightsCategoryDelegate> {

    @Override
    protected Class<RightsCategoryDelegate> getDelegateClass() {
        return RightsCategoryDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this).setColor(Color.WHITE).init()
                .setStatusTextColor(true,this);
        RightsCategoryPresenter presenter = new RightsCategoryPresenter(this,delegate);
        delegate.setPresenter(presenter);
    }
}
