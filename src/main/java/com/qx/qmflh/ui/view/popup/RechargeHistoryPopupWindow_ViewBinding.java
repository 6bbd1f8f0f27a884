/*
 * Assigns RechargeHistoryPopupWindow's recyclerView from the rv_content view of its layout,
 * throwing if that view is missing or not a RecyclerView; unbind clears the field.
 */
package com.qx.qmflh.ui.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RechargeHistoryPopupWindow_ViewBinding implements Unbinder {
    private RechargeHistoryPopupWindow target;

    @UiThread
    public RechargeHistoryPopupWindow_ViewBinding(RechargeHistoryPopupWindow target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeHistoryPopupWindow target = this.target;
        // Only one unbind is allowed; the target is cleared first, so a later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
