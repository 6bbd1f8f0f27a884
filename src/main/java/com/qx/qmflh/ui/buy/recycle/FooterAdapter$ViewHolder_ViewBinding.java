/*
 * Fills a FooterAdapter.ViewHolder's animated image, title and like-count fields from its inflated
 * card view. unbind sets those fields back to null, so the holder no longer references the views.
 */
package com.qx.qmflh.ui.buy.recycle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.qmflh.R;

public class FooterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FooterAdapter.ViewHolder target;

  @UiThread
  public FooterAdapter$ViewHolder_ViewBinding(FooterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once if the card layout lacks the id or the view has a
    // different type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_buy_bottom_gif, "field 'imageView'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_buy_bottom_title, "field 'title'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.tv_buy_bottom_like, "field 'like'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FooterAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.like = null;
  }
}
