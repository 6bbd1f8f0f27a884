/*
 * Fills the four view fields of an OrderItemViewBinder.ViewHolder from its item view, and clears
 * them again on unbind. The constructor looks up each view by id and type, so the row layout must
 * contain all four with matching classes. Unbind can run only once per binding.
 */
package com.qx.qmflh.ui.pw.orc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class OrderItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderItemViewBinder.ViewHolder target;

  /**
   * Each lookup fails with an error naming the field if its id is absent from the source view or
   * its view has a different type.
   */
  @UiThread
  public OrderItemViewBinder$ViewHolder_ViewBinding(OrderItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.productLogo = Utils.findRequiredViewAsType(source, R.id.product_logo, "field 'productLogo'", RoundImageView.class);
    target.rightPrice = Utils.findRequiredViewAsType(source, R.id.right_price, "field 'rightPrice'", TextView.class);
    target.hit = Utils.findRequiredViewAsType(source, R.id.hit, "field 'hit'", TextView.class);
    target.totalFan = Utils.findRequiredViewAsType(source, R.id.totalFan, "field 'totalFan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItemViewBinder.ViewHolder target = this.target;
    // A second call finds target already null and throws here, because the line below clears it
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productLogo = null;
    target.rightPrice = null;
    target.hit = null;
    target.totalFan = null;
  }
}
