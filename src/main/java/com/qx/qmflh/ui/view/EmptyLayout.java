/*
 * Builds in code a centred white cover with a spinner, a grey message line and a retry label, and
 * switches which of these show through setErrorType. Each visible state goes through show, which
 * makes the cover itself visible and sets the spinner and retry visibility. Any type the switch
 * does not name, HIDE included, sets the cover GONE. Only NETWORK_ERROR shows the retry label, and
 * its click handler must be given through setRetryClickListener. The cover starts hidden.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qx.qmflh.R;

/**
 * State cover laid over a list: 2 loading, 3 no data (with an optional message), 4 hidden,
 * 5 empty, 6 network error with a retry button.
 */
public class EmptyLayout extends LinearLayout {

    public static final int LOADING = 2;
    public static final int NO_DATA_MSG = 3;
    public static final int HIDE = 4;
    public static final int NO_DATA = 5;
    public static final int NETWORK_ERROR = 6;

    private final ProgressBar progressBar;
    private final TextView message;
    private final TextView retry;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Swallows touches so the list under the cover does not react.
        setClickable(true);
        // Sizes are given in dp and turned into pixels with the screen density; at density 2 the
        // spinner is 72 by 72 px and the message sits 24 px below it.
        float density = getResources().getDisplayMetrics().density;
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams((int) (36 * density), (int) (36 * density)));
        message = new TextView(context);
        message.setTextColor(Color.parseColor("#999999"));
        message.setTextSize(14);
        message.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (12 * density);
        addView(message, lp);
        retry = new TextView(context);
        retry.setText(R.string.empty_retry);
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(14);
        retry.setGravity(Gravity.CENTER);
        retry.setBackgroundResource(R.drawable.home_bg_tag);
        int pad = (int) (16 * density);
        // Vertical padding is a third of the horizontal; at density 3 that is 48 px left and right
        // and 16 px top and bottom.
        retry.setPadding(pad, pad / 3, pad, pad / 3);
        LayoutParams rlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp.topMargin = (int) (16 * density);
        addView(retry, rlp);
        // Starts hidden, so the cover shows nothing until the caller picks a state.
        setErrorType(HIDE);
    }

    public void setErrorType(int type) {
        setErrorType(type, null);
    }

    public void setErrorType(int type, String msg) {
        switch (type) {
            case LOADING:
                show(true, getContext().getString(R.string.empty_loading), false);
                break;
            case NO_DATA_MSG:
            case NO_DATA:
                // NO_DATA_MSG and NO_DATA behave the same way; a null or empty msg falls back to
                // the default no-data string.
                show(false, TextUtils.isEmpty(msg) ? getContext().getString(R.string.empty_no_data) : msg, false);
                break;
            case NETWORK_ERROR:
                // The retry label is shown only in this state; a caller message replaces the
                // default network error text.
                show(false, TextUtils.isEmpty(msg) ? getContext().getString(R.string.empty_network_error) : msg, true);
                break;
            // HIDE and any unknown value end here and only hide the whole cover; the children keep
            // their last state for the next show.
            default:
                setVisibility(View.GONE);
                break;
        }
    }

    private void show(boolean loading, String text, boolean canRetry) {
        // The cover is made visible first, so a state that follows HIDE appears again.
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        message.setText(text);
        retry.setVisibility(canRetry ? View.VISIBLE : View.GONE);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
