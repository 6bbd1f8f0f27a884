/*
 * Links RebateOrderPopupWindow's bound fields to views found in its inflated layout and routes
 * taps on the cancel view to onViewClicked; unbind reverses both.
 */
package com.qx.qmflh.ui.view.popup;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.DispatchEventRecyclerView;

public class RebateOrderPopupWindow_ViewBinding implements Unbinder {
    private RebateOrderPopupWindow target;

    private View cancelView;

    @UiThread
    public RebateOrderPopupWindow_ViewBinding(final RebateOrderPopupWindow target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent or the view has another type, naming the
        // field in the message.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", DispatchEventRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", RelativeLayout.class);
        cancelView = view;
        // The debouncing listener ignores rapid repeat clicks on cancel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RebateOrderPopupWindow target = this.target;
        // The target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.cancel = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
