/*
 * Binds FreeZoneFinishedDialog's btCenter field to the view with id bt_center in a given root, and
 * clears it on unbind. findRequiredViewAsType fails if that view is missing or is not a TextView.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FreeZoneFinishedDialog_ViewBinding implements Unbinder {
  private FreeZoneFinishedDialog target;

  @UiThread
  public FreeZoneFinishedDialog_ViewBinding(FreeZoneFinishedDialog target, View source) {
    this.target = target;

    target.btCenter = Utils.findRequiredViewAsType(source, R.id.bt_center, "field 'btCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneFinishedDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCenter = null;
  }
}
