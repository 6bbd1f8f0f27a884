/*
 * Inner RecyclerView that passes leftover upward fling momentum to its enclosing
 * ParentRecyclerView. fling records the velocity of a successful fling toward the top, and
 * onScrolled sums the distance covered since that fling started. When scrolling goes idle at the
 * top, the spline fling distance not yet used is turned back into a velocity and flung on the
 * parent. A new touch-down clears the recorded velocity.
 */
package com.qx.qmflh.ui.main.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.permission.util.ScreenUtil;

public class ChildRecyclerView extends RecyclerView {
    /**
     * Velocity that FlingCalculator gives for four screen heights; set in init.
     */
    private int scrollThreshold = 0;
    private int flingVelocity = 0;
    private boolean flingPending = false;
    /**
     * Sum of dy since the current fling began; negative while moving toward the top.
     */
    private int scrollOffset = 0;

    private FlingCalculator parentHelper;
    private ParentRecyclerView parentView = null;

    public ChildRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        parentHelper = new FlingCalculator(context);
        int screenHeight = ScreenUtil.getScreenHeight(context.getResources());
        scrollThreshold = parentHelper.getVelocityFromDistance(screenHeight * 4);
        setOverScrollMode(OVER_SCROLL_NEVER);
        initScrollListener();
    }


    private void initScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    flingParentIfAtTop();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll after a recorded fling restarts the sum, so earlier drag
                // distance is not counted.
                if (flingPending) {
                    scrollOffset = 0;
                    flingPending = false;
                }
                scrollOffset += dy;

            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down stops any fling, so clearing the velocity keeps the next idle state from
        // passing stale momentum to the parent.
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            flingVelocity = 0;
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!isAttachedToWindow()) {
            return false;
        }

        boolean b = super.fling(velocityX, velocityY);
        // Only accepted flings toward the top (negative velocityY) are remembered; any other fling
        // clears the record.
        if (b && velocityY < 0) {
            flingPending = true;
            flingVelocity = velocityY;
        } else {
            flingVelocity = 0;
        }
        return b;
    }

    private void flingParentIfAtTop() {
        parentView = findParentRecyclerView();

        if (isScrollTop() && flingVelocity != 0) {
            double distance = parentHelper.getSplineFlingDistance(flingVelocity);
            // 剩余的惯性距离交给父列表继续滑动
            if (distance > Math.abs(scrollOffset)) {
                // scrollOffset is negative here, so adding it subtracts the distance already
                // scrolled. A distance of 1200 after moving 800 px up (offset -800) leaves 400 for
                // the parent.
                int velocityY = parentHelper.getVelocityFromDistance(distance + scrollOffset);
                parentView.fling(0, -velocityY);
            }

            scrollOffset = 0;
            flingVelocity = 0;
        }
    }

    /**
     * Walks up until a ParentRecyclerView is found. If none encloses this view, parent becomes
     * null and the loop throws, so this view must sit inside one.
     */
    private ParentRecyclerView findParentRecyclerView() {
        ViewParent parent = getParent();
        while (true) {
            if (parent instanceof ParentRecyclerView) {
                break;
            }
            parent = parent.getParent();
        }
        return (ParentRecyclerView) parent;
    }

    /**
     * True when the list cannot scroll any further toward its start.
     */
    boolean isScrollTop() {
        return !canScrollVertically(-1);
    }

}
