/*
 * Connects a LhsDialogViewBinderViewBinder.ViewHolder to its layout: the constructor looks up the
 * tv_content view and stores it in the holder's content field, and unbind clears that field again.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.qx.qmflh.ui.main.bean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class LhsDialogViewBinderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private LhsDialogViewBinderViewBinder.ViewHolder target;

  @UiThread
  public LhsDialogViewBinderViewBinder$ViewHolder_ViewBinding(
      LhsDialogViewBinderViewBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_content is missing from source or is not a TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LhsDialogViewBinderViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is nulled, so any later unbind call reaches the exception above.
    this.target = null;

    target.content = null;
  }
}
