/*
 * Looks up the content cell's grid RecyclerView and banner ImageView in the inflated layout and
 * stores them on the holder, then clears them again on unbind. findRequiredViewAsType throws when
 * a view id is missing or the view has another type, so the layout and these fields must stay in
 * step.
 */
package com.qx.qmflh.ui.rights_card.recharge.viewbinder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsRechargeContentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RightsRechargeContentViewBinder.ViewHolder target;

  @UiThread
  public RightsRechargeContentViewBinder$ViewHolder_ViewBinding(
      RightsRechargeContentViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.img_banner_ad, "field 'bannerAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsRechargeContentViewBinder.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.bannerAd = null;
  }
}
