/*
 * Assigns the ten views of a VIPInfoViewBinder.ViewHolder from the item view by id and nulls them
 * on unbind; ButterKnife.bind in the holder's constructor fills the @BindView fields through this
 * class. headImg, headImgCircle and ivBg are looked up as RoundImageView, so the layout must
 * declare that type for those ids.
 */
package com.qx.qmflh.ui.mine.vb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;

public class VIPInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private VIPInfoViewBinder.ViewHolder holder;

  @UiThread
  public VIPInfoViewBinder$ViewHolder_ViewBinding(VIPInfoViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType fails when an id is absent or its view has another type, and puts the
    // quoted field name in the error.
    holder.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", RoundImageView.class);
    holder.headImgCircle = Utils.findRequiredViewAsType(source, R.id.head_img_circle, "field 'headImgCircle'", RoundImageView.class);
    holder.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    holder.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    holder.vipLogo = Utils.findRequiredViewAsType(source, R.id.vip_logo, "field 'vipLogo'", ImageView.class);
    holder.openVip = Utils.findRequiredViewAsType(source, R.id.open_vip, "field 'openVip'", TextView.class);
    holder.bgVip = Utils.findRequiredViewAsType(source, R.id.bg_vip, "field 'bgVip'", ConstraintLayout.class);
    holder.huangGuan = Utils.findRequiredViewAsType(source, R.id.huang_guan, "field 'huangGuan'", ImageView.class);
    holder.tvMyRights = Utils.findRequiredViewAsType(source, R.id.tv_mine_rights, "field 'tvMyRights'", TextView.class);
    holder.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPInfoViewBinder.ViewHolder holder = this.holder;
    // Calling unbind twice throws, because the holder reference is cleared before the fields.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each field drops the holder's references to the views, so they can no longer be
    // reached through it.
    holder.headImg = null;
    holder.headImgCircle = null;
    holder.nickName = null;
    holder.subject = null;
    holder.vipLogo = null;
    holder.openVip = null;
    holder.bgVip = null;
    holder.huangGuan = null;
    holder.tvMyRights = null;
    holder.ivBg = null;
  }
}
