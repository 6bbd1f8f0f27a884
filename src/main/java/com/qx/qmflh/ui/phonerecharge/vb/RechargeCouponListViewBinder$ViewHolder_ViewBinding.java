/*
 * Binds the two views of a coupon row, looked up by id in the source view, into the matching
 * RechargeCouponListViewBinder.ViewHolder fields, and throws if a view is missing or has the wrong
 * type. unbind clears those fields again and can run only once per binding.
 */
package com.qx.qmflh.ui.phonerecharge.vb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RechargeCouponListViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RechargeCouponListViewBinder.ViewHolder target;

  @UiThread
  public RechargeCouponListViewBinder$ViewHolder_ViewBinding(RechargeCouponListViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDeduct = Utils.findRequiredViewAsType(source, R.id.tv_deduct, "field 'tvDeduct'", TextView.class);
    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'imgChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCouponListViewBinder.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeduct = null;
    target.imgChecked = null;
  }
}
