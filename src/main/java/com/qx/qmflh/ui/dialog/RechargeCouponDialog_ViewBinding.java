/*
 * Connects the four view fields of RechargeCouponDialog to views inside a layout root: the root
 * container, the coupon RecyclerView, the buy text and the close image. Each lookup uses
 * ButterKnife's Utils.findRequiredViewAsType, which fails if the id is absent or the view has
 * another class. unbind nulls all four fields so the dialog no longer holds its views, and it can
 * only succeed once.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RechargeCouponDialog_ViewBinding implements Unbinder {
  private RechargeCouponDialog target;

  @UiThread
  public RechargeCouponDialog_ViewBinding(RechargeCouponDialog target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCouponDialog target = this.target;
    // Calling unbind again throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.recyclerView = null;
    target.tvBuy = null;
    target.imgClose = null;
  }
}
