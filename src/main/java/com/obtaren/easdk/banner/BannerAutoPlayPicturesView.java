/*
 * Fills a frame layout with an image carousel whose slides are the keys of the given map, each key
 * loaded as an image source through Picasso. Tapping a slide looks up that key's value in the map
 * and hands it to StartActivityUtils with the app context. The keys are copied into one list that
 * both the adapter and the click listener index, and the carousel is started before the inflated
 * view replaces the layout's contents.
 */
package com.obtaren.easdk.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.R;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.StartActivityUtils;
import com.obtaren.easdk.view.collect.ActivityLifeManager;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 自动轮播图文
 */
public class BannerAutoPlayPicturesView {
    private static final String TAG = "BannerAutoPlayPicturesView";
    public void addView(FrameLayout layout, Map<String, String> map) {
        View childView = LayoutInflater.from(ActivityLifeManager.getInstance().getActivity()).inflate(R.layout.ea_banner_auto_play_pictures,layout,false);
        final Banner banner = (Banner) childView.findViewById(R.id.banner);
        // Slide order is the map's key iteration order, and each key appears once because map keys
        // are unique.
        List<String> images = new ArrayList<String>(map.keySet());
        banner.setAdapter(new GlideImageLoader(images));
        banner.setClickable(true);
        banner.setOnBannerListener(new OnBannerListener<String>() {
            @Override
            public void OnBannerClick(String data, int position) {
                // 位置 position 下标是从0开始
                LogUtils.i(TAG, "clickEvent:" + map.get(images.get(position)));
                // The click target is looked up through the clicked key, so position must index
                // the same images list passed to setAdapter.
                StartActivityUtils.startActivity(ContextManager.getContext(),map.get(images.get(position)));
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Clearing first means repeated calls on the same layout leave only the newest carousel.
        layout.removeAllViews();
        layout.addView(childView);
    }
    public class GlideImageLoader extends BannerImageAdapter<String> {
        public GlideImageLoader(List<String> images) {
            super(images);
        }

        @Override
        public void onBindView(BannerImageHolder holder, String path, int position, int size) {
            // Picasso fetches the key string asynchronously and sets it into the holder's
            // ImageView.
            Picasso.get().load(path).into(holder.imageView);
        }
    }
}
