/*
 * Connects the four view fields of PrivacyDialog to views inside a layout root, and clears them
 * later. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which fails if an id
 * is absent or the view is not of the expected class. unbind nulls every field so the dialog
 * releases its views, and it throws if called a second time.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  @UiThread
  public PrivacyDialog_ViewBinding(PrivacyDialog target, View source) {
    this.target = target;

    target.hiLight = Utils.findRequiredViewAsType(source, R.id.privacy_hilight_text, "field 'hiLight'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.privacy_check_box, "field 'checkBox'", CheckBox.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialog target = this.target;
    // Guards against unbinding twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiLight = null;
    target.checkBox = null;
    target.cancel = null;
    target.agree = null;
  }
}
