/*
 * Binds the four views of a grid cell, looked up by the ids iv, title, sub_title and tag, to the
 * ViewHolder's package-visible fields. Unbind sets all four fields back to null. Each lookup needs
 * the view to exist with the expected type.
 */
package com.qx.qmflh.ui.main.recycle.head;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class HeadVipRightViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HeadVipRightViewBinder.ViewHolder target;

  @UiThread
  public HeadVipRightViewBinder$ViewHolder_ViewBinding(HeadVipRightViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, so the item layout
    // must contain all four ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadVipRightViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws. The target is cleared first, so the second call stops before it
    // touches the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.subTitle = null;
    target.tag = null;
  }
}
