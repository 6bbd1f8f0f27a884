/*
 * Binds MineRightsDialog's content image and close icon from an inflated layout by id and clears
 * them in unbind. A missing id or wrong type throws with the field name. The view with id iv_close
 * goes into the field named cancel.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class MineRightsDialog_ViewBinding implements Unbinder {
  private MineRightsDialog target;

  @UiThread
  public MineRightsDialog_ViewBinding(MineRightsDialog target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'cancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRightsDialog target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields releases the dialog's hold on the views after unbinding.
    target.ivContent = null;
    target.cancel = null;
  }
}
