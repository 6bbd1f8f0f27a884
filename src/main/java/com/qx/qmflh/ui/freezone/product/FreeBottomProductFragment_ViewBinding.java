/*
 * Binds and clears the RecyclerView field of FreeBottomProductFragment, looking the view up by id
 * in the inflated root.
 */
package com.qx.qmflh.ui.freezone.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.recycle.ScrollRecycleView;

public class FreeBottomProductFragment_ViewBinding implements Unbinder {
  private FreeBottomProductFragment target;

  @UiThread
  public FreeBottomProductFragment_ViewBinding(FreeBottomProductFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_free_zone_bottom, "field 'recyclerView'", ScrollRecycleView.class);
  }

  /**
   * Throws if called twice. Otherwise it forgets the target and nulls the bound field so the
   * fragment no longer refers to the view.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreeBottomProductFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
