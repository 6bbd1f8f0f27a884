/*
 * Connects RightsRechargeDelegate to its views. The constructor finds the list, buy button, status
 * layout and title bar by id, and routes buy-button clicks to the delegate's onClick; unbind
 * releases all of it once.
 */
package com.qx.qmflh.ui.rights_card.recharge;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

public class RightsRechargeDelegate_ViewBinding implements Unbinder {
  private RightsRechargeDelegate target;

  /**
   * Kept so that unbind can remove the click listener from the button after the field itself has
   * been cleared.
   */
  private View btBuyView;

  @UiThread
  public RightsRechargeDelegate_ViewBinding(final RightsRechargeDelegate target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClick'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    btBuyView = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // current one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_loading, "field 'emptyLayout'", EmptyLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", QxTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsRechargeDelegate target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.btBuy = null;
    target.emptyLayout = null;
    target.titleBar = null;

    btBuyView.setOnClickListener(null);
    btBuyView = null;
  }
}
