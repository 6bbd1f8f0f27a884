/*
 * Looks up the five views of the order notification row by id and assigns them to the
 * OrderNotificationViewBinder.ViewHolder fields. Each lookup throws if its view is missing or has
 * the wrong type. unbind nulls the same fields once and throws on any later call, because target
 * is cleared first.
 */
package com.qx.qmflh.ui.pw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class OrderNotificationViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderNotificationViewBinder.ViewHolder target;

  @UiThread
  public OrderNotificationViewBinder$ViewHolder_ViewBinding(
      OrderNotificationViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The nested list that shows each order as its own row.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.atOnceOpen = Utils.findRequiredViewAsType(source, R.id.atOnceOpen, "field 'atOnceOpen'", TextView.class);
    target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vipDesc, "field 'vipDesc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNotificationViewBinder.ViewHolder target = this.target;
    // target is already null after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lookDetail = null;
    target.desc = null;
    target.atOnceOpen = null;
    target.vipDesc = null;
  }
}
