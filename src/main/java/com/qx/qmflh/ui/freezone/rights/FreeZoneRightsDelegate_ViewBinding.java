/*
 * Binds and unbinds the delegate's three annotated views in ButterKnife style. The constructor
 * looks up each view by id in the source view and casts it, failing if the view is absent or of
 * another type. unbind clears the fields and the target reference, so the binder is single-use and
 * a second unbind throws.
 */
package com.qx.qmflh.ui.freezone.rights;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeZoneRightsDelegate_ViewBinding implements Unbinder {
  private FreeZoneRightsDelegate target;

  @UiThread
  public FreeZoneRightsDelegate_ViewBinding(FreeZoneRightsDelegate target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_loading, "field 'emptyLayout'", EmptyLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeZoneRightsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.rvContent = null;
    target.smartRefreshLayout = null;
  }
}
