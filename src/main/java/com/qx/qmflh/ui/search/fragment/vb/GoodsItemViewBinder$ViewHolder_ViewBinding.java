/*
 * Connects the fields of GoodsItemViewBinder.ViewHolder to the views inside one inflated
 * item_goods_item row, and later releases them. ButterKnife.bind in the ViewHolder constructor
 * finds this class by name and runs its constructor, which looks up each of the thirteen ids once;
 * unbind() nulls the same thirteen fields and may be called only once.
 */
package com.qx.qmflh.ui.search.fragment.vb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.qmflh.ui.view.SpanTextView;

public class GoodsItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind() sets it to null, which is how a second unbind() call is
     * detected.
     */
    private GoodsItemViewBinder.ViewHolder target;

    @UiThread
    public GoodsItemViewBinder$ViewHolder_ViewBinding(GoodsItemViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class; if the
        // view is missing or of another type it throws with the quoted description in the message,
        // so the layout ids and field types must match.
        target.couponDiscount = Utils.findRequiredViewAsType(source, R.id.couponDiscount, "field 'couponDiscount'", TextView.class);
        target.goodsimg = Utils.findRequiredViewAsType(source, R.id.goodsimg, "field 'goodsimg'", RoundImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvprice = Utils.findRequiredViewAsType(source, R.id.tvprice, "field 'tvprice'", TextView.class);
        target.tvoldprice = Utils.findRequiredViewAsType(source, R.id.tvoldprice, "field 'tvoldprice'", TextView.class);
        target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", TextView.class);
        target.fanXian = Utils.findRequiredViewAsType(source, R.id.fan_xian, "field 'fanXian'", TextView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
        target.ivshare = Utils.findRequiredViewAsType(source, R.id.ivshare, "field 'ivshare'", ImageView.class);
        target.spanTextView = Utils.findRequiredViewAsType(source, R.id.spanTextView, "field 'spanTextView'", SpanTextView.class);
        target.newGiftAmount = Utils.findRequiredViewAsType(source, R.id.newGiftAmount, "field 'newGiftAmount'", LinearLayout.class);
        target.sellNum = Utils.findRequiredViewAsType(source, R.id.sellNum, "field 'sellNum'", TextView.class);
        target.imgContainer = Utils.findRequiredViewAsType(source, R.id.imgContainer, "field 'imgContainer'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsItemViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the row's views be collected while the holder object
        // itself lives on.
        target.couponDiscount = null;
        target.goodsimg = null;
        target.title = null;
        target.tvprice = null;
        target.tvoldprice = null;
        target.vipMark = null;
        target.fanXian = null;
        target.shopName = null;
        target.ivshare = null;
        target.spanTextView = null;
        target.newGiftAmount = null;
        target.sellNum = null;
        target.imgContainer = null;
    }
}
