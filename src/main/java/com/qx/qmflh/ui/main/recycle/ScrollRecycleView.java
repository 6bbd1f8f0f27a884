/*
 * RecyclerView that decides in dispatchTouchEvent, one event at a time, whether it keeps a
 * vertical drag or hands it to its parent. It does this by setting
 * requestDisallowInterceptTouchEvent and by returning false when it gives the event up. Every
 * event is fed into a VelocityTracker. checkScrollEdge rewrites the two cannotScroll flags, which
 * are read right after it, and lastTouchY carries the last Y that was handled from one event to
 * the next.
 */
package com.qx.qmflh.ui.main.recycle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.base.utils.LogUtils;

public class ScrollRecycleView extends RecyclerView {

    private float lastTouchY = 0;   //上一次的y
    /**
     * Completely visible positions from the latest edge check; if the layout manager isn't a
     * LinearLayoutManager, the values from an earlier check are kept.
     */
    private int lastVisiblePosition, firstVisiblePosition;
    private VelocityTracker velocityTracker;
    private boolean cannotScrollDown = false;
    private boolean cannotScrollUp = false;
    /**
     * When false, moves that reach the edge check go to the parent instead of scrolling here.
     */
    private boolean needScroll = true;
    private boolean needHScroll = false;

    public ScrollRecycleView(@NonNull Context context) {
        super(context);
    }

    public ScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = 0;
        Rect r = new Rect();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // There is no break here: DOWN falls through, so the first event is judged by the
                // same rules as MOVE.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                y = event.getY();
                // A unit of 1000 gives velocities in pixels per second, the unit of the thresholds
                // below.
                velocityTracker.computeCurrentVelocity(1000);
                ScrollRecycleView.this.getLocalVisibleRect(r);
                // The visible rect is cut short at the bottom, so the list is partly clipped. Only
                // jitter under 1 px stays here; any real move goes to the parent.
                if (r.bottom < ScrollRecycleView.this.getHeight()) {
                    if(Math.abs(y - lastTouchY) < 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        lastTouchY = y;
                        return super.dispatchTouchEvent(event);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                if (needHScroll) {
                    // A sideways swipe over 500 px/s goes to the parent when its vertical speed is
                    // under 300 px/s. It stays with the list when its vertical speed is 300 px/s
                    // or more.
                    if (Math.abs(velocityTracker.getXVelocity()) > 500 && Math.abs(velocityTracker.getYVelocity()) < 300) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else if (Math.abs(velocityTracker.getXVelocity()) > 500 && Math.abs(velocityTracker.getYVelocity()) >= 300) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        lastTouchY = y;
                        return super.dispatchTouchEvent(event);
                    }
                }
                // Sub-pixel moves are kept without updating lastTouchY, so small steps add up
                // until they pass 1 px.
                if(Math.abs(y - lastTouchY) < 1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return super.dispatchTouchEvent(event);
                }
                checkScrollEdge(y);
                // The move scrolls here only when neither end blocks it; lastTouchY advances only
                // on moves that are handled here.
                if (!cannotScrollUp && !cannotScrollDown && needScroll) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastTouchY = y;
                    return super.dispatchTouchEvent(event);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;


            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseVelocityTracker();
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Resets both flags, then sets at most one of them. Both stay false when there is no layout
     * manager or no children. Example: 5 items all fully visible give first 0 and last 4, and 4 -
     * 0 == 5 - 1, so cannotScrollUp is set.
     */
    private void checkScrollEdge(float y) {
        cannotScrollDown = false;
        cannotScrollUp = false;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            lastVisiblePosition = linearManager.findLastCompletelyVisibleItemPosition();
            firstVisiblePosition = linearManager.findFirstCompletelyVisibleItemPosition();
        }
        if (manager == null) return;
        int childCount = manager.getChildCount();
        int itemCount = manager.getItemCount();
        if (childCount <= 0) return;
        if (lastVisiblePosition == 0 || lastVisiblePosition - firstVisiblePosition == itemCount - 1) {
            cannotScrollUp = true;
            return;
        }
        if (lastVisiblePosition == itemCount - 1) {
            LogUtils.d("scroll", "触底了");
            // At the last item, moving the finger upward while the list can still scroll toward
            // the top sets cannotScrollUp.
            if (canScrollVertically(-1) && y < lastTouchY) {
                LogUtils.d("scroll", "不能向上滑动");
                cannotScrollUp = true;
                return;
            }
            LogUtils.d("scroll", "向下滑动");
            return;
        }
        if (firstVisiblePosition == 0) {
            LogUtils.d("scroll", "触顶了");
            Log.e("touch", "canScrollVertically(-1)::::" + canScrollVertically(-1) + ":::::" + (y > lastTouchY));
            // At the first item, moving the finger downward while the list can still scroll toward
            // the bottom sets cannotScrollDown.
            if (canScrollVertically(1) && y > lastTouchY) {
                LogUtils.d("scroll", "不能向下滑动");
                cannotScrollDown = true;
                return;
            }
            LogUtils.d("scroll", "向上滑动");
        }
    }

    /**
     * Nulling the field lets the lazy obtain in dispatchTouchEvent create a fresh tracker for the
     * next gesture.
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public boolean isNeedScroll() {
        return needScroll;
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public boolean isNeedHScroll() {
        return needHScroll;
    }

    public void setNeedHScroll(boolean needHScroll) {
        this.needHScroll = needHScroll;
    }
}
