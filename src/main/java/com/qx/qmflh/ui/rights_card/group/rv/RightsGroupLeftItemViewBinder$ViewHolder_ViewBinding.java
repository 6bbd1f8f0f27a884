/*
 * Looks up the item_view RelativeLayout and the item_text TextView in the row view, stores both in
 * the holder, and sets both back to null on unbind.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsGroupLeftItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private RightsGroupLeftItemViewBinder.ViewHolder target;

    @UiThread
    public RightsGroupLeftItemViewBinder$ViewHolder_ViewBinding(RightsGroupLeftItemViewBinder.ViewHolder target,
                                                                View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or points to a view of another type,
        // so the row layout must keep both ids with these view types.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_view, "field \'relativeLayout\'", RelativeLayout.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.item_text, "field \'tv\'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RightsGroupLeftItemViewBinder.ViewHolder target = this.target;
        // The first call clears target, so unbinding a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;
        target.tv = null;
    }
}
