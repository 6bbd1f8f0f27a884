/*
 * Wires the two views of CouponDetailImgInfoBinder.ViewHolder: the constructor looks each one up
 * by id in the source view and stores it in the holder, and unbind nulls them again.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

/**
 * Unbinder
 */
public class CouponDetailImgInfoBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponDetailImgInfoBinder.ViewHolder target;

  @UiThread
  public CouponDetailImgInfoBinder$ViewHolder_ViewBinding(CouponDetailImgInfoBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView, and names the field in the
    // message.
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
    target.llImgDetailTitle = Utils.findRequiredViewAsType(source, R.id.ll_img_detail_title, "field 'llImgDetailTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailImgInfoBinder.ViewHolder target = this.target;
    if (target == null) {
      // A second unbind, after target has been cleared, fails here instead of passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.imgDetail = null;
    target.llImgDetailTitle = null;
  }
}
