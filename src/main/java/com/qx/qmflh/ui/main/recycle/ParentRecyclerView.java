package com.qx.qmflh.ui.main.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.ui.buy.data_module.BuyRightBottomItemViewBinder;

/**
 * Outer list of the buy-right tab. Its last row holds the video pages, each a ChildRecyclerView:
 * a drag inside a child first scrolls this list to its end, and the rest of a downward fling is
 * handed to the current child; ChildRecyclerView hands an upward fling back the same way.
 */
public class ParentRecyclerView extends RecyclerView {

    private FlingCalculator flingCalculator;
    private BuyRightBottomItemViewBinder bottomItemViewBinder;
    /**
     * Together with scrollOffset, records a downward fling: its starting speed and how far this
     * list moved before stopping.
     */
    private int flingVelocity = 0;
    private boolean flingPending = false;
    private int scrollOffset = 0;
    private boolean nestedScrolling = false;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        flingCalculator = new FlingCalculator(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    flingChildIfAtBottom();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll after a fling starts the distance count again from zero.
                if (flingPending) {
                    scrollOffset = 0;
                    flingPending = false;
                }
                // Sum of dy since the fling began, which is the distance this list used up.
                scrollOffset += dy;
            }
        });
    }

    /**
     * Vertical list that stops scrolling on its own while the current child list is scrolled away
     * from its top, so the child keeps the gesture.
     */
    public void initLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                ChildRecyclerView child = getChildRecyclerView();
                // nestedScrolling lets onNestedPreScroll move this list even while the child is
                // away from its top.
                return nestedScrolling || child == null || child.isScrollTop();
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    public void setBuyRightBottomItemViewBinder(BuyRightBottomItemViewBinder binder) {
        this.bottomItemViewBinder = binder;
    }

    /**
     * True while the current child list is scrolled away from its top.
     */
    public boolean isChildRecyclerViewCanScrollUp() {
        ChildRecyclerView child = getChildRecyclerView();
        return child != null && !child.isScrollTop();
    }

    private ChildRecyclerView getChildRecyclerView() {
        return bottomItemViewBinder == null ? null : bottomItemViewBinder.getCurrentRecyclerView();
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean b = super.fling(velocityX, velocityY);
        // Only downward-scrolling flings (positive velocityY) can end at the bottom.
        if (b && velocityY > 0) {
            flingPending = true;
            flingVelocity = velocityY;
        } else {
            flingVelocity = 0;
        }
        return b;
    }

    private void flingChildIfAtBottom() {
        ChildRecyclerView child = getChildRecyclerView();
        // Hands over only after a downward fling that left this list at its end, and only when a
        // child exists.
        if (child != null && flingVelocity != 0 && !canScrollVertically(1)) {
            double distance = flingCalculator.getSplineFlingDistance(flingVelocity);
            // The child gets the remaining distance: a fling worth 3000 px that moved this list
            // 1200 px flings the child over 1800 px.
            if (distance > Math.abs(scrollOffset)) {
                child.fling(0, flingCalculator.getVelocityFromDistance(distance - Math.abs(scrollOffset)));
            }
        }
        // Reset either way, so a later idle without a fling hands nothing over.
        scrollOffset = 0;
        flingVelocity = 0;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Takes only vertical nested scrolls from a child page; any other scroll stays with its
        // own view.
        return target instanceof ChildRecyclerView && (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        ChildRecyclerView child = target instanceof ChildRecyclerView ? (ChildRecyclerView) target : null;
        // Finger moving up: this list scrolls first until the child's page reaches the top.
        // Finger moving down: this list scrolls back only once the child is at its own top.
        boolean scrollThis = (dy > 0 && canScrollVertically(1))
                || (dy < 0 && child != null && child.isScrollTop() && canScrollVertically(-1));
        if (scrollThis) {
            nestedScrolling = true;
            // The flag lets this list scroll past canScrollVertically while the child is away from
            // its top, and it is cleared right after.
            scrollBy(0, dy);
            nestedScrolling = false;
            // Reports all of dy as used, so the child does not scroll by it as well.
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Never takes the child's fling; ChildRecyclerView hands an upward fling back itself.
        return false;
    }

    @Override
    public void onStopNestedScroll(View child) {
    }
}
