/*
 * Binds the SlidingTabLayout (tb_buy_right_video) and the ViewPager (vp_buy_right_video) of
 * BuyRightBottomItemViewBinder.ViewHolder, and nulls both on unbind. Each lookup throws, with the
 * field name in its message, if the view is missing or has another type.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qx.qmflh.R;

public class BuyRightBottomItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuyRightBottomItemViewBinder.ViewHolder target;

  @UiThread
  public BuyRightBottomItemViewBinder$ViewHolder_ViewBinding(BuyRightBottomItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_buy_right_video, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_buy_right_video, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRightBottomItemViewBinder.ViewHolder target = this.target;
    // Checking target before clearing it makes unbind one-shot, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}
