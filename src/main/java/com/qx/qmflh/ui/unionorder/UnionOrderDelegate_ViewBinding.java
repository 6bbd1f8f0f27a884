/*
 * Binds the delegate's annotated fields to views in its layout. The constructor looks up each view
 * by id in source and assigns it with ButterKnife's findRequiredViewAsType, which fails when a
 * view is missing or of the wrong type.
 */
package com.qx.qmflh.ui.unionorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

public class UnionOrderDelegate_ViewBinding implements Unbinder {
  private UnionOrderDelegate target;

  @UiThread
  public UnionOrderDelegate_ViewBinding(UnionOrderDelegate target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", QxTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_union_order, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
    target.goPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'goPay'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionOrderDelegate target = this.target;
    // unbind may run only once: the first call clears the target and nulls every bound field, and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvPrice = null;
    target.tvDikou = null;
    target.goPay = null;
    target.emptyLayout = null;
  }
}
