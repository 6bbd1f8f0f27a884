/*
 * Binds LhsFormDialog's root layout, list and close image from an inflated layout, and clears them
 * on unbind. A missing id or wrong view type makes the constructor throw with the quoted field
 * name.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class LhsFormDialog_ViewBinding implements Unbinder {
  private LhsFormDialog target;

  @UiThread
  public LhsFormDialog_ViewBinding(LhsFormDialog target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LhsFormDialog target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the dialog's view references; the dialog must not touch them
    // afterwards.
    target.llRoot = null;
    target.recyclerView = null;
    target.imgClose = null;
  }
}
