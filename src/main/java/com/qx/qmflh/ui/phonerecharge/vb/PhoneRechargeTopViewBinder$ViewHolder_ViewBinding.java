/*
 * Connects a PhoneRechargeTopViewBinder.ViewHolder to the top item layout. The constructor looks
 * up twelve views by id in source, including the phone input as a QxEditText, and assigns them to
 * the holder's fields. unbind sets all twelve fields back to null. The binding holds the holder
 * only between these two calls.
 */
package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.QxEditText;

public class PhoneRechargeTopViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PhoneRechargeTopViewBinder.ViewHolder target;

  @UiThread
  public PhoneRechargeTopViewBinder$ViewHolder_ViewBinding(
      PhoneRechargeTopViewBinder.ViewHolder target, View source) {
    this.target = target;
    // Ids and field names differ in places: et_input fills etPhone and tv_act_count_down fills
    // tvCountDown. The quoted field name is what the exception reports if a lookup fails.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etPhone'", QxEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvFastTitle = Utils.findRequiredViewAsType(source, R.id.tv_fast_title, "field 'tvFastTitle'", TextView.class);
    target.tvLeftTips = Utils.findRequiredViewAsType(source, R.id.tv_left_tips, "field 'tvLeftTips'", TextView.class);
    target.tvRightTips = Utils.findRequiredViewAsType(source, R.id.tv_right_tips, "field 'tvRightTips'", TextView.class);
    target.inputBox = Utils.findRequiredViewAsType(source, R.id.cl_input_box, "field 'inputBox'", ConstraintLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_act_count_down, "field 'tvCountDown'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvActDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_desc, "field 'tvActDesc'", TextView.class);
    target.imgAct = Utils.findRequiredViewAsType(source, R.id.img_act, "field 'imgAct'", ImageView.class);
    // view_act_bg is requested as a ConstraintLayout, so the layout must declare it with that type
    // or the lookup throws.
    target.viewActBg = Utils.findRequiredViewAsType(source, R.id.view_act_bg, "field 'viewActBg'", ConstraintLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeTopViewBinder.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of touching a
    // holder that was already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPhone = null;
    target.tvHint = null;
    target.tvFastTitle = null;
    target.tvLeftTips = null;
    target.tvRightTips = null;
    target.inputBox = null;
    target.tvCountDown = null;
    target.tvAmount = null;
    target.tvActDesc = null;
    target.imgAct = null;
    target.viewActBg = null;
    target.imgDelete = null;
  }
}
