/*
 * Finds the iv image view and the title, sub_title and tag text views in a grid cell and stores
 * them in the holder; unbind sets all four back to null.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsVipItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private RightsVipItemViewBinder.ViewHolder target;

    @UiThread
    public RightsVipItemViewBinder$ViewHolder_ViewBinding(RightsVipItemViewBinder.ViewHolder target,
                                                          View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field \'imageView\'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field \'subTitle\'", TextView.class);
        // The binder later casts the tag's layout params to FrameLayout.LayoutParams, so in the
        // layout the tag must be a direct child of a FrameLayout.
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field \'tag\'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RightsVipItemViewBinder.ViewHolder target = this.target;
        // The first call clears target, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.title = null;
        target.subTitle = null;
        target.tag = null;
    }
}
