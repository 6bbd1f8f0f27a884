/*
 * Fills and clears the ivHead and content fields of a VerticalBannerAdapter, following the
 * ButterKnife Unbinder pattern. The constructor finds both views in source, and unbind nulls them
 * once.
 */
package com.qx.qmflh.ui.leader.vb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class VerticalBannerAdapter_ViewBinding implements Unbinder {
    private VerticalBannerAdapter target;

    @UiThread
    public VerticalBannerAdapter_ViewBinding(VerticalBannerAdapter target, View source) {
        this.target = target;

        // Either lookup throws if its ID is missing from source or belongs to a view of another
        // type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalBannerAdapter target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.content = null;
    }
}
