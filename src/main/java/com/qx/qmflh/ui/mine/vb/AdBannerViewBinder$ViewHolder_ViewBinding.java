/*
 * Connects AdBannerViewBinder.ViewHolder's img field to the ImageView with id img in the given
 * item view, and unbind releases that reference.
 */
package com.qx.qmflh.ui.mine.vb;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class AdBannerViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private AdBannerViewBinder.ViewHolder target;

  @UiThread
  public AdBannerViewBinder$ViewHolder_ViewBinding(AdBannerViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with a message naming field 'img' if the view has no such id or the view found is not
    // an ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdBannerViewBinder.ViewHolder target = this.target;
    // target is nulled on the first call, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
