/*
 * Looks up the logo, title and sell views of a PowerItemViewBinder.ViewHolder by id and assigns
 * them to its fields; unbind later nulls them. A missing id or wrong view type makes the
 * constructor throw, and a second unbind throws IllegalStateException because the first call
 * clears the holder reference.
 */
package com.qx.qmflh.ui.search.fragment.vb.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class PowerItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PowerItemViewBinder.ViewHolder holder;

  @UiThread
  public PowerItemViewBinder$ViewHolder_ViewBinding(PowerItemViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.sell = Utils.findRequiredViewAsType(source, R.id.sell, "field 'sell'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerItemViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.logo = null;
    holder.title = null;
    holder.sell = null;
  }
}
