/*
 * Screen reached through the router path below. After the base activity's creation it sets the
 * status bar color and text mode, then builds a SearchPresenter tied to this activity's lifecycle
 * and to the delegate view, and hands it to the delegate.
 */
package com.qx.qmflh.ui.search;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.permission.BasePermissionActivity;

@Route(path = "/main/search")
public class SearchActivity extends BasePermissionActivity<SearchDelegate> {

    @Override
    protected Class<SearchDelegate> getDelegateClass() {
        return SearchDelegate.class;
    }

    @Override
    protected boolean isNeedEventListener() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.with(this)
                .setColor(Color.parseColor("#FFFFFFFE"))
                .init()
                .setStatusTextColorAndPaddingTop(true,this);
        SearchConstruct.Presenter presenter = new SearchPresenter(this, delegate);
        // showData stores the presenter and attaches its adapter to the suggestion list. Until a
        // non-null presenter arrives, typing only hides that list.
        delegate.showData(presenter);
    }

}
