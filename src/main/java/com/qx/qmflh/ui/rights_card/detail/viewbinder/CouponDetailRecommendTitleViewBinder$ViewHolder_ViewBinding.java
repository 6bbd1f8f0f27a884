/*
 * Binds the single title view of a recommendation title row's ViewHolder by id and clears it on
 * unbind. It fails if the id is missing, if the view has the wrong type, or if unbind runs twice.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class CouponDetailRecommendTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponDetailRecommendTitleViewBinder.ViewHolder target;

  @UiThread
  public CouponDetailRecommendTitleViewBinder$ViewHolder_ViewBinding(
      CouponDetailRecommendTitleViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailRecommendTitleViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.tvTitle = null;
  }
}
