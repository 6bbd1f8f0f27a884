/*
 * Connects a PhoneRechargeProductViewBinder.ViewHolder to its item layout. The constructor looks
 * up five views by id in source and stores them in the holder's fields, and unbind sets them back
 * to null. The binding keeps the holder only between these two calls.
 */
package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class PhoneRechargeProductViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PhoneRechargeProductViewBinder.ViewHolder target;

  @UiThread
  public PhoneRechargeProductViewBinder$ViewHolder_ViewBinding(
      PhoneRechargeProductViewBinder.ViewHolder target, View source) {
    this.target = target;
    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception naming the
    // quoted field when the id is missing or the view has another type.
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    target.tvFaceUnit = Utils.findRequiredViewAsType(source, R.id.tv_face_unit, "field 'tvFaceUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'tvDeduct'", TextView.class);
    target.contentBox = Utils.findRequiredViewAsType(source, R.id.cl_content_box, "field 'contentBox'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeProductViewBinder.ViewHolder target = this.target;
    // Clearing target first means a second unbind finds null and throws, so each binding can be
    // unbound at most once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvFace = null;
    target.tvFaceUnit = null;
    target.tvPrice = null;
    target.tvDeduct = null;
    target.contentBox = null;
  }
}
