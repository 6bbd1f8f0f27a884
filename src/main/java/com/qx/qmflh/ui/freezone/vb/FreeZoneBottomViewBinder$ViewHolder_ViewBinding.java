/*
 * Connects a FreeZoneBottomViewBinder.ViewHolder to its inflated row. The constructor looks up the
 * tab strip and the pager by id and stores them in the holder's fields, and unbind clears them
 * again. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.NoScrollViewPager;

public class FreeZoneBottomViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private FreeZoneBottomViewBinder.ViewHolder target;

  @UiThread
  public FreeZoneBottomViewBinder$ViewHolder_ViewBinding(FreeZoneBottomViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sdl_tab, "field 'tabLayout'", SegmentTabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_view_pager, "field 'rv'", NoScrollViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FreeZoneBottomViewBinder.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rv = null;
  }
}
