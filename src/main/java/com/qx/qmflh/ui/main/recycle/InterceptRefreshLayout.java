/*
 * SmartRefreshLayout whose touch interception is set from outside: onInterceptTouchEvent returns
 * only the flag from setIntercept, false by default, instead of the library's own decision.
 */
package com.qx.qmflh.ui.main.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InterceptRefreshLayout extends SmartRefreshLayout {
    private boolean intercept = false;

    public InterceptRefreshLayout(Context context) {
        super(context);
    }

    public InterceptRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
