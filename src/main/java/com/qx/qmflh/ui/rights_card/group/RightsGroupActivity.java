/*
 * Hosts the rights-group screen, reached through the router path /main/rightGroup, and connects
 * its presenter to the delegate view before the base activity's own onCreate runs.
 */
package com.qx.qmflh.ui.rights_card.group;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.presenter.BaseMvpActivity;

@Route(path = "/main/rightGroup")
public class RightsGroupActivity extends BaseMvpActivity<RightsGroupDelegate> {

    @Override
    protected Class<RightsGroupDelegate> getDelegateClass() {
        return RightsGroupDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtils.with(this).setColor(Color.WHITE).init().setStatusTextColor(true, this);
        // Handing the presenter to the delegate starts the first load at once, because the
        // delegate's setPresenter calls loadRights.
        RightsGroupPresenter presenter = new RightsGroupPresenter(this, delegate);
        delegate.setPresenter(presenter);
        super.onCreate(savedInstanceState);
    }
}
