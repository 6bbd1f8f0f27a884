// Stand-in for XTabLayout (com.androidkun.xtablayout, not served): a scrollable row of text tabs kept in step with a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private int displayNum = 0;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes passed here reach only the scroll view: unlike the library's XTabLayout, which
     * reads its xTab text, indicator and size attributes from XML, this stub styles every tab in
     * code and draws no indicator.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per page of the pager's adapter, titled by its page titles.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        strip.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view);
        }
        pager.addOnPageChangeListener(pageListener);
        applyWidths();
        markSelected(pager.getCurrentItem());
    }

    /**
     * Number of tabs that share the visible width; 0 lets every tab take an equal share.
     */
    public void setxTabDisplayNum(int num) {
        displayNum = num;
        applyWidths();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void applyWidths() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        for (Tab tab : tabs) {
            LinearLayout.LayoutParams lp;
            if (displayNum > 0) {
                lp = new LinearLayout.LayoutParams(width / displayNum, LayoutParams.MATCH_PARENT);
            } else {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            }
            tab.view.setLayoutParams(lp);
        }
    }

    private void markSelected(int position) {
        for (Tab tab : tabs) {
            boolean selected = tab.position == position;
            tab.view.setSelected(selected);
            // Both text colours are fixed here, whereas the library takes the selected and
            // unselected colours from its text colour attributes.
            tab.view.setTextColor(selected ? Color.parseColor("#FD4D37") : Color.parseColor("#333333"));
        }
        if (position >= 0 && position < tabs.size()) {
            TextView v = tabs.get(position).view;
            smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
        }
    }

    public class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, CharSequence title) {
            this.position = position;
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(title);
            view.setTextSize(14);
            view.setOnClickListener(v -> select());
        }

        public void select() {
            if (viewPager != null && viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
            markSelected(position);
        }
    }
}
