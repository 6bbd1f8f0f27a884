/*
 * Countdown view that resumes after being detached: on detach it stores the remaining time in a
 * static field shared by every instance, and on attach it restarts from that value if it is
 * positive.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.iwgang.countdownview.CountdownView;

public class NonStopCountDownView extends CountdownView {

    /**
     * Zero until the first detach, so a view attached before then does not start itself.
     */
    public static long remainTime;
    public NonStopCountDownView(Context context) {
        super(context);
    }

    public NonStopCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonStopCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (remainTime>0){
            start(remainTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        remainTime = getRemainTime();
    }
}
