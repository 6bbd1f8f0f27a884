/*
 * Binds FreeZonePacketStartDialog's six view fields from a layout root by id and releases them in
 * unbind. Each lookup casts to the declared type and throws, naming the field, if the id is absent
 * or the type differs. The layout must therefore contain all six ids.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qx.qmflh.R;

public class FreeZonePacketStartDialog_ViewBinding implements Unbinder {
  private FreeZonePacketStartDialog target;

  @UiThread
  public FreeZonePacketStartDialog_ViewBinding(FreeZonePacketStartDialog target, View source) {
    this.target = target;

    // If one lookup throws, the constructor stops there: fields already assigned stay set and
    // later ones stay null.
    target.llTextBox = Utils.findRequiredViewAsType(source, R.id.ll_text_box, "field 'llTextBox'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.use = Utils.findRequiredViewAsType(source, R.id.use, "field 'use'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.packet_num, "field 'num'", TextView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_lottery, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZonePacketStartDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's hold on the views; the dialog must not use them
    // after unbinding.
    target.llTextBox = null;
    target.tvTotal = null;
    target.use = null;
    target.num = null;
    target.ll_button = null;
    target.lottieAnimationView = null;
  }
}
