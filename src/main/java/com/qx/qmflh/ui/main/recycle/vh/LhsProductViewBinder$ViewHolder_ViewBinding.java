/*
 * Looks up nine views of the LhsProductViewBinder holder by id inside the source view, casting
 * each to its field type. These are the banner, the location, more and no-city images, the city
 * and more labels, the two price labels and the title. unbind() sets all nine fields back to null,
 * and a second call throws IllegalStateException.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.LhsBanner;

public class LhsProductViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LhsProductViewBinder.ViewHolder target;

  @UiThread
  public LhsProductViewBinder$ViewHolder_ViewBinding(LhsProductViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or the view has another
    // type, so item_lhs_product must hold all nine views.
    target.myBanner = Utils.findRequiredViewAsType(source, R.id.lhs_banner, "field 'myBanner'", LhsBanner.class);
    target.iv_Location = Utils.findRequiredViewAsType(source, R.id.iv_lhs_location, "field 'iv_Location'", ImageView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'city'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_lhs_more, "field 'ivMore'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_lhs_more, "field 'tvMore'", TextView.class);
    target.iv_no_city = Utils.findRequiredViewAsType(source, R.id.iv_no_city, "field 'iv_no_city'", ImageView.class);
    target.tvprice = Utils.findRequiredViewAsType(source, R.id.tvprice, "field 'tvprice'", TextView.class);
    target.tvoldprice = Utils.findRequiredViewAsType(source, R.id.tvoldprice, "field 'tvoldprice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LhsProductViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees null and throws instead of
    // clearing twice.
    this.target = null;

    target.myBanner = null;
    target.iv_Location = null;
    target.city = null;
    target.ivMore = null;
    target.tvMore = null;
    target.iv_no_city = null;
    target.tvprice = null;
    target.tvoldprice = null;
    target.tvTitle = null;
  }
}
