/*
 * Connects RightsOrderListViewBinder.ViewHolder to the section title and the nested RecyclerView,
 * both found by id in the inflated section. unbind drops both references, and a second call throws
 * because target is already cleared.
 */
package com.qx.qmflh.ui.rights_card.order.vh;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsOrderListViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RightsOrderListViewBinder.ViewHolder target;

  @UiThread
  public RightsOrderListViewBinder$ViewHolder_ViewBinding(RightsOrderListViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Fails at once if the layout lacks this id or holds a view there that is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rights_order_item, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsOrderListViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
  }
}
