/*
 * Looks up the ten views of ClipBoardResultDialog by resource id, assigns them to its
 * package-private fields and later sets them to null. findRequiredViewAsType fails when an id is
 * absent or the view has another type, and its message names the field, so the layout must contain
 * every id listed here. No click handling is set here; the dialog attaches its own listeners in
 * renderGoods.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class ClipBoardResultDialog_ViewBinding implements Unbinder {
  private ClipBoardResultDialog target;

  @UiThread
  public ClipBoardResultDialog_ViewBinding(ClipBoardResultDialog target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipBoardResultDialog_ViewBinding(ClipBoardResultDialog target, View source) {
    this.target = target;

    target.couponDiscount = Utils.findRequiredViewAsType(source, R.id.couponDiscount, "field 'couponDiscount'", TextView.class);
    target.goodsimg =
        Utils.findRequiredViewAsType(source, R.id.goodsimg, "field 'goodsimg'", RoundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvprice = Utils.findRequiredViewAsType(source, R.id.tvprice, "field 'tvprice'", TextView.class);
    target.tvoldprice = Utils.findRequiredViewAsType(source, R.id.tvoldprice, "field 'tvoldprice'", TextView.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", TextView.class);
    target.fanXian = Utils.findRequiredViewAsType(source, R.id.fan_xian, "field 'fanXian'", TextView.class);
    // go and cancel are bound only as fields. Their listeners come from renderGoods, not from this
    // binding.
    target.go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'go'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
    target.redPackageStatus = Utils.findRequiredViewAsType(source, R.id.tv_new_red_packet, "field 'redPackageStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipBoardResultDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponDiscount = null;
    target.goodsimg = null;
    target.title = null;
    target.tvprice = null;
    target.tvoldprice = null;
    target.vipMark = null;
    target.fanXian = null;
    target.go = null;
    target.cancel = null;
    target.redPackageStatus = null;
  }
}
