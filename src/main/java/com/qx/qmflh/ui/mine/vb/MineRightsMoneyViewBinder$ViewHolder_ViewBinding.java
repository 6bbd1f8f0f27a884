/*
 * Looks up the eight views of a MineRightsMoneyViewBinder.ViewHolder by id, assigns them to its
 * fields, and nulls them all on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's class name plus _ViewBinding, so the field names and types here must match
 * the @BindView declarations.
 */
package com.qx.qmflh.ui.mine.vb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class MineRightsMoneyViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MineRightsMoneyViewBinder.ViewHolder holder;

  @UiThread
  public MineRightsMoneyViewBinder$ViewHolder_ViewBinding(MineRightsMoneyViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails at bind time if the layout lacks the id or the view has a different type;
    // the quoted string only names the field in that error message.
    holder.moneyNum = Utils.findRequiredViewAsType(source, R.id.tv_rights_money_num, "field 'moneyNum'", TextView.class);
    holder.clRightsBox = Utils.findRequiredViewAsType(source, R.id.cl_rights_box, "field 'clRightsBox'", ConstraintLayout.class);
    holder.flage = Utils.findRequiredViewAsType(source, R.id.flage, "field 'flage'", TextView.class);
    holder.tiXianFlag = Utils.findRequiredViewAsType(source, R.id.ti_xian_flag, "field 'tiXianFlag'", TextView.class);
    holder.tvAccessAmount = Utils.findRequiredViewAsType(source, R.id.tv_access_amount, "field 'tvAccessAmount'", TextView.class);
    holder.tiXian = Utils.findRequiredViewAsType(source, R.id.ti_xian, "field 'tiXian'", TextView.class);
    holder.ableTiXian = Utils.findRequiredViewAsType(source, R.id.ableTiXian, "field 'ableTiXian'", TextView.class);
    holder.waitAccessAcount = Utils.findRequiredViewAsType(source, R.id.waitAccessAcount, "field 'waitAccessAcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRightsMoneyViewBinder.ViewHolder holder = this.holder;
    // A second unbind throws, because the first one nulls the holder reference before it clears
    // the fields.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.moneyNum = null;
    holder.clRightsBox = null;
    holder.flage = null;
    holder.tiXianFlag = null;
    holder.tvAccessAmount = null;
    holder.tiXian = null;
    holder.ableTiXian = null;
    holder.waitAccessAcount = null;
  }
}
