/*
 * Shows the buy-right screen as a fragment. It names BuyRightDelegate as its view delegate,
 * creates the presenter, hands it to that delegate, and sets a white status bar with dark text
 * when resumed while visible.
 */
package com.qx.qmflh.ui.buy;

import android.graphics.Color;
import android.os.Bundle;

import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.permission.BaseMvpPermissionFragment;

public class BuyRightFragment extends BaseMvpPermissionFragment<BuyRightDelegate> {

    @Override
    protected Class<BuyRightDelegate> getDelegateClass() {
        return BuyRightDelegate.class;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create presenter
        BuyRightPresenter presenter = new BuyRightPresenter(this, mViewDelegate);
        // set to viewdelegate
        mViewDelegate.showData(presenter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden, so a hidden fragment leaves the status
        // bar unchanged on resume.
        if (isVisible()) {
            StatusBarUtils.with(getActivity()).setColor(Color.WHITE).init().setStatusTextColor(true,getActivity());
        }
    }
}
