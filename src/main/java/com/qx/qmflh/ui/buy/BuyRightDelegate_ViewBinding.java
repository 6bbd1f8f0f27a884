/*
 * Connects BuyRightDelegate to its inflated layout. The constructor looks up each required view in
 * source, stores it into the delegate's fields, and routes clicks on the five header views to
 * BuyRightDelegate.onClick. It also keeps its own references to those five views, so unbind can
 * detach their listeners after the delegate's fields are cleared. Each binding is single-use:
 * unbind clears target first and throws if called again.
 */
package com.qx.qmflh.ui.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.recycle.ParentRecyclerView;
import com.qx.qmflh.ui.main.recycle.StoreSwipeRefreshLayout;
import com.qx.qmflh.ui.view.EmptyLayout;

public class BuyRightDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to detect a second call.
   */
  private BuyRightDelegate target;

  /**
   * Held apart from the delegate's fields so the listener can still be removed after unbind nulls
   * those fields.
   */
  private View viewIvSaoMa;

  private View viewSearchAction;

  private View viewEditText;

  private View viewIvGoodsCar;

  private View viewIvFCard;

  @UiThread
  public BuyRightDelegate_ViewBinding(final BuyRightDelegate target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method needing this view and goes into the
    // failure message when the id is missing from source or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_sao_ma, "field 'ivSaoMa' and method 'onClick'");
    target.ivSaoMa = Utils.castView(view, R.id.iv_sao_ma, "field 'ivSaoMa'", ImageView.class);
    viewIvSaoMa = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. doClick passes
    // the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onClick'");
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", AppCompatEditText.class);
    viewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_action, "field 'searchAction' and method 'onClick'");
    target.searchAction = Utils.castView(view, R.id.search_action, "field 'searchAction'", LinearLayout.class);
    viewSearchAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_car, "field 'ivGoodsCar' and method 'onClick'");
    target.ivGoodsCar = Utils.castView(view, R.id.iv_goods_car, "field 'ivGoodsCar'", ImageView.class);
    viewIvGoodsCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_f_card, "field 'ivFCard' and method 'onClick'");
    target.ivFCard = Utils.castView(view, R.id.iv_f_card, "field 'ivFCard'", ImageView.class);
    viewIvFCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get no click handler, so only the delegate's fields are set and nothing is
    // kept for unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ParentRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", StoreSwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRightDelegate target = this.target;
    // Reading and clearing target before any other step makes a second unbind fail at once instead
    // of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSaoMa = null;
    target.editText = null;
    target.searchAction = null;
    target.ivGoodsCar = null;
    target.ivFCard = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyLayout = null;

    // Listeners are removed through the locally kept references, so these views stop calling into
    // the delegate even if they outlive it.
    viewIvSaoMa.setOnClickListener(null);
    viewIvSaoMa = null;
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewSearchAction.setOnClickListener(null);
    viewSearchAction = null;
    viewIvGoodsCar.setOnClickListener(null);
    viewIvGoodsCar = null;
    viewIvFCard.setOnClickListener(null);
    viewIvFCard = null;
  }
}
