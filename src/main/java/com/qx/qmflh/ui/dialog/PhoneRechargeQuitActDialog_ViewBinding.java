/*
 * Binds PhoneRechargeQuitActDialog's WebView and routes taps on its cancel, confirm and close
 * views to onClick, then undoes both in unbind. The three views are kept in fields so that unbind
 * can remove their listeners. Each listener is a DebouncingOnClickListener, so a rapid second tap
 * is dropped until the main thread re-enables clicks.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class PhoneRechargeQuitActDialog_ViewBinding implements Unbinder {
  private PhoneRechargeQuitActDialog target;

  /**
   * Kept so that unbind can detach the listener from tv_cancel; view2 and view3 do the same for
   * tv_confirm and img_close.
   */
  private View view;

  private View view2;

  private View view3;

  @UiThread
  public PhoneRechargeQuitActDialog_ViewBinding(PhoneRechargeQuitActDialog target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // findRequiredView only checks that the id exists, because onClick accepts any View. The
    // string names the method in the error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onClick chooses its action by that view's id.
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeQuitActDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Removing the listeners stops late taps from reaching onClick on a dialog whose bindings were
    // cleared.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
