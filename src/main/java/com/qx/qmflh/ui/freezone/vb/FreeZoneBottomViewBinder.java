/*
 * Shows a row with a segmented tab strip above a pager of product fragments, one tab and one
 * FreeBottomProductFragment per category of the bound FreeZoneCategoryGroup. onCreateViewHolder
 * subscribes the binder to the event bus. onBindViewHolder rebuilds the fragments, adapter and
 * tabs and remembers the holder in currentHolder, and hide collapses that remembered row when an
 * event with code 12 arrives. The fragment list and pager adapter are fields of the binder, so
 * every row it binds shares them and each bind replaces the previous set.
 */
package com.qx.qmflh.ui.freezone.vb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.bean.FreeZoneProductCategory;
import com.qx.qmflh.ui.freezone.product.FreeBottomPageAdapter;
import com.qx.qmflh.ui.freezone.product.FreeBottomProductFragment;
import com.qx.qmflh.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 0元购各个活动的类目+商品
 */
public class FreeZoneBottomViewBinder extends ItemViewBinder<FreeZoneCategoryGroup, FreeZoneBottomViewBinder.ViewHolder> {

    /**
     * Also cast to AppCompatActivity when the pager adapter is built, so callers must pass an
     * activity of that type.
     */
    private Context context;
    private FreeBottomPageAdapter pageAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds only the most recently bound holder, and hide acts on that one alone.
     */
    private ViewHolder currentHolder;

    public FreeZoneBottomViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        EventBusUtils.register(this);
        // The binder leaves the bus when the list leaves the window, as when its screen closes.
        EventBusUtils.registerWhileAttached(viewGroup, this);
        View root = layoutInflater.inflate(R.layout.item_free_zone_bottom, viewGroup, false);
        return new ViewHolder(root);
    }

    /**
     * Runs on the main thread because it changes view visibility; a null message or any other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hide(EventMessage eventMessage) {
        //隐藏整个条目
        if (null != eventMessage && eventMessage.getCode() == 12) {
            if (currentHolder != null) {
                currentHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FreeZoneCategoryGroup item) {
        currentHolder = holder;
        // A rebind shows the row again; only a hide event for the new products collapses it.
        holder.itemView.setVisibility(View.VISIBLE);
        List<FreeZoneProductCategory> categories = item.getCategories();
        // With null or empty categories nothing is rebuilt, so a recycled row keeps its previous
        // tabs and pages.
        if (categories != null && !categories.isEmpty()) {
            List<String> tabTitle = new ArrayList<>();
            if (!fragments.isEmpty()) {
                fragments.clear();
            }
            for (FreeZoneProductCategory category : categories) {
                tabTitle.add(category.getDescription());
                // The callback captures this holder, so a fragment can hide the tab strip of the
                // row that created it.
                fragments.add(new FreeBottomProductFragment(
                        context, category.getName(),
                        item.isExpanded(), item.getName(),
                        item.getDesc(),
                        () -> holder.tabLayout.setVisibility(View.GONE)));
            }
            if (pageAdapter != null) {
                pageAdapter = null;
            }
            // Throws ClassCastException if context is not an AppCompatActivity.
            pageAdapter = new FreeBottomPageAdapter(((AppCompatActivity) context).getSupportFragmentManager(), fragments, tabTitle);
            holder.rv.setAdapter(pageAdapter);
            holder.rv.setOffscreenPageLimit(0);
            holder.rv.setScrollable(false);
            holder.tabLayout.setVisibility(View.VISIBLE);
            String[] tabs = new String[tabTitle.size()];
            // Copies the titles in category order, so tab index i matches pager page i.
            for (int i = 0; i < tabTitle.size(); i++) {
                tabs[i] = tabTitle.get(i);
            }
            holder.tabLayout.setTabData(tabs);
            holder.tabLayout.setCurrentTab(0);
            holder.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Selecting tab n moves the pager to page n. Since the pager is set
                    // unscrollable above, the tabs are how pages change.
                    holder.rv.setCurrentItem(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdl_tab)
        SegmentTabLayout tabLayout;
        @BindView(R.id.rv_view_pager)
        NoScrollViewPager rv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
