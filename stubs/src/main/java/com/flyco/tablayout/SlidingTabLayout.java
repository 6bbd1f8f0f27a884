// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout, not served): a scrollable row of titles kept in step with a ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // Attributes in attrs are not read in this stub, unlike FlycoTabLayout; it draws no
        // indicator, and markSelected fixes the title colours.
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * One title per page of the pager's adapter; a tap on a title selects its page.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter leaves an empty strip and returns here, whereas FlycoTabLayout
        // throws IllegalStateException.
        if (adapter == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            title.setTextSize(14);
            title.setText(adapter.getPageTitle(i));
            title.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(pageListener);
        markSelected(pager.getCurrentItem());
    }

    public TextView getTitleView(int position) {
        return position >= 0 && position < strip.getChildCount() ? (TextView) strip.getChildAt(position) : null;
    }

    private void markSelected(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView title = (TextView) strip.getChildAt(i);
            title.setTextColor(i == position ? Color.parseColor("#FD4D37") : Color.parseColor("#666666"));
        }
    }
}
