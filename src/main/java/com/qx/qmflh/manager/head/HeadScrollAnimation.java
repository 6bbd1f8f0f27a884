/*
 * Scrolls a row of overlapping head views to the left one head at a time. Each cycle waits
 * initialDelay, then slides the whole container by itemStep while the head at currentIndex fades
 * out. It then reports the next index to the listener. After four steps it removes the four faded
 * heads and resets the translation, so the offset does not keep growing. If the container is
 * detached when a cycle ends, the next cycle waits until it is attached again.
 */
package com.qx.qmflh.manager.head;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qx.app.utils.ScreenUtil;

public class HeadScrollAnimation {
    /**
     * Pixel sizes computed once from dp. itemStep is the horizontal advance per head: 30 dp plus
     * -6 dp gives 24 dp, because each head after the first overlaps its neighbour by 6 dp.
     */
    public static int negativeMargin = ScreenUtil.dpToPx(-6.0F);

    public static int itemWidth = ScreenUtil.dpToPx(30.0F);

    public static int itemStep = itemWidth + negativeMargin;

    private ViewGroup container = null; // 包含图标的容器
    private long initialDelay = 2000; // 每次滚动前的延迟 2 秒
    private long duration = 500; // 动画时长 0.5 秒
    private final int visibleCount = 4; // 复位时移除的数量 4
    private int currentIndex = 0; // 当前图标索引
    private HeadScrollAnimation.ScrollEndListener listener = null;

    private HeadScrollAnimation() {
    }

    // 构造函数，接受容器引用
    public HeadScrollAnimation(ViewGroup container) {
        this.container = container;
    }

    public HeadScrollAnimation(ViewGroup container, HeadScrollAnimation.ScrollEndListener listener) {
        this.listener = listener;
        this.container = container;
    }

    public HeadScrollAnimation(ViewGroup container, long initialDelay, HeadScrollAnimation.ScrollEndListener listener) {
        this.listener = listener;
        this.container = container;
        this.initialDelay = initialDelay;
    }

    public HeadScrollAnimation(ViewGroup container, long initialDelay, long duration, HeadScrollAnimation.ScrollEndListener listener) {
        this.listener = listener;
        this.container = container;
        this.initialDelay = initialDelay;
        this.duration = duration;
    }

    // 使用 ObjectAnimator 实现平移动画
    private ObjectAnimator slideTranslation(View view, int distance) {
        // Animates from the current translation, so cycles add up: after three cycles the
        // container sits at -3 * itemStep.
        float startX = view.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", startX, startX - distance);
        animator.setDuration(duration);
        return animator;
    }

    // 使用 ObjectAnimator 实现淡出动画
    private ObjectAnimator fadeOut(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden at the end so the faded head keeps its space in the row but stays
                // invisible until resetContainer removes it.
                view.setVisibility(View.INVISIBLE);
            }
        });
        return animator;
    }

    // 重置容器（用于复位到初始状态）
    private void resetContainer() {
        // After four cycles translationX is -4 * itemStep. Child 4 sat at itemWidth + 3 * itemStep
        // + negativeMargin = 4 * itemStep. Removing children 0 to 3 and zeroing its margin moves
        // it to 0, so setting the translation back to 0 leaves every visible head where it was.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        container.removeViews(0, visibleCount);
        container.setTranslationX(0f);
        layoutParams.width = itemStep * container.getChildCount();
        container.setLayoutParams(layoutParams);
        View child = container.getChildAt(0);
        if (child != null) {
            // The cast requires the container to be a LinearLayout so its children carry
            // LinearLayout.LayoutParams. The new first head loses its negative margin, matching
            // the layout built by fillHeads.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) child.getLayoutParams();
            layoutParams1.setMarginStart(0);
            child.setLayoutParams(layoutParams1);
        }
        currentIndex = 0;
    }

    // 开始动画循环
    private void startCycle() {
        // 创建动画集合
        AnimatorSet set = new AnimatorSet();

        // 延迟后同时平移和淡出
        set.play(slideTranslation(container, itemStep))
                .with(fadeOut(container.getChildAt(currentIndex)))
                .after(initialDelay);
        // Runs once per cycle. The fade target was chosen before the increment below, so by the
        // time this runs currentIndex already names the next head.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // Receives 1 after the first cycle and 4 after the fourth; appendHeads uses
                    // this value before any reset.
                    listener.onScrollEnd(currentIndex);
                }
                // At 4, heads 0 to 3 have faded, and they are removed so fading restarts at index
                // 0.
                if (currentIndex >= visibleCount) {
                    // 复位容器
                    resetContainer();
                }
                // Restarts while the container is attached; once detached, the loop waits for the
                // container to be attached again.
                if (container.getWindowToken() == null) {
                    container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // Removed first so the loop restarts once for this attach rather than
                            // on every later attach.
                            v.removeOnAttachStateChangeListener(this);
                            startCycle();
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                    return;
                }
                startCycle();
            }
        });
        set.start();
        // Incremented right after start, which returns before the animation runs, so the end
        // listener and the next cycle see the advanced index.
        currentIndex++;
    }

    public void start() {
        // Each cycle schedules the next one from its end listener.
        startCycle();
    }

    public interface ScrollEndListener {
        void onScrollEnd(int index);
    }

}
