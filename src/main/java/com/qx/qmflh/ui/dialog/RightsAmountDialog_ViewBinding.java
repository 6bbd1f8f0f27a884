/*
 * Binds the six view fields of RightsAmountDialog from an inflated layout by id and type. unbind
 * clears the dialog reference first and then all six fields; a second unbind throws
 * IllegalStateException.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsAmountDialog_ViewBinding implements Unbinder {
    private RightsAmountDialog target;

    /**
     * Each lookup requires the id to exist in source with the stated type; the quoted name only
     * labels the field in the failure message.
     */
    @UiThread
    public RightsAmountDialog_ViewBinding(RightsAmountDialog target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
        target.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", TextView.class);
        target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightsAmountDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.tvContent = null;
        target.tvContent2 = null;
        target.btLeft = null;
        target.btRight = null;
        target.tvTips = null;
    }
}
