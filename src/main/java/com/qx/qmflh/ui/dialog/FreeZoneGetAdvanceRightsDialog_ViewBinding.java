/*
 * Binds FreeZoneGetAdvanceRightsDialog's five annotated view fields to views found by id in a
 * given root view, and clears them when unbind is called.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qx.qmflh.R;

public class FreeZoneGetAdvanceRightsDialog_ViewBinding implements Unbinder {
  private FreeZoneGetAdvanceRightsDialog target;

  @UiThread
  public FreeZoneGetAdvanceRightsDialog_ViewBinding(FreeZoneGetAdvanceRightsDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view
    // cannot be cast to the field's type.
    target.flResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'flResult'", FrameLayout.class);
    target.tvBtText = Utils.findRequiredViewAsType(source, R.id.tv_bt_text, "field 'tvBtText'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_lottery, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.flBuy = Utils.findRequiredViewAsType(source, R.id.fl_buy, "field 'flBuy'", FrameLayout.class);
    target.llLottieBox = Utils.findRequiredViewAsType(source, R.id.ll_lottie_box, "field 'llLottieBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneGetAdvanceRightsDialog target = this.target;
    // Taking and clearing target first means a second unbind throws rather than nulling the fields
    // of an already released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the dialog object lives on.
    target.flResult = null;
    target.tvBtText = null;
    target.lottieAnimationView = null;
    target.flBuy = null;
    target.llLottieBox = null;
  }
}
