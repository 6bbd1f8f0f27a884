/*
 * Fills the six view fields of a product row's ViewHolder from the inflated row view and nulls
 * them on unbind. Each lookup goes through findRequiredViewAsType. A layout that lacks one of the
 * ids, or holds a view of another class there, therefore fails while the holder is being built
 * rather than later when rows are bound.
 */
package com.qx.qmflh.ui.rights_card.category.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class RightsCategoryFooterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightsCategoryFooterAdapter.ViewHolder target;

  @UiThread
  public RightsCategoryFooterAdapter$ViewHolder_ViewBinding(
      RightsCategoryFooterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'imageView'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rights_title, "field 'tvTitle'", TextView.class);
    target.tvDePrice = Utils.findRequiredViewAsType(source, R.id.tv_rights_de_price, "field 'tvDePrice'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rights_fuhao, "field 'tvRmb'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_rights_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_rights_old_price, "field 'tvOldPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsCategoryFooterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the null check above and
    // throw, so each binding is released once.
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvDePrice = null;
    target.tvRmb = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
  }
}
