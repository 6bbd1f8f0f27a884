/*
 * Connects a CouponRechargeDetailDelegate to its inflated layout using ButterKnife helpers. The
 * constructor looks up fifteen views by id under the given root and stores them in the delegate's
 * fields. Six of those views also get a debounced click listener that forwards to the delegate's
 * single onClick method. The six clickable views are kept in this object so unbind can detach
 * their listeners later. unbind may run once: it clears every bound field and listener, and a
 * second call throws.
 */
package com.qx.qmflh.ui.rights_card.detail.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;

public class CouponRechargeDetailDelegate_ViewBinding implements Unbinder {
    /**
     * The bound delegate; null means unbind has already run, which is how a second unbind is
     * detected.
     */
    private CouponRechargeDetailDelegate target;
    /**
     * These raw references to the six clickable views are held only so unbind can remove the
     * listeners set here; the delegate's own typed fields are cleared separately.
     */
    private View rlBackView;
    private View rlMenuView;
    private View llContactView;
    private View llMyCouponView;
    private View tvBuyView;
    private View llCollectView;

    /**
     * Must run on the main thread. A missing id, or a view of a type other than the one requested,
     * makes the ButterKnife lookup throw with the quoted field name, so the layout has to contain
     * all fifteen ids with matching types.
     */
    @UiThread
    public CouponRechargeDetailDelegate_ViewBinding(CouponRechargeDetailDelegate couponRechargeDetailDelegate, View view) {
        this.target = couponRechargeDetailDelegate;
        // Fetched as a plain View first so the same instance can be cast into the typed field and
        // also kept in rlBackView for unbind.
        View e = Utils.findRequiredView(view, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        couponRechargeDetailDelegate.rlBack = Utils.castView(e, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        this.rlBackView = e;
        // Every listener forwards to the same onClick, so the delegate has to tell views apart by
        // id; the debouncing base class keeps quick repeated taps from all reaching onClick.
        e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                couponRechargeDetailDelegate.onClick(view2);
            }
        });
        View e2 = Utils.findRequiredView(view, R.id.rl_menu, "field 'rlMenu' and method 'onClick'");
        couponRechargeDetailDelegate.rlMenu = Utils.castView(e2, R.id.rl_menu, "field 'rlMenu'", RelativeLayout.class);
        this.rlMenuView = e2;
        e2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                couponRechargeDetailDelegate.onClick(view2);
            }
        });
        // Views without a click handler use the one-step find-and-cast, since no raw reference
        // needs keeping for them.
        couponRechargeDetailDelegate.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        couponRechargeDetailDelegate.rvContent = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        View e3 = Utils.findRequiredView(view, R.id.ll_contact, "field 'llContact' and method 'onClick'");
        couponRechargeDetailDelegate.llContact = Utils.castView(e3, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        this.llContactView = e3;
        e3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                couponRechargeDetailDelegate.onClick(view2);
            }
        });
        View e4 = Utils.findRequiredView(view, R.id.ll_my_coupon, "field 'llMyCoupon' and method 'onClick'");
        couponRechargeDetailDelegate.llMyCoupon = Utils.castView(e4, R.id.ll_my_coupon, "field 'llMyCoupon'", LinearLayout.class);
        this.llMyCouponView = e4;
        e4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                couponRechargeDetailDelegate.onClick(view2);
            }
        });
        View e5 = Utils.findRequiredView(view, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        couponRechargeDetailDelegate.tvBuy = Utils.castView(e5, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        this.tvBuyView = e5;
        e5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                couponRechargeDetailDelegate.onClick(view2);
            }
        });
        couponRechargeDetailDelegate.tvBubbleDeduct = Utils.findRequiredViewAsType(view, R.id.tv_bubble_deduct, "field 'tvBubbleDeduct'", TextView.class);
        // The field is named emptyLayout but the id is el_loading, so search by the id when
        // editing the layout.
        couponRechargeDetailDelegate.emptyLayout = Utils.findRequiredViewAsType(view, R.id.el_loading, "field 'emptyLayout'", EmptyLayout.class);
        couponRechargeDetailDelegate.imgBackTop = Utils.findRequiredViewAsType(view, R.id.iv_back_to_top, "field 'imgBackTop'", ImageView.class);
        View e6 = Utils.findRequiredView(view, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
        couponRechargeDetailDelegate.llCollect = Utils.castView(e6, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        this.llCollectView = e6;
        e6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                couponRechargeDetailDelegate.onClick(view2);
            }
        });
        // Here too the field name and the id differ (imgCollect against img_collect_icon).
        couponRechargeDetailDelegate.imgCollect = Utils.findRequiredViewAsType(view, R.id.img_collect_icon, "field 'imgCollect'", ImageView.class);
        couponRechargeDetailDelegate.llFloatRoot = Utils.findRequiredViewAsType(view, R.id.ll_float_root, "field 'llFloatRoot'", LinearLayout.class);
        couponRechargeDetailDelegate.llGoTop = Utils.findRequiredViewAsType(view, R.id.ll_go_top, "field 'llGoTop'", LinearLayout.class);
        couponRechargeDetailDelegate.llGoBottom = Utils.findRequiredViewAsType(view, R.id.ll_go_bottom, "field 'llGoBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before nulling the field, so the delegate can still be
        // cleared through the local once the guard is set.
        CouponRechargeDetailDelegate couponRechargeDetailDelegate = this.target;
        if (couponRechargeDetailDelegate != null) {
            this.target = null;
            couponRechargeDetailDelegate.rlBack = null;
            couponRechargeDetailDelegate.rlMenu = null;
            couponRechargeDetailDelegate.tvTitle = null;
            couponRechargeDetailDelegate.rvContent = null;
            couponRechargeDetailDelegate.llContact = null;
            couponRechargeDetailDelegate.llMyCoupon = null;
            couponRechargeDetailDelegate.tvBuy = null;
            couponRechargeDetailDelegate.tvBubbleDeduct = null;
            couponRechargeDetailDelegate.emptyLayout = null;
            couponRechargeDetailDelegate.imgBackTop = null;
            couponRechargeDetailDelegate.llCollect = null;
            couponRechargeDetailDelegate.imgCollect = null;
            couponRechargeDetailDelegate.llFloatRoot = null;
            couponRechargeDetailDelegate.llGoTop = null;
            couponRechargeDetailDelegate.llGoBottom = null;
            // Listeners come off the held raw views rather than the delegate's fields, which were
            // nulled just above; each reference is then dropped so this object no longer holds the
            // views.
            this.rlBackView.setOnClickListener(null);
            this.rlBackView = null;
            this.rlMenuView.setOnClickListener(null);
            this.rlMenuView = null;
            this.llContactView.setOnClickListener(null);
            this.llContactView = null;
            this.llMyCouponView.setOnClickListener(null);
            this.llMyCouponView = null;
            this.tvBuyView.setOnClickListener(null);
            this.tvBuyView = null;
            this.llCollectView.setOnClickListener(null);
            this.llCollectView = null;
            return;
        }
        // Reached when target is already null: a second unbind is treated as an error rather than
        // ignored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
