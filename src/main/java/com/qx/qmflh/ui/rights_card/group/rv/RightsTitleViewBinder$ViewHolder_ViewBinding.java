/*
 * Connects the holder's textView field to the TextView with id title in a title row, and sets it
 * back to null on unbind.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private RightsTitleViewBinder.ViewHolder target;

    @UiThread
    public RightsTitleViewBinder$ViewHolder_ViewBinding(RightsTitleViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field \'textView\'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RightsTitleViewBinder.ViewHolder target = this.target;
        // The first unbind sets target to null, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
