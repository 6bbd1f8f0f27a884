/*
 * Bottom popup that shows brand choices as wrapping rows of chips, one of them highlighted. The
 * constructor copies the beans into the adapter's list, sizes the window from the anchor position,
 * inflates the layout and registers RightsCategoryChooseViewBinder with the caller's click
 * listener. showAtBottom displays it and marks the chosen position; taps on the touch_outside view
 * dismiss it.
 */
package com.qx.qmflh.ui.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.qx.base.listener.QxItemClickListener;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.category.bean.CouponBrandDataBean;
import com.qx.app.utils.ScreenUtil;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RightsChoosePopupWindow extends PopupWindow {

    @BindView(R.id.touch_outside)
    View outSide;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    private Items items;
    private Context context;
    private MultiTypeAdapter adapter;

    public RightsChoosePopupWindow(Context context, View anchor, List<CouponBrandDataBean.BrandDataBean> data,
                                   QxItemClickListener<CouponBrandDataBean.BrandDataBean> listener) {
        super(context);
        this.context = context;
        this.items = new Items();
        // The list holds the caller's bean objects themselves, so selectItem's setSelected calls
        // change those beans too.
        this.items.addAll(data);
        this.adapter = new MultiTypeAdapter(items);
        initView(anchor, listener);
    }


    /**
     * 初始化参数
     *
     * @param anchor
     * @return
     */
    private RightsChoosePopupWindow initView(View anchor, QxItemClickListener<CouponBrandDataBean.BrandDataBean> listener) {
        final int[] location = new int[2];
        anchor.getLocationInWindow(location);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height runs from the anchor's top in the window to the screen bottom, plus the status
        // bar height: 1920 - 400 + 72 = 1592.
        setHeight(ScreenUtil.getScreenHeight(context.getResources()) - location[1] + ScreenUtil.getStatusBarHeight(context));
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View root = inflater.inflate(R.layout.popup_window_category_choose, null, false);
        ButterKnife.bind(this, root);
        setContentView(root);
        adapter.register(CouponBrandDataBean.BrandDataBean.class, new RightsCategoryChooseViewBinder(listener, context));
        // Row direction with wrapping lays chips left to right and starts a new line when a row is
        // full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        outSide.setOnClickListener(v -> dismissOnOutsideClick(v));
        return this;
    }

    private void dismissOnOutsideClick(View v) {
        dismiss();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    private void selectItem(int position, MultiTypeAdapter adapter, Items items) {
        // One bean ends selected when position is in range; an out-of-range value such as -1
        // clears every bean. Every item must be a BrandDataBean or the cast throws.
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                ((CouponBrandDataBean.BrandDataBean) items.get(i)).setSelected(true);
            } else {
                ((CouponBrandDataBean.BrandDataBean) items.get(i)).setSelected(false);
            }
        }
        // A full refresh is needed because any row may have changed its selected state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 底部出现
     *
     * @param root
     */
    public void showAtBottom(View root, int position) {
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        this.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Selection is applied after showing; the adapter refresh updates the rows already on
        // screen.
        selectItem(position, adapter, items);
    }
}
