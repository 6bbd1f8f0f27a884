/*
 * Pages a RecyclerView by its own width. The offset is stored when a drag begins, and a fling
 * picks the target page from that offset and its velocity. When scrolling stops, an offset between
 * pages is smoothed onto the nearest page, and an exact landing on a new page updates currentPage
 * and calls the listener. setUpRecyclerView must run before any scrolling, since pageWidth reads
 * the stored view.
 */
package com.qx.qmflh.ui.buy.recycle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally paged list (HorizontalPageLayoutManager) stop on whole pages: a fling moves
 * one page in its direction, a drag settles on the nearest page, and each new page is reported.
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    private int startOffset = 0;
    private int currentPage = 0;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    public void setUpRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        currentPage = 0;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = pageWidth();
                if (width <= 0) {
                    return false;
                }
                // With width 1000 and a drag begun at 2000, a rightward fling targets page 3 and a
                // leftward one (1999/1000) page 1. From 0, -1/1000 truncates to 0.
                int page = startOffset / width;
                if (velocityX > 0) {
                    page++;
                } else if (velocityX < 0) {
                    page = (startOffset - 1) / width;
                }
                scrollToPage(page);
                // Returning true consumes the fling, so RecyclerView adds no momentum of its own.
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startOffset = rv.computeHorizontalScrollOffset();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = pageWidth();
                    if (width <= 0) {
                        return;
                    }
                    int offset = rv.computeHorizontalScrollOffset();
                    // Rounds to the nearest page. For example, offset 1600 with width 1000 gives
                    // (1600+500)/1000 = 2.
                    int page = (offset + width / 2) / width;
                    // When not aligned it scrolls there, and the idle state after that scroll
                    // reports the page.
                    if (offset != page * width) {
                        scrollToPage(page);
                    } else if (page != currentPage) {
                        currentPage = page;
                        if (listener != null) {
                            listener.onPageChange(page);
                        }
                    }
                }
            }
        });
    }

    private int pageWidth() {
        return recyclerView.getWidth();
    }

    private void scrollToPage(int page) {
        int width = pageWidth();
        int max = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        // Clamped between 0 and the last scrollable offset, so a page past either end stops at
        // that end.
        int target = Math.max(0, Math.min(page * width, max));
        recyclerView.smoothScrollBy(target - recyclerView.computeHorizontalScrollOffset(), 0);
    }
}
