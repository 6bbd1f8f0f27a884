/*
 * Connects a VipLegalRightViewBinder.ViewHolder to its inflated row. The constructor looks up the
 * nested RecyclerView by id and stores it in the holder, and unbind clears that reference; each
 * instance can be unbound only once.
 */
package com.qx.qmflh.ui.mine.vb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class VipLegalRightViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private VipLegalRightViewBinder.ViewHolder target;

  @UiThread
  public VipLegalRightViewBinder$ViewHolder_ViewBinding(VipLegalRightViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with IllegalStateException when the row layout lacks this id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLegalRightViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
