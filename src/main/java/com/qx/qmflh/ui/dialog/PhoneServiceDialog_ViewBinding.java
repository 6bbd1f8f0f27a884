/*
 * Connects the four view fields of PhoneServiceDialog to views inside a given layout root, and
 * clears them again. The constructor looks up each id through ButterKnife's Utils, which fails
 * when a view is missing or has the wrong type. unbind nulls the same fields so the dialog no
 * longer holds the views, and it refuses to run twice.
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

public class PhoneServiceDialog_ViewBinding implements Unbinder {
  private PhoneServiceDialog target;

  @UiThread
  public PhoneServiceDialog_ViewBinding(PhoneServiceDialog target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneServiceDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.tvCancel = null;
  }
}
