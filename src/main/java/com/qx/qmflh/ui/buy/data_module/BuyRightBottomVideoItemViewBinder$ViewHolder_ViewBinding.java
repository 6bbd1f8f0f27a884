/*
 * Generated view binding for the right-bottom video holder: the constructor finds the image, title
 * and like views in the item view and stores them on the holder, and unbind nulls them and the
 * stored holder, so a second unbind fails.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class BuyRightBottomVideoItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BuyRightBottomVideoItemViewBinder.ViewHolder target;

  @UiThread
  public BuyRightBottomVideoItemViewBinder$ViewHolder_ViewBinding(
      BuyRightBottomVideoItemViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type; the quoted field name
    // appears in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_buy_bottom_gif, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_buy_bottom_title, "field 'title'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.tv_buy_bottom_like, "field 'like'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRightBottomVideoItemViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.like = null;
  }
}
