/*
 * Lays items out in horizontal pages, each a grid of rows × columns cells that fills the content
 * area, and scrolls between pages sideways. onLayoutChildren measures every item and stores its
 * frame in itemRects in unscrolled content coordinates. layoutVisibleItems then attaches only the
 * items whose frame meets the window shifted by scrollX. scrollHorizontallyBy clamps scrollX and
 * repeats that visible pass. The PageDecorationLastJudge answers come from the same rows, columns
 * and itemsPerPage.
 */
package com.qx.qmflh.ui.buy.recycle;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {
    //视图宽度使用情况
    int widthUsed;
    //视图高度使用情况
    int heightUsed;
    int pageStep = 0;
    //最大滚动距离
    int maxScrollX = 0;
    int pendingScrollX = 0;
    //已经滚动的距离
    int scrollX = 0;
    /**
     * Frames keyed by adapter position; layoutVisibleItems reads one for every position, so
     * onLayoutChildren must have filled them first.
     */
    private SparseArray<Rect> itemRects = new SparseArray<Rect>();
    int rows = 0;
    int columns = 0;
    int pageCount = 0;
    int columnWidth = 0;
    int rowHeight = 0;
    int itemsPerPage = 0;



    private void updatePageCount(RecyclerView.State state) {
        // Ceiling division: with 6 items per page, 14 items give 14/6 = 2 plus 1 for the
        // remainder, so 3 pages.
        pageCount = state.getItemCount() / itemsPerPage + (((state.getItemCount() % itemsPerPage) == 0) ? 0 : 1);
    }

    @Override
    public boolean isLastRowOfPage(int position) {
        if (position < 0 || position >= getItemCount()) return false;
        // curSize is the 1-based slot within the page. With 2 rows and 3 columns, slots 4 to 6
        // form the last row, so position 10 (slot 5) returns true.
        int curSize = (position % itemsPerPage + 1);
        return curSize > ((rows - 1) * columns) && curSize <= itemsPerPage;
    }

    @Override
    public boolean isPageEnd(int position) {
        // With 6 items per page, positions 5, 11 and 17 end a page.
        return (position + 1) % itemsPerPage == 0;
    }

    @Override
    public boolean isLastColumn(int position) {
        // With 3 columns, positions 2, 5 and 8 are last in their row.
        return position >= 0 && position < getItemCount() && (position+1)%columns == 0;
    }

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        itemsPerPage = rows * columns;
    }



    /**
     * Extent, offset and range together size the scrollbar: one page wide, offset by scrollX, out
     * of pageCount pages.
     */
    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return scrollX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        updatePageCount(state);
        return pageCount * getWidth();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        //清除全局属性
        scrollX = pendingScrollX = 0;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (this.getItemCount() == 0) {
            this.removeAndRecycleAllViews(recycler);
            return;
        }

        if (state.isPreLayout()) return;

        //计算列宽和行高
        columnWidth = getContentWidth() / columns;
        rowHeight = getContentHeight() / rows;

        // Reserving all but one column and one row makes measureChildWithMargins leave each child
        // about one cell of space.
        widthUsed = (columns - 1) * columnWidth;
        heightUsed = (rows - 1) * rowHeight;

        updatePageCount(state) ;

        //计算最大滚动距离
        maxScrollX = (pageCount - 1) * getWidth();

        detachAndScrapAttachedViews(recycler);

        int itemSize = getItemCount();
        //布局所有item
        for (int i = 0; i < pageCount; i++) {
            for (int l = 0; l < rows; l++) {
                for (int c = 0; c < columns; c++) {
                    // Index in the grid: page 1, row 1, column 2, with 3 columns and 6 per page,
                    // gives 6 + 3 + 2 = 11.
                    int position = i * itemsPerPage + l * columns + c;

                    // Reaching the item count ends all three loops: the page and row indexes are
                    // pushed to their limits before the column loop breaks.
                    if (position == itemSize) {
                        i = pageCount;
                        l = rows;
                        break;
                    }

                    View view = recycler.getViewForPosition(position);

                    addView(view);
                    measureChildWithMargins(view, widthUsed, heightUsed);
                    int width = getDecoratedMeasuredWidth(view);
                    int height = getDecoratedMeasuredHeight(view);

                    Rect frame = itemRects.get(position);
                    if (frame == null) {
                        frame = new Rect();
                    }

                    // Left is the page offset plus the column offset, and top is the row offset;
                    // the size comes from the decorated measurement.
                    frame.left = i * getContentWidth() + c * columnWidth;
                    frame.top = l * rowHeight;
                    frame.right = frame.left + width;
                    frame.bottom = frame.top + height;
                    itemRects.put(position, frame);

                }
            }

            // Views measured for this page are recycled; only layoutVisibleItems attaches views
            // for display.
            removeAndRecycleAllViews(recycler);
        }


        layoutVisibleItems(recycler, state);
    }

    private void layoutVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The visible window is the content area shifted right by scrollX, so it can be compared
        // directly with the unscrolled stored frames.
        if (state.isPreLayout()) return;
        //计算当前可见区域，左右边界都加上已滚动的距离，实现滚动的功能
        Rect visibleRect = new Rect(getPaddingLeft() + scrollX, getPaddingTop(), getWidth() - getPaddingLeft() - getPaddingRight() + scrollX, getHeight() - getPaddingTop() - getPaddingBottom());
        Rect childRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childRect.left = getDecoratedLeft(child);
            childRect.top = getDecoratedTop(child);
            childRect.right = getDecoratedRight(child);
            childRect.bottom = getDecoratedBottom(child);
            //移除掉所有与可见区域不相交的item
            if (!Rect.intersects(visibleRect, childRect)) {
                removeAndRecycleView(child, recycler);
            }
        }

        //循环所有item，如果与可见区相交 则显示出来
        for (int i = 0; i < getItemCount(); i++) {
            if (Rect.intersects(visibleRect, itemRects.get(i))) {
                //检查复用集合，有就拿出重新布局
                View scrap = recycler.getViewForPosition(i);
                addView(scrap);
                measureChildWithMargins(scrap, widthUsed, heightUsed);
                Rect rect = itemRects.get(i);
                // Subtracting scrollX turns the stored content frame back into on-screen
                // coordinates.
                layoutDecorated(scrap, rect.left - scrollX, rect.top, rect.right - scrollX, rect.bottom);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int travel = dx;
        // Clamps so that scrollX stays within 0..maxScrollX. For example, scrollX 900, maxScrollX
        // 1080 and dx 300 give a travel of 180.
        if (scrollX + dx > maxScrollX) {
            travel = maxScrollX - scrollX;
        } else if (scrollX + dx < 0) {
            travel = 0 - scrollX;
        }
        scrollX = scrollX + travel;
        offsetChildrenHorizontal(-travel);
        layoutVisibleItems(recycler, state);
        // The clamped amount tells RecyclerView how much of dx was consumed.
        return travel;
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();

    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();

    }
}
