/*
 * Fills the recyclerView field of a MineBannerViewBinder.ViewHolder from the item view and clears
 * it again on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus _ViewBinding.
 */
package com.qx.qmflh.ui.mine.vb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class MineBannerViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MineBannerViewBinder.ViewHolder holder;

  @UiThread
  public MineBannerViewBinder$ViewHolder_ViewBinding(MineBannerViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBannerViewBinder.ViewHolder holder = this.holder;
    // unbind works once: a second call throws, because the first call has already nulled the
    // holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.recyclerView = null;
  }
}
