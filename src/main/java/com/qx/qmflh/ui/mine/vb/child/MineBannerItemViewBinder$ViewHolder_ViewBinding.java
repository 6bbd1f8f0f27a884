/*
 * Connects a MineBannerItemViewBinder.ViewHolder to its inflated cell. The constructor fills the
 * logo image, the name text and the count badge by id, and unbind nulls all three so the holder
 * stops referencing the views. A second unbind throws IllegalStateException.
 */
package com.qx.qmflh.ui.mine.vb.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class MineBannerItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private MineBannerItemViewBinder.ViewHolder target;

  @UiThread
  public MineBannerItemViewBinder$ViewHolder_ViewBinding(MineBannerItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.bannerLogo = Utils.findRequiredViewAsType(source, R.id.banner_logo, "field 'bannerLogo'", ImageView.class);
    target.bannerName = Utils.findRequiredViewAsType(source, R.id.banner_name, "field 'bannerName'", TextView.class);
    // The field redPoint comes from id tv_circle, the same id given in the holder's @BindView.
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'redPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBannerItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLogo = null;
    target.bannerName = null;
    target.redPoint = null;
  }
}
