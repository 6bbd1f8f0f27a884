/*
 * Generated view binding for the ad holder: the constructor stores the ad image and countdown view
 * from the item view on the holder, and unbind nulls both and the holder reference.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.buy.MyCountDownView;

public class BuyZeroAdItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuyZeroAdItemViewBinder.ViewHolder target;

  @UiThread
  public BuyZeroAdItemViewBinder$ViewHolder_ViewBinding(BuyZeroAdItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_buy_ad_item, "field 'imageView'", ImageView.class);
    // Fails when the view is missing or is not a MyCountDownView.
    target.myCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'myCountDownView'", MyCountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyZeroAdItemViewBinder.ViewHolder target = this.target;
    // A second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.myCountDownView = null;
  }
}
