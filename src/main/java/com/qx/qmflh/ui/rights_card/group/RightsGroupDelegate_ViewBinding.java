/*
 * Binds the delegate's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.qx.qmflh.ui.rights_card.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

public class RightsGroupDelegate_ViewBinding implements Unbinder {
  private RightsGroupDelegate target;

  @UiThread
  public RightsGroupDelegate_ViewBinding(RightsGroupDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if a view is missing or has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", QxTitleBar.class);
    target.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", RecyclerView.class);
    target.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once: it clears the stored target first, so a second call finds null and throws
    // IllegalStateException.
    RightsGroupDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.leftRv = null;
    target.rightRv = null;
    target.emptyLayout = null;
  }
}
