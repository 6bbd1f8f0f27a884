/*
 * Connects the holder's rv field to the RecyclerView with id rv inside the inflated row, and sets
 * that field back to null when unbind is called.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class BottomRightVipViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private BottomRightVipViewBinder.ViewHolder target;

    @UiThread
    public BottomRightVipViewBinder$ViewHolder_ViewBinding(BottomRightVipViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field \'rv\'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BottomRightVipViewBinder.ViewHolder target = this.target;
        // The first call sets target to null, so a second unbind throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
