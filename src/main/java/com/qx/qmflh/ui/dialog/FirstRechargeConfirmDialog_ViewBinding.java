/*
 * Binds the two fields of FirstRechargeConfirmDialog and sends clicks on the cancel and confirm
 * views to its onClick. The clicks go through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. Both clicked views are kept in fields so unbind can remove their listeners.
 * Without that, the anonymous listeners would keep a hold on the dialog after unbinding.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FirstRechargeConfirmDialog_ViewBinding implements Unbinder {
  private FirstRechargeConfirmDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public FirstRechargeConfirmDialog_ViewBinding(FirstRechargeConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // A missing id fails with a message naming method 'onClick' rather than a field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls back into the dialog; both views share the same onClick, which switches on the
        // view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRechargeConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind throws.
    this.target = null;

    target.rlRoot = null;
    target.tvAccount = null;

    // Removing each listener drops the anonymous class's reference to target before the view field
    // is released.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
