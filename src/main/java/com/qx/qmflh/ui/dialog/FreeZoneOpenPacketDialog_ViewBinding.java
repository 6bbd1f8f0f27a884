/*
 * Connects FreeZoneOpenPacketDialog's three view fields to the views in an inflated layout and
 * clears them again. The constructor looks up each id in source and casts it, throwing with the
 * quoted field name if the id is missing or has another type.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FreeZoneOpenPacketDialog_ViewBinding implements Unbinder {
  private FreeZoneOpenPacketDialog target;

  @UiThread
  public FreeZoneOpenPacketDialog_ViewBinding(FreeZoneOpenPacketDialog target, View source) {
    this.target = target;

    target.imgAdvance = Utils.findRequiredViewAsType(source, R.id.img_advance, "field 'imgAdvance'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneOpenPacketDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the views after unbinding.
    target.imgAdvance = null;
    target.tvConfirm = null;
    target.tvAmount = null;
  }
}
