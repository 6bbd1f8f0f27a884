/*
 * Popup that lists rebate order entries in a RecyclerView driven by a MultiTypeAdapter. The caller
 * builds it with an Activity context, calls initView to inflate and bind the layout, registers
 * item binders, supplies data with setItems and shows it with showAt. The item list is created
 * once and shared with the adapter, so setItems refreshes it in place.
 */
package com.qx.qmflh.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.app.utils.ScreenUtil;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.DispatchEventRecyclerView;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RebateOrderPopupWindow extends PopupWindow {

    @BindView(R.id.recycle)
    DispatchEventRecyclerView recycle;
    @BindView(R.id.cancel)
    RelativeLayout cancel;
    private MultiTypeAdapter adapter;
    private Items items;
    private Context context;

    public RebateOrderPopupWindow(Context context) {
        super(context);
        // The context must be an Activity; any other Context fails this cast.
        final Activity activity = (Activity) context;
        // Height is the screen height plus twice the action bar height, rounded by adding 0.5
        // before truncating: 1920 + 2 × 56 = 2032.
        final int height = ScreenUtil.getScreenHeight(context.getResources()) + (int) (ScreenUtil.getActionBarHeight(activity) * 2 + 0.5);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        this.context = context;
        items = new Items();
        adapter = new MultiTypeAdapter(items);
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 初始化view
     *
     * @return
     */
    public RebateOrderPopupWindow initView() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        final View root = inflater.inflate(R.layout.popup_rabate_order, null, false);
        // recycle and cancel stay null until this binding runs, so initView must precede any use
        // of them.
        ButterKnife.bind(this, root);
        // The list takes two thirds of the screen height, dividing first: 1920 gives 640 × 2 =
        // 1280.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context.getResources()) / 3 * 2);
        recycle.setLayoutParams(lp);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(false);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
        //绑定事件
        recycle.setOnClickListener(v -> dismissOnClick(v));
        this.setContentView(root);
        return this;
    }

    private void dismissOnClick(View v) {
        dismiss();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    /**
     * 设置数据
     *
     * @param items
     */
    public RebateOrderPopupWindow setItems(Items items) {
        // Clearing and refilling the same list keeps the adapter's reference valid; the argument
        // must be a different list, since passing this one would empty it before copying.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        return this;
    }


    /**
     * 注册绑定信息/类型一一对应
     *
     * @param clazzs       对应回传类型
     * @param itemBinders 转化器对象
     */
    public void registerBinders(ArrayList<Class> clazzs, ArrayList<ItemViewBinder> itemBinders) {
        // Classes and binders are paired by index; itemBinders needs at least as many entries as
        // clazzs or get throws IndexOutOfBoundsException.
        for (int i = 0; i < clazzs.size(); i++) {
            adapter.register(clazzs.get(i), itemBinders.get(i));
        }
    }

    public void showAt(View root, final int gravity) {
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // With clipping off, the oversized popup can extend past the screen edges behind its
        // semi-transparent black background.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x45000000));
        this.showAtLocation(root, gravity, 0, 0);
    }

}
