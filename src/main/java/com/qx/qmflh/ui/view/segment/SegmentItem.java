package com.qx.qmflh.ui.view.segment;

/**
 * One coloured stretch of a SegmentedBarView, from start to end on the bar's scale, with an
 * optional label drawn over it.
 */
public class SegmentItem {
    final float start;
    final float end;
    final String text;
    final int color;

    public SegmentItem(float start, float end, String text, int color) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.color = color;
    }
}
