/*
 * Butter Knife binding for MyOrderListDelegate: the constructor finds the title bar, list and
 * empty layout in the given root view and assigns them to the delegate's fields, and unbind sets
 * them back to null.
 */
package com.qx.qmflh.ui.rights_card.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

public class MyOrderListDelegate_ViewBinding implements Unbinder {
  private MyOrderListDelegate target;

  @UiThread
  public MyOrderListDelegate_ViewBinding(MyOrderListDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", QxTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_order, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListDelegate target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
