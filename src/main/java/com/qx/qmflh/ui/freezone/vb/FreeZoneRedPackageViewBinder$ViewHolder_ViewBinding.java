/*
 * Connects the free-zone red packet item holder to its inflated row: the constructor looks up six
 * views by id, casts each to the holder field's type and stores it, and unbind() later releases
 * them. The two calls pair up for each holder, and the binding keeps the holder only until
 * unbind() runs.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.NonStopCountDownView;

public class FreeZoneRedPackageViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FreeZoneRedPackageViewBinder.ViewHolder target;

  @UiThread
  public FreeZoneRedPackageViewBinder$ViewHolder_ViewBinding(
      FreeZoneRedPackageViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails immediately with an exception naming the field if the layout lacks the id
    // or the view has another type. A broken layout therefore shows up on the first inflate, not
    // later at bind time.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_countdown, "field 'countdownView'", NonStopCountDownView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'tvDays'", TextView.class);
    target.moneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'moneyUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneRedPackageViewBinder.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.countdownView = null;
    target.tvDays = null;
    target.moneyUnit = null;
  }
}
