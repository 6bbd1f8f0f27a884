/*
 * Renders a HeadItem as a tab strip over a ViewPager, with one HeadVipRightFragment page per
 * category. Each bind refills the binder's title and fragment lists from the item and creates the
 * pager adapter on first use over those same lists. It then attaches the adapter to the holder's
 * ViewPager, links the tabs to the pager and selects the first tab.
 */
package com.qx.qmflh.ui.main.recycle.vh;

import android.content.Context;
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

import com.androidkun.xtablayout.XTabLayout;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.CategoryBean;
import com.qx.qmflh.ui.main.recycle.data_module.HeadItem;
import com.qx.qmflh.ui.main.recycle.head.HeadVipRightFragment;
import com.qx.qmflh.ui.main.recycle.head.MainTabHeadPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class HeadItemViewBinder extends ItemViewBinder<HeadItem, HeadItemViewBinder.ViewHolder> {

    /**
     * Created once per binder and kept across binds, so every holder bound by this binder shares
     * one adapter and one pair of lists.
     */
    private MainTabHeadPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private Context context;

    public HeadItemViewBinder(Context c){
        this.context = c;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HeadItem item) {
        List<CategoryBean> categoryBeans = item.getCategoryList();
        if (categoryBeans == null || categoryBeans.isEmpty()) {
            return;
        }
        // The title and fragment lists are cleared and refilled on each bind; the adapter reads
        // both, so its pages and tabs follow the latest categories.
        titles.clear();
        for (CategoryBean bean : categoryBeans) {
            titles.add(bean.getCategoryFullName());
        }
        fragments.clear();
        // Page i takes the transformer list at index i of getTransformerCategoryList(), so that
        // list must hold at least as many entries as there are categories, or get(i) throws.
        for (int i = 0; i < titles.size(); i++) {
            HeadVipRightFragment fragment =
                    new HeadVipRightFragment(item.getTransformerCategoryList().get(i).getTransformerList());
            fragments.add(fragment);
        }

        if (pagerAdapter == null){
            // The context must be an AppCompatActivity, since its support FragmentManager hosts
            // the pages; any other context throws ClassCastException.
            pagerAdapter =new MainTabHeadPagerAdapter((
                    (AppCompatActivity)context).getSupportFragmentManager(),
                    fragments,
                    titles);
        }

        holder.viewPager.setAdapter(pagerAdapter);
        holder.vpIndicator.setupWithViewPager(holder.viewPager);
        // getTabAt(0) returns null when the strip has no tabs, so the result is checked before
        // selecting.
        XTabLayout.Tab tabAt = holder.vpIndicator.getTabAt(0);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_tab_head_item, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_head_tab)
        XTabLayout vpIndicator;
        @BindView(R.id.main_head_view_pager)
        ViewPager viewPager;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
