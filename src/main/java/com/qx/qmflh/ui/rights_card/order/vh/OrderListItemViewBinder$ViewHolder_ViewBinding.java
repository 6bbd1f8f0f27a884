/*
 * Connects OrderListItemViewBinder.ViewHolder to its row views. The constructor looks up the badge
 * text, icon and name views by id in the inflated row and stores them in the holder, and unbind
 * clears them again.
 */
package com.qx.qmflh.ui.rights_card.order.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class OrderListItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private OrderListItemViewBinder.ViewHolder target;

  @UiThread
  public OrderListItemViewBinder$ViewHolder_ViewBinding(OrderListItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.circleTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'circleTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListItemViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleTextView = null;
    target.imageView = null;
    target.tvOrderName = null;
  }
}
