/*
 * Binds the refresh layout, list and empty layout of FreeZoneProductDelegate from the inflated
 * root, and clears them again on unbind.
 */
package com.qx.qmflh.ui.freezone.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeZoneProductDelegate_ViewBinding implements Unbinder {
  private FreeZoneProductDelegate target;

  /**
   * Each lookup finds the view by id and casts it to the field's type. A view missing from the
   * layout makes binding throw, with the quoted field name in the message.
   */
  @UiThread
  public FreeZoneProductDelegate_ViewBinding(FreeZoneProductDelegate target, View source) {
    this.target = target;

    target.svFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'svFresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  /**
   * A second call throws. Otherwise the target is forgotten and all three fields are nulled, so
   * the delegate's null checks on svFresh and emptyLayout skip work after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreeZoneProductDelegate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.svFresh = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
