/*
 * Fills RightsCategoryDelegate's eight view fields from its inflated layout, and clears them on
 * unbind. The constructor resolves each id once: divider and divider1 stay plain Views, and the
 * other six are checked against their declared classes. Unbind may run only once, since it clears
 * target before nulling the fields.
 */
package com.qx.qmflh.ui.rights_card.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

public class RightsCategoryDelegate_ViewBinding implements Unbinder {
  private RightsCategoryDelegate target;

  /**
   * Any id missing from the layout, or a view of the wrong class, fails here with an error naming
   * the field, so the layout and these fields must change together.
   */
  @UiThread
  public RightsCategoryDelegate_ViewBinding(RightsCategoryDelegate target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", QxTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_rights_category, "field 'tabLayout'", XTabLayout.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivChoose'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_rights_category, "field 'viewPager'", ViewPager.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab_bar, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsCategoryDelegate target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.ivChoose = null;
    target.divider = null;
    target.viewPager = null;
    target.emptyLayout = null;
    target.divider1 = null;
    target.llTab = null;
  }
}
