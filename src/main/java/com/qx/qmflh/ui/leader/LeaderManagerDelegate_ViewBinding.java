/*
 * Looks up the EmptyLayout with id empty_layout under the source view into the delegate's
 * emptyLayout field, and unbind sets that field back to null.
 */
package com.qx.qmflh.ui.leader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;

public class LeaderManagerDelegate_ViewBinding implements Unbinder {
  private LeaderManagerDelegate target;

  @UiThread
  public LeaderManagerDelegate_ViewBinding(LeaderManagerDelegate target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LeaderManagerDelegate target = this.target;
    // Calling unbind a second time throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
  }
}
