/*
 * Connects HomeTabDelegate to its layout. The constructor looks up eleven views by id, casts each
 * one to its field's type and stores it in the delegate. It then gives each of the four tab
 * containers a click listener that forwards to onClick. unbind reverses this by clearing the
 * fields and removing the listeners, after which the delegate holds no views.
 */
package com.qx.qmflh.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class HomeTabDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks a binder that has already been cleared.
   */
  private HomeTabDelegate target;

  /**
   * The tab container views are kept only so that unbind can remove their listeners.
   */
  private View viewTabHome;

  private View viewTabLeader;

  private View viewTabMine;

  private View viewTabTwo;

  @UiThread
  public HomeTabDelegate_ViewBinding(final HomeTabDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has another type, and names the
    // field in the message, so a layout mismatch fails at bind time rather than at first use.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.home_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tabHomeImg = Utils.findRequiredViewAsType(source, R.id.tab_home_img, "field 'tabHomeImg'", ImageView.class);
    target.tabTwoImg = Utils.findRequiredViewAsType(source, R.id.tab_two_img, "field 'tabTwoImg'", ImageView.class);
    target.tabLeaderImg = Utils.findRequiredViewAsType(source, R.id.tab_leader_img, "field 'tabLeaderImg'", ImageView.class);
    target.tabMineImg = Utils.findRequiredViewAsType(source, R.id.tab_mine_img, "field 'tabMineImg'", ImageView.class);
    target.tvFreeZoneTag = Utils.findRequiredViewAsType(source, R.id.tv_free_zone_tag, "field 'tvFreeZoneTag'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_home, "method 'onClick'");
    viewTabHome = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_two, "method 'onClick'");
    viewTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_leader, "method 'onClick'");
    viewTabLeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "method 'onClick'");
    viewTabMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. target is cleared first, then every bound field
   * and listener, so the delegate and the tab views no longer reference each other.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeTabDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvHome = null;
    target.tvTwo = null;
    target.tvLeader = null;
    target.tvMine = null;
    target.tabHomeImg = null;
    target.tabTwoImg = null;
    target.tabLeaderImg = null;
    target.tabMineImg = null;
    target.tvFreeZoneTag = null;
    target.content = null;

    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabTwo.setOnClickListener(null);
    viewTabTwo = null;
    viewTabLeader.setOnClickListener(null);
    viewTabLeader = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;
  }
}
