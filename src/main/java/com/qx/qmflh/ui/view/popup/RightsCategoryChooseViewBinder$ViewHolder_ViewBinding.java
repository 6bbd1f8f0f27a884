/*
 * Assigns the item holder's tvPhone field from the tv_name TextView of its row layout, failing if
 * that view is missing or has another type; unbind clears it again.
 */
package com.qx.qmflh.ui.view.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsCategoryChooseViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private RightsCategoryChooseViewBinder.ViewHolder target;

    @UiThread
    public RightsCategoryChooseViewBinder$ViewHolder_ViewBinding(RightsCategoryChooseViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightsCategoryChooseViewBinder.ViewHolder target = this.target;
        // Only one unbind is allowed; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
    }
}
