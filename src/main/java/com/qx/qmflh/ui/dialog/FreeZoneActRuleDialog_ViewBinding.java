/*
 * Assigns the close ImageView and the WebView of FreeZoneActRuleDialog from the inflated layout by
 * resource id, and sets them to null on unbind.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FreeZoneActRuleDialog_ViewBinding implements Unbinder {
  private FreeZoneActRuleDialog target;

  @UiThread
  public FreeZoneActRuleDialog_ViewBinding(FreeZoneActRuleDialog target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or holds another view type, naming the field in the
    // message.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneActRuleDialog target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.webView = null;
  }
}
