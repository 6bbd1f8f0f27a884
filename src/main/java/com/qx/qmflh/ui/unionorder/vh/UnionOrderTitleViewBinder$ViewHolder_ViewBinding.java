/*
 * Binds the six views of a product-title holder to its fields: logo, title, official price, spec,
 * sale-price label and sale-price number. It clears them all on unbind. Each view is looked up by
 * id in the source view, and a missing or mistyped view fails at once.
 */
package com.qx.qmflh.ui.unionorder.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class UnionOrderTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private UnionOrderTitleViewBinder.ViewHolder target;

  @UiThread
  public UnionOrderTitleViewBinder$ViewHolder_ViewBinding(
      UnionOrderTitleViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when that lookup fails.
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.officialPrice = Utils.findRequiredViewAsType(source, R.id.tv_official_price, "field 'officialPrice'", TextView.class);
    target.standard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'standard'", TextView.class);
    target.getPrice = Utils.findRequiredViewAsType(source, R.id.tv_get_price, "field 'getPrice'", TextView.class);
    target.getPriceNum = Utils.findRequiredViewAsType(source, R.id.tv_get_price_num, "field 'getPriceNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionOrderTitleViewBinder.ViewHolder target = this.target;
    // A repeated unbind throws instead of clearing a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.officialPrice = null;
    target.standard = null;
    target.getPrice = null;
    target.getPriceNum = null;
  }
}
