/*
 * Connects the three text views of a shop list item to a ShopListViewBinder.ViewHolder by resource
 * id, checking each view's type. Unbind nulls those fields, and a second call throws
 * IllegalStateException.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class ShopListViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ShopListViewBinder.ViewHolder target;

  /**
   * A source view that lacks tv_name, tv_address or tv_distance, or holds a view that is not a
   * TextView under one of them, fails here, and the quoted field name goes into the error.
   */
  @UiThread
  public ShopListViewBinder$ViewHolder_ViewBinding(ShopListViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later unbind sees null and throws.
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}
