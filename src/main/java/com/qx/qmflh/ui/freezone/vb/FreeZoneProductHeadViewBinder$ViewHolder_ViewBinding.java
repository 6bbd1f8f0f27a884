/*
 * Fills the thirteen view fields of a FreeZoneProductHeadViewBinder.ViewHolder from its inflated
 * header row, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * creates this object, so every field is set before onBindViewHolder reads it.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.segment.SegmentedBarView;

public class FreeZoneProductHeadViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FreeZoneProductHeadViewBinder.ViewHolder target;

  @UiThread
  public FreeZoneProductHeadViewBinder$ViewHolder_ViewBinding(
      FreeZoneProductHeadViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the requested class. A layout change that drops or retypes one of these views
    // therefore fails when the row is bound, not on first use.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_num, "field 'tvTotal'", TextView.class);
    target.tvTotalBack = Utils.findRequiredViewAsType(source, R.id.tv_back_money_title, "field 'tvTotalBack'", TextView.class);
    target.tvAlreadyBack = Utils.findRequiredViewAsType(source, R.id.tv_already_back_money, "field 'tvAlreadyBack'", TextView.class);
    target.tvNoEffect = Utils.findRequiredViewAsType(source, R.id.tv_no_effect_money, "field 'tvNoEffect'", TextView.class);
    target.tvWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_get_money, "field 'tvWaitMoney'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days_title, "field 'tvDays'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvToAmount = Utils.findRequiredViewAsType(source, R.id.iv_already_arrived_money_num, "field 'tvToAmount'", TextView.class);
    target.scaleProgressView = Utils.findRequiredViewAsType(source, R.id.pb_money, "field 'scaleProgressView'", SegmentedBarView.class);
    target.rvRedPackage = Utils.findRequiredViewAsType(source, R.id.rv_red_package, "field 'rvRedPackage'", RecyclerView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.tv_activity_rule, "field 'rule'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.tv_my_order_list, "field 'order'", TextView.class);
    target.getMoney = Utils.findRequiredViewAsType(source, R.id.get_money, "field 'getMoney'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FreeZoneProductHeadViewBinder.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once unbinding is done.
    target.tvTotal = null;
    target.tvTotalBack = null;
    target.tvAlreadyBack = null;
    target.tvNoEffect = null;
    target.tvWaitMoney = null;
    target.tvDays = null;
    target.tvTips = null;
    target.tvToAmount = null;
    target.scaleProgressView = null;
    target.rvRedPackage = null;
    target.rule = null;
    target.order = null;
    target.getMoney = null;
  }
}
