/*
 * Binds the rights list item holder's logo, tag, title, stock and price views from the inflated
 * row by id, and releases them once in unbind().
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class FreeZoneRightsListItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FreeZoneRightsListItemViewBinder.ViewHolder target;

  @UiThread
  public FreeZoneRightsListItemViewBinder$ViewHolder_ViewBinding(
      FreeZoneRightsListItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The logo must be a RoundImageView in the layout, otherwise the lookup throws and names
    // imgLogo.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'imgLogo'", RoundImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneRightsListItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tvTag = null;
    target.tvTitle = null;
    target.tvStock = null;
    target.tvPrice = null;
  }
}
