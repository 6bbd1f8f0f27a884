/*
 * Binds HeadItemViewBinder.ViewHolder's vpIndicator to the main_head_tab XTabLayout and viewPager
 * to the main_head_view_pager ViewPager under source; a missing or mistyped view throws. unbind
 * nulls both fields and the target, and throws IllegalStateException if called again.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.qx.qmflh.R;

public class HeadItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HeadItemViewBinder.ViewHolder target;

  @UiThread
  public HeadItemViewBinder$ViewHolder_ViewBinding(HeadItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.main_head_tab, "field 'vpIndicator'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_head_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpIndicator = null;
    target.viewPager = null;
  }
}
