/*
 * Connects a VipLegalItemViewBinder.ViewHolder to its inflated card. The constructor looks up six
 * views by id, two ImageViews for the background and logo and four TextViews, and stores each in
 * the holder. Unbind nulls all six and refuses a second call with IllegalStateException.
 */
package com.qx.qmflh.ui.mine.vb.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class VipLegalItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private VipLegalItemViewBinder.ViewHolder target;

  @UiThread
  public VipLegalItemViewBinder$ViewHolder_ViewBinding(VipLegalItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException if the card layout lacks the id or the view has
    // another type, so the layout must contain all six.
    target.bgVipLegal = Utils.findRequiredViewAsType(source, R.id.bg_vip_legal, "field 'bgVipLegal'", ImageView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.priceValue = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'priceValue'", TextView.class);
    // The id here is camelCase titleName, matching the holder's @BindView.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLegalItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgVipLegal = null;
    target.companyLogo = null;
    target.companyName = null;
    target.priceValue = null;
    target.titleName = null;
    target.desc = null;
  }
}
