/*
 * ViewPager whose swipe paging stays off until setScrollable(true); while off, both intercept and
 * touch handling return false, so touches reach the pages' children and unconsumed ones go back up
 * to the parent.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollable =false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否拦截事件，拦截点击事件：返回true(子View 不会收到事件)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /// 默认不拦截触摸事件，所以是false
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit means the base class never sees the event while paging is off.
        return scrollable && super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
