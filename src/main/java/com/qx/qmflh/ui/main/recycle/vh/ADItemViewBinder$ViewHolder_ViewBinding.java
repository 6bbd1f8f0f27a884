/*
 * Binds ADItemViewBinder.ViewHolder's imageView to the iv_main_tab_ad_item view under source,
 * throwing if that view is missing or not an ImageView. unbind clears the field and the target.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class ADItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ADItemViewBinder.ViewHolder target;

  @UiThread
  public ADItemViewBinder$ViewHolder_ViewBinding(ADItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_ad_item, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADItemViewBinder.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
