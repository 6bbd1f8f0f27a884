/*
 * Binds the paged recycler view (rv) and the HIndicators strip (hIndicator) of
 * BuyKingKongItemViewBinder.ViewHolder, and nulls both on unbind. Each lookup throws an exception
 * naming the field if the view is absent or of another type.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.buy.view.HIndicators;

public class BuyKingKongItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuyKingKongItemViewBinder.ViewHolder target;

  @UiThread
  public BuyKingKongItemViewBinder$ViewHolder_ViewBinding(BuyKingKongItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.indicators = Utils.findRequiredViewAsType(source, R.id.hIndicator, "field 'indicators'", HIndicators.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyKingKongItemViewBinder.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.indicators = null;
  }
}
