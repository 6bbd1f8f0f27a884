/*
 * One equally weighted TextView is built per title, and the tab whose index equals the pager's
 * current item is highlighted. setTabItemTitles and setViewPager both call highlight, so they can
 * be called in either order. After setViewPager, a page-change listener keeps the highlight in
 * step with swipes, and tab clicks move the pager.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A row of title tabs over a ViewPager: the current page's title is highlighted, and a tap on a
 * title turns to its page.
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FD4D37");

    /**
     * This number only takes effect through setWeightSum when setVisibleTabCount is called; until
     * then the layout's weight sum is the sum of the tabs' weights.
     */
    private int visibleTabCount = 4;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setVisibleTabCount(int count) {
        // The count is kept at 1 or more. With a weight sum of 4 and three tabs, each tab takes a
        // quarter of the width and the last quarter stays empty.
        visibleTabCount = Math.max(1, count);
        setWeightSum(visibleTabCount);
    }

    public void setTabItemTitles(List<String> titles) {
        // Old tabs are dropped first, so calling this again replaces the row rather than adding to
        // it.
        removeAllViews();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            final int index = i;
            // Clicks before a pager is attached do nothing.
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // With no pager yet, the first tab is highlighted.
        highlight(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Fires for swipes and for setCurrentItem calls alike, so tab clicks update the highlight
        // through this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        highlight(viewPager.getCurrentItem());
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so views added by other code would break this. A
            // position outside the row leaves every tab in the normal style.
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
