/*
 * Binds the five view fields of RightsRechargeConfirmDialog from an inflated layout and releases
 * them on unbind.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsRechargeConfirmDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; a second call finds it null and throws
     * IllegalStateException.
     */
    private RightsRechargeConfirmDialog target;

    /**
     * Throws when an id is missing from source or belongs to a view of another type; the Button
     * and ImageView fields are checked the same way.
     */
    @UiThread
    public RightsRechargeConfirmDialog_ViewBinding(RightsRechargeConfirmDialog target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightsRechargeConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.tvAccount = null;
        target.tvProduct = null;
        target.btConfirm = null;
        target.imgClose = null;
    }
}
