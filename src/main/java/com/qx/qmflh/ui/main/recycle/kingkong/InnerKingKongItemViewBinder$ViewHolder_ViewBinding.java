/*
 * Binds the fields of InnerKingKongItemViewBinder.ViewHolder to views under source and later
 * releases them: the constructor assigns imageView from image_view and tv from item_text, and
 * unbind nulls both and drops the target.
 */
package com.qx.qmflh.ui.main.recycle.kingkong;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class InnerKingKongItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private InnerKingKongItemViewBinder.ViewHolder target;

  @UiThread
  public InnerKingKongItemViewBinder$ViewHolder_ViewBinding(InnerKingKongItemViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class, so the
    // layout must contain both views.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerKingKongItemViewBinder.ViewHolder target = this.target;
    // Because target is nulled first, a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tv = null;
  }
}
