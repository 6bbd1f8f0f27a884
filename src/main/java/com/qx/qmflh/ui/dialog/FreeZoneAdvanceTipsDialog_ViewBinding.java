/*
 * Connects FreeZoneAdvanceTipsDialog's six annotated view fields to views found by id in a root
 * view, and clears them again on unbind.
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

public class FreeZoneAdvanceTipsDialog_ViewBinding implements Unbinder {
  private FreeZoneAdvanceTipsDialog target;

  @UiThread
  public FreeZoneAdvanceTipsDialog_ViewBinding(FreeZoneAdvanceTipsDialog target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted field name
    // appears in the error raised when the view is missing or has another type.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.btLeft = Utils.findRequiredViewAsType(source, R.id.bt_left, "field 'btLeft'", TextView.class);
    target.btRight = Utils.findRequiredViewAsType(source, R.id.bt_right, "field 'btRight'", TextView.class);
    target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneAdvanceTipsDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice. The fields are
    // then nulled so the dialog keeps no references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.btLeft = null;
    target.btRight = null;
    target.tvDikou = null;
    target.tvFirst = null;
    target.tvThird = null;
  }
}
