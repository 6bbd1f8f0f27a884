/*
 * Fills the tvTitle and tips fields of a FreeZoneTitleViewBinder.ViewHolder with the views
 * R.id.tv_title and R.id.tv_tips found under the source view, and unbind clears them again.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class FreeZoneTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FreeZoneTitleViewBinder.ViewHolder target;

  @UiThread
  public FreeZoneTitleViewBinder$ViewHolder_ViewBinding(FreeZoneTitleViewBinder.ViewHolder target,
                                            View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the view by id and casts it; the text names the field for the error
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FreeZoneTitleViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views.
    target.tvTitle = null;
    target.tips = null;
  }
}
