/*
 * Shows an in-app banner that slides down under the status bar of the current activity, stays
 * three seconds, then slides back up and removes itself. show() inflates and attaches the view,
 * starts the entrance animation and posts a delayed hide message; the handler turns that message
 * into animateOut, whose end callback detaches the view. A touch that moves far enough also starts
 * the exit early, and a tap on the header goes to the optional WindowHeadListener.
 */
package com.qx.qmflh.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.BaseApplication;
import com.qx.qmflh.R;
import com.qx.app.utils.ScreenUtil;

public class WindowHeadToast implements View.OnTouchListener {


    private View toastView;
    private Context context;
    private String title;
    private String content;
    private WindowHeadListener listener;
    private int downX;
    private int downY;
    private final static int ANIM_DURATION_MS = 600;
    private final static int MSG_HIDE = 0x0014;

    public WindowHeadToast(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates this object; creating it on a thread without a Looper throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HIDE) {
                animateOut();
            }
        }
    };

    private void animateOut() {
        // Skips hiding when the view was never inflated or is already detached, for example when
        // the timed hide arrives after a swipe has removed it.
        if (null == toastView || toastView.getParent() == null) {
            return;
        }

        ObjectAnimator anim;
        anim = ObjectAnimator.ofFloat(toastView, "translationY", 0f, -700);
        anim.setDuration(ANIM_DURATION_MS);

        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Detaching only after the slide ends keeps the exit visible; the parent check in
                // removeToastView lets a second animator end without error.
                removeToastView();
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    private void removeToastView() {
        if (null != toastView && toastView.getParent() != null) {
            ViewGroup parent = (ViewGroup) toastView.getParent();
            if (parent != null) {
                parent.removeView(toastView);
            }
        }
    }

    /**
     * 添加本地popwindow
     */
    private void addToActivity() {
        toastView = View.inflate(context, R.layout.message_notification, null);
        TextView contentTv = toastView.findViewById(R.id.contentTv);
        RelativeLayout headerLayout = toastView.findViewById(R.id.headerLayout);
        if (null != contentTv) {
            contentTv.setText(content);
        }

        headerLayout.setOnClickListener(this::handleHeaderClick);
        //点击或者滑动消失
        toastView.setOnTouchListener(this);

        // Without a foreground activity nothing is attached, and animateOut later finds no parent
        // and returns.
        Activity activity = BaseApplication.currentActivity();
        if (activity == null) return;
        //通知view
        FrameLayout decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        int w = ScreenUtil.getScreenWidth(activity.getResources());
        // The banner spans 94.6% of the screen width and is centred by an equal left margin: a
        // 1080 px screen gives ww = 1021 and margin = 29.
        int ww = (int) Math.floor(w * 0.946);
        int margin = (int) ((w - ww) / 2);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ww, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(lp);
        // A top margin equal to the status bar height keeps the banner below it inside the content
        // frame.
        layoutParams1.topMargin = +ScreenUtil.getStatusBarHeight(activity);
        layoutParams1.leftMargin = margin;
        decorView.addView(toastView, layoutParams1);
    }


    private void handleHeaderClick(View view) {
        if (listener != null) listener.onHeaderClick();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {}
    }

    private void animateIn() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(toastView, "translationY", -700, 0);
        anim.setDuration(ANIM_DURATION_MS);
        anim.start();
    }

    public void setListener(WindowHeadListener listener) {
        this.listener = listener;
    }

    public void show() {
        addToActivity();
        animateIn();
        // 3000 ms after show, MSG_HIDE reaches the handler and triggers animateOut.
        handler.sendEmptyMessageDelayed(MSG_HIDE, 3000);
    }

    public interface WindowHeadListener {
        void onHeaderClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the swipe distance independent of the view's own
                // translation.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                int movedX = nowX - downX;
                int movedY = nowY - downY;
                // Moving more than 50 px horizontally or 40 px vertically from the press point
                // counts as a swipe; every further move past that limit calls animateOut again.
                if (Math.abs(movedX) > 50 || Math.abs(movedY) > 40) {
                    animateOut();
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what lets the later ACTION_MOVE events
        // reach this listener.
        return true;
    }
}
