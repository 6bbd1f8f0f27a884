/*
 * Wires the four views of a SpecialPowerViewBinder.ViewHolder from its item layout and releases
 * them again. The constructor finds each view by id in source and stores it in the holder's
 * package-private fields, and unbind nulls those fields and its own reference.
 */
package com.qx.qmflh.ui.search.fragment.vb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class SpecialPowerViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private SpecialPowerViewBinder.ViewHolder holder;

  @UiThread
  public SpecialPowerViewBinder$ViewHolder_ViewBinding(SpecialPowerViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout missing any of these four ids breaks holder creation.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    holder.lookLl = Utils.findRequiredViewAsType(source, R.id.look_ll, "field 'lookLl'", LinearLayout.class);
    holder.upOrDown = Utils.findRequiredViewAsType(source, R.id.upOrDown, "field 'upOrDown'", TextView.class);
    holder.arrow_iv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrow_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialPowerViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields is what makes a second unbind call reach the
    // IllegalStateException above.
    this.holder = null;

    holder.recyclerView = null;
    holder.lookLl = null;
    holder.upOrDown = null;
    holder.arrow_iv = null;
  }
}
