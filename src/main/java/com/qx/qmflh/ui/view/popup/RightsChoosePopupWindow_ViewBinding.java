/*
 * Assigns RightsChoosePopupWindow's recyclerView from rv_content as a RecyclerView and outSide
 * from touch_outside as a plain View, failing if either is missing; unbind clears both.
 */
package com.qx.qmflh.ui.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsChoosePopupWindow_ViewBinding implements Unbinder {
    private RightsChoosePopupWindow target;

    @UiThread
    public RightsChoosePopupWindow_ViewBinding(RightsChoosePopupWindow target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
        target.outSide = Utils.findRequiredView(source, R.id.touch_outside, "field 'outSide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RightsChoosePopupWindow target = this.target;
        // The target is cleared first, so a second unbind throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.outSide = null;
    }
}
