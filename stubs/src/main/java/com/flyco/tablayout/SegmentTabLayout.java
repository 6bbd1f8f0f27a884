// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout, not served): a row of equal text segments, one selected.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    private OnTabSelectListener listener;
    private int currentTab;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // Attributes in attrs are not read in this stub, unlike FlycoTabLayout, which styles its
        // indicator and text from them; here the colours stay fixed in setCurrentTab.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One segment per title; a tap selects it and reports it (or its reselection) to the listener. */
    public void setTabData(String[] titles) {
        // Empty titles just clear the row in this stub, whereas FlycoTabLayout throws for them.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, titles.length - 1)));
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? Color.WHITE : Color.parseColor("#FD4D37"));
            tab.setBackgroundColor(selected ? Color.parseColor("#FD4D37") : Color.WHITE);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabClick(int position) {
        boolean reselect = position == currentTab;
        setCurrentTab(position);
        if (listener != null) {
            if (reselect) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }
}
