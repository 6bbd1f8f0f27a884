/*
 * Assigns and clears the three TextView fields of ClipBoardNoResultDialog by resource id.
 * ButterKnife.bind in that dialog's onCreate supplies the inflated layout as source.
 */
package com.qx.qmflh.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class ClipBoardNoResultDialog_ViewBinding implements Unbinder {
  private ClipBoardNoResultDialog target;

  @UiThread
  public ClipBoardNoResultDialog_ViewBinding(ClipBoardNoResultDialog target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipBoardNoResultDialog_ViewBinding(ClipBoardNoResultDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, and its message
    // names the field.
    target.go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'go'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipBoardNoResultDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go = null;
    target.cancel = null;
    target.textView = null;
  }
}
