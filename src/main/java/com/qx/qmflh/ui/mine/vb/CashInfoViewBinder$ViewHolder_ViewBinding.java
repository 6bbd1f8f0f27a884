/*
 * Connects the eight TextView fields of CashInfoViewBinder.ViewHolder to views found by id in the
 * item layout, and unbind clears all of those references. Construction must come before unbind,
 * and a second unbind throws because target is cleared on the first.
 */
package com.qx.qmflh.ui.mine.vb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class CashInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CashInfoViewBinder.ViewHolder target;

  @UiThread
  public CashInfoViewBinder$ViewHolder_ViewBinding(CashInfoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist and to be a TextView. Otherwise it throws, and the message
    // names the holder field, so the failing view can be told apart.
    target.flage = Utils.findRequiredViewAsType(source, R.id.flage, "field 'flage'", TextView.class);
    target.tiXianFlag = Utils.findRequiredViewAsType(source, R.id.ti_xian_flag, "field 'tiXianFlag'", TextView.class);
    target.tvAccessAmount = Utils.findRequiredViewAsType(source, R.id.tv_access_amount, "field 'tvAccessAmount'", TextView.class);
    target.tiXian = Utils.findRequiredViewAsType(source, R.id.ti_xian, "field 'tiXian'", TextView.class);
    target.myCin = Utils.findRequiredViewAsType(source, R.id.my_cin, "field 'myCin'", TextView.class);
    target.cinCount = Utils.findRequiredViewAsType(source, R.id.cin_count, "field 'cinCount'", TextView.class);
    target.ableTiXian = Utils.findRequiredViewAsType(source, R.id.ableTiXian, "field 'ableTiXian'", TextView.class);
    target.waitAccessAcount = Utils.findRequiredViewAsType(source, R.id.waitAccessAcount, "field 'waitAccessAcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashInfoViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.flage = null;
    target.tiXianFlag = null;
    target.tvAccessAmount = null;
    target.tiXian = null;
    target.myCin = null;
    target.cinCount = null;
    target.ableTiXian = null;
    target.waitAccessAcount = null;
  }
}
