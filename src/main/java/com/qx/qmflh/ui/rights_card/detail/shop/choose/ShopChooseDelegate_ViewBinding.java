/*
 * Connects a ShopChooseDelegate to its layout. The constructor finds seven views by id under the
 * root and stores them in the delegate's fields. The location tip, the location label and the
 * delete icon get debounced listeners that all call the delegate's onClick. Those three views are
 * also held here so unbind can detach the listeners; unbind clears everything once and throws if
 * it is called again.
 */
package com.qx.qmflh.ui.rights_card.detail.shop.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

public class ShopChooseDelegate_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is the only guard against a second unbind.
     */
    private ShopChooseDelegate target;
    private View llLocationBoxView;
    private View tvLocationView;
    private View imgDeleteView;

    /**
     * Main thread only. A missing id, or a view of another type, makes the lookup throw with the
     * quoted field name.
     */
    @UiThread
    public ShopChooseDelegate_ViewBinding(ShopChooseDelegate shopChooseDelegate, View view) {
        this.target = shopChooseDelegate;
        shopChooseDelegate.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", QxTitleBar.class);
        shopChooseDelegate.rvContent = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        shopChooseDelegate.emptyLayout = Utils.findRequiredViewAsType(view, R.id.el_loading, "field 'emptyLayout'", EmptyLayout.class);
        // The tip container is both a field and a click target, so it is fetched untyped, cast for
        // the field, and kept raw for unbind.
        View e = Utils.findRequiredView(view, R.id.ll_location_tip_container, "field 'llLocationBox' and method 'onClick'");
        shopChooseDelegate.llLocationBox = Utils.castView(e, R.id.ll_location_tip_container, "field 'llLocationBox'", LinearLayout.class);
        this.llLocationBoxView = e;
        // All three listeners route to one onClick, which switches on the view id.
        e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                shopChooseDelegate.onClick(view2);
            }
        });
        View e2 = Utils.findRequiredView(view, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
        shopChooseDelegate.tvLocation = Utils.castView(e2, R.id.tv_location, "field 'tvLocation'", TextView.class);
        this.tvLocationView = e2;
        e2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                shopChooseDelegate.onClick(view2);
            }
        });
        // etKeyword has no click binding; the delegate adds its text watcher itself.
        shopChooseDelegate.etKeyword = Utils.findRequiredViewAsType(view, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        View e3 = Utils.findRequiredView(view, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
        shopChooseDelegate.imgDelete = Utils.castView(e3, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        this.imgDeleteView = e3;
        e3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                shopChooseDelegate.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopChooseDelegate shopChooseDelegate = this.target;
        if (shopChooseDelegate != null) {
            // target is nulled first, so a repeated call falls through to the exception.
            this.target = null;
            shopChooseDelegate.titleBar = null;
            shopChooseDelegate.rvContent = null;
            shopChooseDelegate.emptyLayout = null;
            shopChooseDelegate.llLocationBox = null;
            shopChooseDelegate.tvLocation = null;
            shopChooseDelegate.etKeyword = null;
            shopChooseDelegate.imgDelete = null;
            // Listeners come off the held raw views, because the delegate's copies were nulled
            // just above.
            this.llLocationBoxView.setOnClickListener(null);
            this.llLocationBoxView = null;
            this.tvLocationView.setOnClickListener(null);
            this.tvLocationView = null;
            this.imgDeleteView.setOnClickListener(null);
            this.imgDeleteView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
