// Replacement of FlowLayoutManager (com.xiaofeng.flowlayoutmanager, not served): lays items out in rows, wrapping to a new row when one is full.
package com.xiaofeng.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * No scroll methods are overridden, so the list cannot scroll and every item is laid out at once,
 * unlike the library, which scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private Alignment alignment = Alignment.LEFT;
    private int maxItemsPerLine = 0;

    /** Any number of items may share a row. */
    public FlowLayoutManager removeItemPerLineLimit() {
        maxItemsPerLine = 0;
        return this;
    }

    public FlowLayoutManager setAlignment(Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            boolean full = maxItemsPerLine > 0 && inRow >= maxItemsPerLine;
            if (inRow > 0 && (full || left + x + w > right)) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                inRow = 0;
            }
            int l = alignment == Alignment.LEFT ? left + x : right - x - w;
            layoutDecorated(child, l + lp.leftMargin, y + lp.topMargin, l + w - lp.rightMargin, y + h - lp.bottomMargin);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            inRow++;
        }
    }
}
