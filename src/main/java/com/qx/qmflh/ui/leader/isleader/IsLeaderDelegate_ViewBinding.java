/*
 * Connects IsLeaderDelegate's annotated fields to views found in the inflated layout and forwards
 * clicks on the contract button to its onClick, in the form ButterKnife uses for its bindings. The
 * constructor fills every field and keeps the clicked view so unbind can later detach its
 * listener; unbind nulls the fields and may run only once.
 */
package com.qx.qmflh.ui.leader.isleader;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;

public class IsLeaderDelegate_ViewBinding implements Unbinder {
    private IsLeaderDelegate target;

    private View clickedView;

    @UiThread
    public IsLeaderDelegate_ViewBinding(IsLeaderDelegate target, View source) {
        this.target = target;

        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // Looked up once and used both for the field and as the click source, so the listener and
        // the field refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        clickedView = view;
        // DebouncingOnClickListener ignores clicks that follow the first one in quick succession,
        // so a double tap opens the route once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IsLeaderDelegate target = this.target;
        // A second unbind fails here instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopBg = null;
        target.title = null;
        target.tvContract = null;
        target.topBar = null;
        target.recyclerView = null;
        target.emptyLayout = null;

        // Removing the listener stops the view from keeping a reference to the delegate after
        // unbinding.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
