/*
 * Drop-down popup listing phone recharge history entries below an anchor view. The constructor
 * wraps the given beans in the adapter's item list and at once sizes, inflates and binds the
 * content, so the window is ready to show once built. showAsDropDownWithCallback displays it and
 * notifies the caller 300 ms later on the main thread.
 */
package com.qx.qmflh.ui.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.base.listener.QxSuccessListener;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeHistoryBean;
import com.qx.app.utils.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RechargeHistoryPopupWindow extends PopupWindow {

    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    private Items items;
    private Context context;
    private MultiTypeAdapter adapter;

    public RechargeHistoryPopupWindow(Context context, View anchor, List<PhoneRechargeHistoryBean> data) {
        super(context);
        this.context = context;
        this.items = new Items(data);
        this.adapter = new MultiTypeAdapter(items);
        initView(anchor);
    }


    /**
     * 初始化参数
     *
     * @param anchor
     * @return
     */
    private RechargeHistoryPopupWindow initView(View anchor) {
        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height fills from the anchor's bottom edge to the screen bottom, plus 49 dp: a 1920 px
        // screen, anchor top 300, anchor height 100 and 49 dp = 147 px give 1920 - 300 - 100 + 147
        // = 1667.
        setHeight(ScreenUtil.getScreenHeight(context.getResources()) - location[1] - anchor.getMeasuredHeight() + ScreenUtil.dpToPx(49.0F));
        final LayoutInflater inflater = LayoutInflater.from(context);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        final View root = inflater.inflate(R.layout.popup_recharge_history, null, false);
        // recyclerView is null until this binding, so it must come before the layout manager and
        // adapter are set.
        ButterKnife.bind(this, root);
        setContentView(root);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * 在锚点下方显示，300毫秒后回调
     */
    public void showAsDropDownWithCallback(View root, final QxSuccessListener listener) {
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        showAsDropDown(root);
        // The subscription is not kept, so the callback still runs after 300 ms even if the popup
        // was dismissed sooner; listener must be non-null because it is called without a check.
        Observable.timer(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                listener.success(null);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
