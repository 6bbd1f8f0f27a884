/*
 * Shows a row of avatar images that scrolls in a loop. Head data comes from the asset file
 * local_user_info.json, which is read on an IO thread and parsed on the main thread into a list
 * kept for later calls. Each request then shuffles that list and takes its first entries.
 * showHeads inflates one view per head, overlapping them with a negative margin, and starts
 * HeadScrollAnimation on the container. The animation's scroll-end callback calls appendHeads,
 * which adds ten more heads when few remain ahead of the current index.
 */
package com.qx.qmflh.manager.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.qx.base.listener.QxSuccessListener;
import com.qx.base.utils.StringUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.leader.vb.UserHeadBeans;
import com.qx.qmflh.ui.view.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class BuyerHeadManager {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile BuyerHeadManager instance;
    /**
     * Filled by the first successful asset read; null until then.
     */
    private List<UserHeadBeans> heads = null;

    private BuyerHeadManager() {

    }

    public static BuyerHeadManager getInstance() {
        if (instance == null) {
            synchronized (BuyerHeadManager.class) {
                if (instance == null) {
                    instance = new BuyerHeadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shuffles the cached list in place, so each pick also reorders what later picks see. Size
     * must not exceed the number of loaded heads, or subList throws. Returns null when nothing is
     * loaded.
     */
    private List<UserHeadBeans> pickRandomHeads(int size) {
        if (heads == null || heads.size() == 0) {
            return null;
        }
        Collections.shuffle(heads);
        return heads.subList(0, size);
    }

    private void fillHeads(ViewGroup container, Context context, Object result) {
        List<UserHeadBeans> heads = (List<UserHeadBeans>) result;
        for (int i = 0; i < heads.size(); i++) {
            // Only the first head is added without the negative margin, so it starts flush with
            // the container edge.
            container.addView(getInstance().createHeadView(context, i == 0, heads.get(i).getHead_url()));
        }
        // Started after all heads are added, because its first cycle fades the child at index 0.
        HeadScrollAnimation animation = new HeadScrollAnimation(container, index -> onScrollEnd(context, container, index));
        animation.start();
    }

    private void onScrollEnd(Context context, ViewGroup container, int index) {
        appendHeads(context, container, index);
    }

    public View createHeadView(Context context, boolean isFirst, String headUrl) {
        // The layout root is a RoundImageView; it is inflated without a parent and sized here
        // instead.
        ImageView item = (RoundImageView) LayoutInflater.from(context).inflate(R.layout.item_free_zone_buyer_head, null);
        Glide.with(context).load(headUrl).into(item);
        // Square of itemWidth. Each later head is pulled back by negativeMargin so neighbours
        // overlap and each one advances by itemStep.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(HeadScrollAnimation.itemWidth, HeadScrollAnimation.itemWidth);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        if (!isFirst) {
            marginLayoutParams.setMarginStart(HeadScrollAnimation.negativeMargin);
        }
        item.setLayoutParams(marginLayoutParams);
        return item;
    }

    public void loadHeads(Context context, int size, QxSuccessListener qxSuccessListener) {
        // After the first load the listener is called synchronously with a fresh random pick;
        // before that it is called later on the main thread.
        if (heads != null && heads.size() > 0) {
            qxSuccessListener.success(pickRandomHeads(size));
            return;
        }
        Observable<String> observable = Observable.create(emitter -> {
            emitter.onNext(StringUtils.getStringFromAssets(context, "local_user_info.json"));
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        // Runs on the main thread because observeOn switches there before onNext.
                        heads = JSON.parseArray(result, UserHeadBeans.class);
                        qxSuccessListener.success(pickRandomHeads(size));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void appendHeads(Context context, ViewGroup container, int index) {
        // Adds ten heads when nine or fewer children lie after the index. With 14 children, index
        // 5 gives 5 + 9 = 14, so heads are added, while index 4 gives 13 and does nothing.
        if (index + 9 >= container.getChildCount()) {
            getInstance().loadHeads(context, 10, result -> {
                List<UserHeadBeans> heads = (List<UserHeadBeans>) result;
                for (int i = 0; i < heads.size(); i++) {
                    container.addView(getInstance().createHeadView(context, false, heads.get(i).getHead_url()));
                }
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // Widens the container by itemStep for each added head so the new overlapped heads
                // fit inside its explicit width.
                layoutParams.width += HeadScrollAnimation.itemStep * heads.size();
                container.setLayoutParams(layoutParams);
            });
        }
    }

    public void showHeads(Context context, ViewGroup container, int size) {
        getInstance().loadHeads(context, size, o -> fillHeads(container, context, o));
    }

}
