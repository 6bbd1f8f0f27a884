/*
 * Binds the bottom-tips holder's single text view by id and clears it again on unbind(). A second
 * unbind() throws because target is already null.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FreeZoneRightsListBottomTipsBinder$ViewHolder_ViewBinding implements Unbinder {
  private FreeZoneRightsListBottomTipsBinder.ViewHolder target;

  @UiThread
  public FreeZoneRightsListBottomTipsBinder$ViewHolder_ViewBinding(
      FreeZoneRightsListBottomTipsBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws naming tvTips if the layout has no tv_tips TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneRightsListBottomTipsBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
  }
}
