/*
 * Binds the rights banner holder's seven views from its inflated layout: the head container, the
 * four minute and second digit texts, and the two rule links. The constructor looks up and casts
 * each view by id, and unbind() clears them once.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FreeZoneRightsBannerViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FreeZoneRightsBannerViewBinder.ViewHolder target;

  @UiThread
  public FreeZoneRightsBannerViewBinder$ViewHolder_ViewBinding(
      FreeZoneRightsBannerViewBinder.ViewHolder target, View source) {
    this.target = target;

    // The head container is typed as LinearLayout, so the layout's ll_head_box must be a
    // LinearLayout or this call throws with the field name in its message.
    target.headList = Utils.findRequiredViewAsType(source, R.id.ll_head_box, "field 'headList'", LinearLayout.class);
    target.tvMinuteTens = Utils.findRequiredViewAsType(source, R.id.tv_minute_tens, "field 'tvMinuteTens'", TextView.class);
    target.tvMinuteOnes = Utils.findRequiredViewAsType(source, R.id.tv_minute_ones, "field 'tvMinuteOnes'", TextView.class);
    target.tvSecondTens = Utils.findRequiredViewAsType(source, R.id.tv_second_tens, "field 'tvSecondTens'", TextView.class);
    target.tvSecondOnes = Utils.findRequiredViewAsType(source, R.id.tv_second_ones, "field 'tvSecondOnes'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'rule'", TextView.class);
    target.tvCenterRule = Utils.findRequiredViewAsType(source, R.id.tv_center_rule, "field 'tvCenterRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneRightsBannerViewBinder.ViewHolder target = this.target;
    // A repeated unbind() throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headList = null;
    target.tvMinuteTens = null;
    target.tvMinuteOnes = null;
    target.tvSecondTens = null;
    target.tvSecondOnes = null;
    target.rule = null;
    target.tvCenterRule = null;
  }
}
