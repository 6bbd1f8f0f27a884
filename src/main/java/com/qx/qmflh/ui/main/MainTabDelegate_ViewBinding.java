/*
 * Binds 26 MainTabDelegate fields to views in the layout. Taps on 11 of those views are forwarded
 * to the single onClick(View), which receives the tapped view and must tell the views apart by id.
 * Each clickable view is also kept in a private field, so unbind() can remove its listener. A
 * missing id, or a view of the wrong type, makes the constructor throw, so it needs the full
 * inflated layout.
 */
package com.qx.qmflh.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.recycle.InterceptRefreshLayout;
import com.qx.qmflh.ui.view.EmptyLayout;

public class MainTabDelegate_ViewBinding implements Unbinder {
  private MainTabDelegate target;

  /**
   * One reference per clickable view, kept only for unbind(). unbind() uses each without a null
   * check, so the constructor must set all eleven.
   */
  private View saoMaView;

  private View editTextView;

  private View searchActionView;

  private View goodsCarView;

  private View fCardView;

  private View bannerAdView;

  private View backToTopView;

  private View rightsTitleView;

  private View rightsNumView;

  private View searchIconView;

  private View fundHelpView;

  @UiThread
  public MainTabDelegate_ViewBinding(final MainTabDelegate target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are bound in one step with findRequiredViewAsType, which finds the view
    // and checks its type together.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CoordinatorLayout.class);
    // Clickable views take two steps: findRequiredView gets the View that receives the listener,
    // then castView checks it against the field type. The message string names both the field and
    // the method, for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_sao_ma, "field 'ivSaoMa' and method 'onClick'");
    target.ivSaoMa = Utils.castView(view, R.id.iv_sao_ma, "field 'ivSaoMa'", ImageView.class);
    saoMaView = view;
    // A tap arriving before the previous one has been handled is dropped, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text is bound for taps here, not for text input; a tap reaches onClick just like a
    // button press.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onClick'");
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", AppCompatEditText.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_action, "field 'searchAction' and method 'onClick'");
    target.searchAction = Utils.castView(view, R.id.search_action, "field 'searchAction'", LinearLayout.class);
    searchActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layout id and field name differ here: ll_middle fills llGoodsCar, and below, ll_right fills
    // llFCard and ll_left fills llSearchIcon. Renaming either side means changing this mapping.
    view = Utils.findRequiredView(source, R.id.ll_middle, "field 'llGoodsCar' and method 'onClick'");
    target.llGoodsCar = Utils.castView(view, R.id.ll_middle, "field 'llGoodsCar'", LinearLayout.class);
    goodsCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llFCard' and method 'onClick'");
    target.llFCard = Utils.castView(view, R.id.ll_right, "field 'llFCard'", LinearLayout.class);
    fCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh container must be an InterceptRefreshLayout, not just any refresh layout, or the
    // type check throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", InterceptRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.head_banner_ad, "field 'head_banner_ad' and method 'onClick'");
    target.head_banner_ad = Utils.castView(view, R.id.head_banner_ad, "field 'head_banner_ad'", ImageView.class);
    bannerAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The app bar, collapsing toolbar, rv and emptyLayout are only held for the delegate to use;
    // no listeners are set on them here.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // Taps on the back-to-top image reach onClick with this image as p0; this binding itself never
    // touches rv.
    view = Utils.findRequiredView(source, R.id.iv_back_to_top, "field 'ivBackToTop' and method 'onClick'");
    target.ivBackToTop = Utils.castView(view, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
    backToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSearch, topSearch, topGoodsCar, topCard and logoIcon get no listeners, so this class
    // forwards no taps from them.
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.topSearch = Utils.findRequiredViewAsType(source, R.id.iv_main_top_search, "field 'topSearch'", ImageView.class);
    target.topGoodsCar = Utils.findRequiredViewAsType(source, R.id.iv_main_top_goods_car, "field 'topGoodsCar'", ImageView.class);
    target.topCard = Utils.findRequiredViewAsType(source, R.id.iv_main_top_card, "field 'topCard'", ImageView.class);
    target.logoIcon = Utils.findRequiredViewAsType(source, R.id.iv_main_top_icon, "field 'logoIcon'", ImageView.class);
    // The cast type matters, not the id prefix: iv_main_top_rights must be a TextView, and
    // tv_main_tab_top_rights_help, bound to fundHelp below, must be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_main_top_rights, "field 'rightsTitle' and method 'onClick'");
    target.rightsTitle = Utils.castView(view, R.id.iv_main_top_rights, "field 'rightsTitle'", TextView.class);
    rightsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightsTitle and rightsNum both forward taps, so onClick may receive either view.
    view = Utils.findRequiredView(source, R.id.tv_main_tab_top_rights_num, "field 'rightsNum' and method 'onClick'");
    target.rightsNum = Utils.castView(view, R.id.tv_main_tab_top_rights_num, "field 'rightsNum'", TextView.class);
    rightsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGoodsCar, tvCard and tvSearch are TextViews held for the delegate to update; none of them
    // gets a listener.
    target.tvGoodsCar = Utils.findRequiredViewAsType(source, R.id.tv_goods_car, "field 'tvGoodsCar'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llSearchIcon' and method 'onClick'");
    target.llSearchIcon = Utils.castView(view, R.id.ll_left, "field 'llSearchIcon'", LinearLayout.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_tab_top_rights_help, "field 'fundHelp' and method 'onClick'");
    target.fundHelp = Utils.castView(view, R.id.tv_main_tab_top_rights_help, "field 'fundHelp'", ImageView.class);
    fundHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor bound; it may run only once per binding object.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainTabDelegate target = this.target;
    // target is copied to a local and the field is set to null first, so a repeated call fails
    // fast instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 delegate fields become null, so the delegate must not use these views after unbind(),
    // or it will hit a NullPointerException.
    target.mRootView = null;
    target.ivSaoMa = null;
    target.editText = null;
    target.searchAction = null;
    target.llGoodsCar = null;
    target.llFCard = null;
    target.smartRefreshLayout = null;
    target.toolbar = null;
    target.head_banner_ad = null;
    target.appbar = null;
    target.toolbarLayout = null;
    target.rv = null;
    target.emptyLayout = null;
    target.ivBackToTop = null;
    target.llSearch = null;
    target.topSearch = null;
    target.topGoodsCar = null;
    target.topCard = null;
    target.logoIcon = null;
    target.rightsTitle = null;
    target.rightsNum = null;
    target.tvGoodsCar = null;
    target.tvCard = null;
    target.tvSearch = null;
    target.llSearchIcon = null;
    target.fundHelp = null;

    // Each listener is removed before its stored view reference is dropped, which cuts the view's
    // link to the anonymous listener and through it to the delegate.
    saoMaView.setOnClickListener(null);
    saoMaView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
    searchActionView.setOnClickListener(null);
    searchActionView = null;
    goodsCarView.setOnClickListener(null);
    goodsCarView = null;
    fCardView.setOnClickListener(null);
    fCardView = null;
    bannerAdView.setOnClickListener(null);
    bannerAdView = null;
    backToTopView.setOnClickListener(null);
    backToTopView = null;
    rightsTitleView.setOnClickListener(null);
    rightsTitleView = null;
    rightsNumView.setOnClickListener(null);
    rightsNumView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    fundHelpView.setOnClickListener(null);
    fundHelpView = null;
  }
}
