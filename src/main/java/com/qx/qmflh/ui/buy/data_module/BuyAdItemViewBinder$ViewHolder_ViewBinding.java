/*
 * Binds and releases the one image view of BuyAdItemViewBinder.ViewHolder. The constructor looks
 * up iv_buy_ad_item in the row and stores it as a RoundImageView, throwing an exception if that
 * view is missing or of another type.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class BuyAdItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuyAdItemViewBinder.ViewHolder target;

  @UiThread
  public BuyAdItemViewBinder$ViewHolder_ViewBinding(BuyAdItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_buy_ad_item, "field 'imageView'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyAdItemViewBinder.ViewHolder target = this.target;
    // target is cleared before the field is nulled, so a second unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
