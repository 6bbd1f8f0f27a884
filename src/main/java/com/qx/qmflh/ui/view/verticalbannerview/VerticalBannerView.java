/*
 * Two row views from the adapter are reused: current is shown and next is kept hidden. Each flip
 * binds the following item into next, slides it up from below while current slides out at the top,
 * then swaps the two references. The flip runnable posts itself again after each run. stop and
 * detaching remove it, and attaching posts it again while running is still true. setAdapter stops
 * scrolling and rebuilds both rows from item 0.
 */
package com.qx.qmflh.ui.view.verticalbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one row of its adapter at a time and, once started, scrolls the next row up from below
 * every few seconds, wrapping around at the end.
 */
public class VerticalBannerView extends FrameLayout {

    private static final long INTERVAL_MS = 3000;
    private static final long ANIM_MS = 500;

    private BaseBannerAdapter adapter;
    private View current;
    private View next;
    /**
     * Index of the item bound to current.
     */
    private int position;
    private boolean running;

    /**
     * Runs on the UI thread through postDelayed and queues its own next run, so one post keeps it
     * going until removed.
     */
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        // Stops first, so a pending flip cannot act on rows that are about to be removed.
        stop();
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        if (adapter == null || adapter.getCount() == 0) {
            current = null;
            next = null;
            return;
        }
        current = adapter.createView(this);
        next = adapter.createView(this);
        adapter.bindView(current, adapter.getItem(0));
        // The spare row stays hidden until its first flip.
        next.setVisibility(GONE);
        addView(current);
        addView(next);
    }

    /** Starts scrolling when there is more than one row to show. */
    public void start() {
        // The running check keeps a second start from posting a second, overlapping chain of
        // flips.
        if (adapter == null || adapter.getCount() < 2 || running) {
            return;
        }
        running = true;
        postDelayed(flip, INTERVAL_MS);
    }

    public void stop() {
        running = false;
        removeCallbacks(flip);
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        // Wraps round: with three items the positions go 1, 2, 0, 1.
        position = (position + 1) % adapter.getCount();
        adapter.bindView(next, adapter.getItem(position));
        int height = getHeight();
        next.setVisibility(VISIBLE);
        // next starts one full view height below; if the view has not been laid out, the height is
        // 0 and the rows swap without moving.
        next.setTranslationY(height);
        next.animate().translationY(0).setDuration(ANIM_MS).start();
        View out = current;
        out.animate().translationY(-height).setDuration(ANIM_MS)
                .withEndAction(() -> out.setVisibility(GONE)).start();
        current = next;
        // The row that left becomes the spare for the next flip.
        next = out;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the callback but leaves running true, so reattaching resumes. Removing
        // first avoids queuing the runnable twice.
        if (running) {
            removeCallbacks(flip);
            postDelayed(flip, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
