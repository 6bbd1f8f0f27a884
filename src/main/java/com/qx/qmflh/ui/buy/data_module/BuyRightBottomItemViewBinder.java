/*
 * Renders a BuyRightBottomItem as a tab strip over a ViewPager, with one BuyRightVideoFragment per
 * video category. It also tracks the ChildRecyclerView of the page on screen. Binding rebuilds the
 * fragments list and the pager adapter. currentRecyclerView is then set from the first fragment
 * after a delay, and from the selected fragment on each page change. These fields belong to the
 * binder and not to the holder, so every row bound by the same instance shares them.
 */
package com.qx.qmflh.ui.buy.data_module;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.buy.bean.VideoCategoryBean;
import com.qx.qmflh.ui.buy.recycle.bottom.BuyRightVideoFragment;
import com.qx.qmflh.ui.buy.recycle.bottom.BuyRightVideoPagerAdapter;
import com.qx.qmflh.ui.main.recycle.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BuyRightBottomItemViewBinder extends ItemViewBinder<BuyRightBottomItem, BuyRightBottomItemViewBinder.ViewHolder> {

    /**
     * Must be an AppCompatActivity, because onBindViewHolder casts it to reach the support
     * FragmentManager. Any other Context throws ClassCastException.
     */
    private Context context;

    public BuyRightBottomItemViewBinder(Context context) {
        this.context = context;
    }

    private BuyRightVideoPagerAdapter pagerAdapter;
    /**
     * Index i holds the fragment for the i-th category, so it lines up with page positions and tab
     * indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Null until the first delayed update or page selection.
     */
    private ChildRecyclerView currentRecyclerView;

    /**
     * Reads the list of page 0's fragment, and does nothing when no categories were bound.
     */
    private void updateCurrentRecyclerView() {
        if (!fragments.isEmpty()) {
            currentRecyclerView = ((BuyRightVideoFragment) fragments.get(0)).getCurrentRecyclerView();
        }
    }

    public ChildRecyclerView getCurrentRecyclerView() {
        return currentRecyclerView;
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BuyRightBottomItem item) {

        List<VideoCategoryBean> videoCategoryBeans = item.getCategoryBeans();
        if (videoCategoryBeans != null && !videoCategoryBeans.isEmpty()) {
            List<String> categoryName = new ArrayList<>();
            // Cleared before refilling, so the list holds only this item's categories, in the same
            // order as categoryName.
            fragments.clear();
            for (VideoCategoryBean videoCategoryBean : videoCategoryBeans) {
                categoryName.add(videoCategoryBean.getCategoryName());
                fragments.add(new BuyRightVideoFragment(videoCategoryBean.getCategoryId()));
            }
            if (pagerAdapter != null) {
                pagerAdapter = null;
            }
            pagerAdapter = new BuyRightVideoPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), fragments, categoryName);
            holder.vp.setOffscreenPageLimit(0);
            holder.vp.setAdapter(pagerAdapter);
            holder.tabLayout.setViewPager(holder.vp);
            //设置第一个标题加粗
            if (holder.tabLayout.getTitleView(0) == null) return;
            // Reached only when the first tab title exists; the early return above also skips the
            // bold title and the page listener. The first fragment's list is read 500 ms later on
            // the current thread's looper. Until then, getCurrentRecyclerView returns the value
            // from an earlier bind, or null.
            new Handler().postDelayed(() -> {
                updateCurrentRecyclerView();
            }, 500);
            holder.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
            holder.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    if (!fragments.isEmpty()) {
                        // The page index i is used directly as an index into fragments, which
                        // holds because both come from the same category list.
                        currentRecyclerView = ((BuyRightVideoFragment) fragments.get(i)).getCurrentRecyclerView();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                } });
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_buy_right_bottom_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tb_buy_right_video)
        SlidingTabLayout tabLayout;
        @BindView(R.id.vp_buy_right_video)
        ViewPager vp;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
