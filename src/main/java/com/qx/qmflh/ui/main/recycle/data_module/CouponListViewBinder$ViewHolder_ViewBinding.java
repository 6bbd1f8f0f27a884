/*
 * ButterKnife binding for CouponListViewBinder.ViewHolder. The constructor looks up each view by
 * id in the item layout and writes it into the holder's package-private fields, and unbind clears
 * them again. Each is meant to run once, in that order.
 */
package com.qx.qmflh.ui.main.recycle.data_module;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class CouponListViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponListViewBinder.ViewHolder target;

  @UiThread
  public CouponListViewBinder$ViewHolder_ViewBinding(CouponListViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so the layout ids and the field types must stay in step.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'imageView'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.old = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'old'", TextView.class);
    target.now = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'now'", TextView.class);
    target.getPrice = Utils.findRequiredViewAsType(source, R.id.tv_get_price, "field 'getPrice'", TextView.class);
    target.sellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_number, "field 'sellNum'", TextView.class);
    target.goBuy = Utils.findRequiredViewAsType(source, R.id.tv_go_buy, "field 'goBuy'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListViewBinder.ViewHolder target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the holder outlive its views without keeping them
    // reachable.
    target.llContent = null;
    target.imageView = null;
    target.tvTitle = null;
    target.old = null;
    target.now = null;
    target.getPrice = null;
    target.sellNum = null;
    target.goBuy = null;
    target.tag = null;
  }
}
