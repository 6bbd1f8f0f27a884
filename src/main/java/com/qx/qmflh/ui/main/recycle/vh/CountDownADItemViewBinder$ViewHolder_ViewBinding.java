/*
 * Binds CountDownADItemViewBinder.ViewHolder's four fields to views under source: imageView from
 * iv_buy_ad_item as a RoundImageView, mLlTime from ll_time, myCountDownView from
 * main_tab_count_down_view and textView from banner_des. unbind nulls all four and the target, and
 * a second call throws.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.buy.MyCountDownView;
import com.qx.qmflh.ui.view.RoundImageView;

public class CountDownADItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CountDownADItemViewBinder.ViewHolder target;

  @UiThread
  public CountDownADItemViewBinder$ViewHolder_ViewBinding(CountDownADItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another class, so the layout must
    // supply all four views with these exact types.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_buy_ad_item, "field 'imageView'", RoundImageView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.myCountDownView = Utils.findRequiredViewAsType(source, R.id.main_tab_count_down_view, "field 'myCountDownView'", MyCountDownView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.banner_des, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownADItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mLlTime = null;
    target.myCountDownView = null;
    target.textView = null;
  }
}
