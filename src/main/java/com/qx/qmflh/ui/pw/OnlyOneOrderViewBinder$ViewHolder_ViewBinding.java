/*
 * Looks up the ten views of the single-order row by id in the source view and assigns them to the
 * OnlyOneOrderViewBinder.ViewHolder fields. Each lookup throws if its view is missing or is not of
 * the expected type, so the layout must contain every id. unbind nulls the same ten fields, and
 * the target is cleared first so the binding can be undone only once.
 */
package com.qx.qmflh.ui.pw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class OnlyOneOrderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OnlyOneOrderViewBinder.ViewHolder target;

  @UiThread
  public OnlyOneOrderViewBinder$ViewHolder_ViewBinding(OnlyOneOrderViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.orderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'orderType'", TextView.class);
    // The product image is the only field typed as the app's RoundImageView; every other field is
    // a TextView.
    target.productLogo = Utils.findRequiredViewAsType(source, R.id.product_logo, "field 'productLogo'", RoundImageView.class);
    target.fanOrderType = Utils.findRequiredViewAsType(source, R.id.fanOrderType, "field 'fanOrderType'", TextView.class);
    target.rightPrice = Utils.findRequiredViewAsType(source, R.id.right_price, "field 'rightPrice'", TextView.class);
    target.totalFan = Utils.findRequiredViewAsType(source, R.id.totalFan, "field 'totalFan'", TextView.class);
    target.hit = Utils.findRequiredViewAsType(source, R.id.hit, "field 'hit'", TextView.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
    target.lookVip = Utils.findRequiredViewAsType(source, R.id.lookVip, "field 'lookVip'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.atOnceOpen = Utils.findRequiredViewAsType(source, R.id.atOnceOpen, "field 'atOnceOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyOneOrderViewBinder.ViewHolder target = this.target;
    // Throws on a repeated unbind because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the holder stops referring to views of a released layout.
    target.orderType = null;
    target.productLogo = null;
    target.fanOrderType = null;
    target.rightPrice = null;
    target.totalFan = null;
    target.hit = null;
    target.lookDetail = null;
    target.lookVip = null;
    target.desc = null;
    target.atOnceOpen = null;
  }
}
