// Replacement of FloatWindow (not served): a view floating over the app in an overlay window, found by tag, draggable and snapping to a side.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, Window> windows = new HashMap<>();

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    public static IFloatWindow get(String tag) {
        synchronized (windows) {
            return windows.get(tag);
        }
    }

    public static void destroy(String tag) {
        Window window;
        synchronized (windows) {
            window = windows.remove(tag);
        }
        if (window != null) {
            window.dismiss();
        }
    }

    /** Sizes and positions take (0 = screen width, 1 = screen height, ratio); move types: 0 fixed, 3 slide to the nearer side. */
    public static class B {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        int moveType = 3;
        int slideLeftMargin;
        int slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;
        ViewStateListener viewStateListener;
        PermissionListener permissionListener;
        boolean desktopShow;
        String tag = DEFAULT_TAG;

        B(Context context) {
            this.context = context;
        }

        private int size(int screenType, float ratio) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return (int) ((screenType == 0 ? metrics.widthPixels : metrics.heightPixels) * ratio);
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int screenType, float ratio) {
            width = size(screenType, ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            height = size(screenType, ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            x = size(screenType, ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            y = size(screenType, ratio);
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            viewStateListener = listener;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            permissionListener = listener;
            return this;
        }

        public B setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Builds and shows the window; one with the same tag is replaced. */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            // An existing window under the same tag is dismissed and replaced here, unlike the
            // library, which throws IllegalArgumentException when the tag is already in use.
            destroy(tag);
            Window window = new Window(this);
            synchronized (windows) {
                windows.put(tag, window);
            }
            window.show();
        }
    }

    private static class Window implements IFloatWindow, Application.ActivityLifecycleCallbacks {
        private final B b;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private boolean added;
        private boolean shown;
        private int startedActivities = 1;

        Window(B builder) {
            b = builder;
            windowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.format = PixelFormat.RGBA_8888;
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = b.width;
            params.height = b.height;
            params.x = b.x;
            params.y = b.y;
            // In this stub every move type except 0 makes the view draggable, and only type 3 does
            // anything on release; the library also has a type that cannot be dragged and one that
            // returns the view to its start after release.
            if (b.moveType != 0) {
                b.view.setOnTouchListener(new DragListener());
            }
            if (!b.desktopShow && b.context instanceof Application) {
                ((Application) b.context).registerActivityLifecycleCallbacks(this);
            }
        }

        private boolean permitted() {
            boolean ok = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(b.context);
            if (b.permissionListener != null) {
                if (ok) {
                    b.permissionListener.onSuccess();
                } else {
                    b.permissionListener.onFail();
                }
            }
            return ok;
        }

        @Override
        public void show() {
            if (!added) {
                // Without the overlay permission, this stub only reports onFail and leaves the
                // view unadded, unlike the library, which asks the user for the permission and
                // adds the window once it is granted.
                if (!permitted()) {
                    return;
                }
                windowManager.addView(b.view, params);
                added = true;
            }
            shown = true;
            b.view.setVisibility(startedActivities > 0 ? View.VISIBLE : View.GONE);
            if (b.viewStateListener != null) {
                b.viewStateListener.onShow();
            }
        }

        @Override
        public void hide() {
            shown = false;
            b.view.setVisibility(View.INVISIBLE);
            if (b.viewStateListener != null) {
                b.viewStateListener.onHide();
            }
        }

        void dismiss() {
            if (added) {
                windowManager.removeView(b.view);
                added = false;
            }
            if (b.context instanceof Application) {
                ((Application) b.context).unregisterActivityLifecycleCallbacks(this);
            }
            if (b.viewStateListener != null) {
                b.viewStateListener.onDismiss();
            }
        }

        private void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            if (added) {
                windowManager.updateViewLayout(b.view, params);
            }
            if (b.viewStateListener != null) {
                b.viewStateListener.onPositionUpdate(x, y);
            }
        }

        private void slideToSide() {
            int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
            int target = params.x + b.view.getWidth() / 2 < screenWidth / 2
                    ? b.slideLeftMargin : screenWidth - b.view.getWidth() - b.slideRightMargin;
            ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
            animator.setDuration(b.duration);
            if (b.interpolator != null) {
                animator.setInterpolator(b.interpolator);
            }
            animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue(), params.y));
            if (b.viewStateListener != null) {
                b.viewStateListener.onMoveAnimStart();
            }
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (b.viewStateListener != null) {
                        b.viewStateListener.onMoveAnimEnd();
                    }
                }
            });
            animator.start();
        }

        private class DragListener implements View.OnTouchListener {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        int slop = ViewConfiguration.get(b.context).getScaledTouchSlop();
                        if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            dragging = true;
                            moveTo(startX + (int) dx, startY + (int) dy);
                        }
                        return dragging;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && b.moveType == 3) {
                            slideToSide();
                        }
                        return dragging;
                    default:
                        return false;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (shown && added) {
                b.view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities <= 0 && added) {
                startedActivities = 0;
                b.view.setVisibility(View.GONE);
                if (b.viewStateListener != null) {
                    b.viewStateListener.onBackToDesktop();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
