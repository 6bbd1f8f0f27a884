/*
 * Finds the holder's one RecyclerView field in the source view by id when constructed, and
 * unbind() sets that field back to null. Unbinding works only once, because the second call finds
 * no target and throws.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class KingKongItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private KingKongItemViewBinder.ViewHolder target;

  @UiThread
  public KingKongItemViewBinder$ViewHolder_ViewBinding(KingKongItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view there is not a RecyclerView; the quoted
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main_tab_knigkong_item, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KingKongItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
