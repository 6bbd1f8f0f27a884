/*
 * Wires the six views of a product tile into the holder's fields and releases them on unbind.
 * rlItemContainer holds the text content of a normal product and imgItem shows the ad image, and
 * the item binder switches between the two. Each lookup throws when the layout lacks the id or the
 * view has a different type, so renaming an id or changing a view class here must match the
 * layout.
 */
package com.qx.qmflh.ui.rights_card.recharge.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;

public class RightsRechargeProductItemBinder$ViewHolder_ViewBinding implements Unbinder {
  private RightsRechargeProductItemBinder.ViewHolder target;

  @UiThread
  public RightsRechargeProductItemBinder$ViewHolder_ViewBinding(
      RightsRechargeProductItemBinder.ViewHolder target, View source) {
    this.target = target;

    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    target.tvFaceUnit = Utils.findRequiredViewAsType(source, R.id.tv_face_unit, "field 'tvFaceUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlItemContainer = Utils.findRequiredViewAsType(source, R.id.rl_item_container, "field 'rlItemContainer'", RelativeLayout.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'imgItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsRechargeProductItemBinder.ViewHolder target = this.target;
    // The holder can be unbound only once; a repeated call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the tile's views.
    target.imgTag = null;
    target.tvFace = null;
    target.tvFaceUnit = null;
    target.tvPrice = null;
    target.rlItemContainer = null;
    target.imgItem = null;
  }
}
