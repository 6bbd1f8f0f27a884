/*
 * A horizontal row of three digit boxes split by two colon views. A CountDownTimer rewrites hours,
 * minutes and seconds about once a second. Children are built in the order box, colon, box, colon,
 * box, and the styling setters then act on those fixed arrays. beginCountDown cancels any running
 * timer before it starts a new one, and detaching from the window cancels it too.
 */
package com.qx.qmflh.ui.buy;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Countdown shown on ad banners as hh:mm:ss boxes; beginCountDown takes the remaining seconds.
 */
public class MyCountDownView extends LinearLayout {

    /**
     * Index 0 holds hours, 1 minutes and 2 seconds, as show fills them.
     */
    private final TextView[] boxes = new TextView[3];
    private final TextView[] colons = new TextView[2];
    private CountDownTimer timer;

    public MyCountDownView(Context context) {
        this(context, null);
    }

    public MyCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 3; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setTextColor(Color.WHITE);
            boxes[i].setBackgroundColor(Color.parseColor("#333333"));
            boxes[i].setText("00");
            addView(boxes[i]);
            // Colons follow only the first two boxes, giving box:box:box.
            if (i < 2) {
                colons[i] = new TextView(context);
                colons[i].setText(":");
                addView(colons[i]);
            }
        }
        // Defaults are set after the children exist, because both setters loop over the arrays.
        setText_size(12);
        setColor_text("#333333");
    }

    public void setText_size(int sp) {
        for (TextView box : boxes) {
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        for (TextView colon : colons) {
            colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Colour of the separators; the digits keep their white-on-dark boxes.
     */
    public void setColor_text(String color) {
        for (TextView colon : colons) {
            colon.setTextColor(Color.parseColor(color));
        }
    }

    public void setTextViewMargin(int left, int top, int right, int bottom) {
        for (TextView box : boxes) {
            // The cast holds because each box was added to this LinearLayout, which gives its
            // children LinearLayout.LayoutParams.
            LayoutParams lp = (LayoutParams) box.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            box.setLayoutParams(lp);
        }
    }

    public void setTextViewPadding(int left, int top, int right, int bottom) {
        for (TextView box : boxes) {
            box.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Starts (or restarts) counting down from the given number of seconds.
     */
    public void beginCountDown(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        // Negative or zero input shows 00:00:00 and starts no timer.
        show(Math.max(seconds, 0));
        if (seconds <= 0) {
            return;
        }
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so a tick just under a whole second still shows it. For example,
                // 3599400 ms left gives (3599400+999)/1000 = 3600, displayed as 01:00:00.
                show((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                show(0);
            }
        };
        timer.start();
    }

    private void show(int seconds) {
        boxes[0].setText(two(seconds / 3600));
        // For example, 3725 seconds gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown
        // as 01:02:05.
        boxes[1].setText(two(seconds % 3600 / 60));
        boxes[2].setText(two(seconds % 60));
    }

    private static String two(int n) {
        // Pads only up to two digits, so 100 or more hours prints three digits.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks once the view leaves the window. Nothing here restarts the timer on
        // reattach.
        if (timer != null) {
            timer.cancel();
        }
    }
}
