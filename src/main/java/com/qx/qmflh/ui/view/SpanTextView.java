/*
 * setText joins the items' texts, in order, into one SpannableStringBuilder. It records where each
 * text starts and ends and lets the item set spans over that range. Each item receives its index
 * in the whole list, plain items included, and this is the position a click reports. Without a
 * listener, click items are coloured but cannot be tapped.
 */
package com.qx.qmflh.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * A TextView that shows a list of text parts in order: plain parts in the view's own colour,
 * click parts highlighted and reporting their position in the list when tapped.
 */
public class SpanTextView extends AppCompatTextView {

    /**
     * Shared by the foreground span and by the clickable span's paint, so a click part looks the
     * same with or without a listener.
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF6041");

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(List<SpanItem> items, SpanClickListener listener) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                SpanItem item = items.get(i);
                // Null text counts as empty so the offsets stay in step; the items "a", null and
                // "bc" get the ranges 0 to 1, 1 to 1 and 1 to 3 at positions 0, 1 and 2.
                String text = item.text == null ? "" : item.text;
                int start = builder.length();
                builder.append(text);
                item.applySpan(builder, start, builder.length(), i, listener);
            }
        }
        // LinkMovementMethod is what delivers taps to ClickableSpan. The transparent highlight
        // hides the pressed background. With no listener the movement method is left as it was.
        if (listener != null) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
        // Goes to the base setText(CharSequence), so the spans are kept.
        setText(builder);
    }

    public interface SpanClickListener {
        void onSpanClick(int position);
    }

    public abstract static class SpanItem {
        String text;

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Package-private and abstract, so only classes in this package can supply a kind of item.
         */
        abstract void applySpan(SpannableStringBuilder builder, int start, int end, int position, SpanClickListener listener);
    }

    public static class PlainSpanItem extends SpanItem {
        @Override
        void applySpan(SpannableStringBuilder builder, int start, int end, int position, SpanClickListener listener) {
        }
    }

    public static class ClickSpanItem extends SpanItem {
        @Override
        void applySpan(SpannableStringBuilder builder, int start, int end, int position, SpanClickListener listener) {
            // An empty range gets no spans at all, so a click part with no text never reports a
            // click.
            if (start == end) {
                return;
            }
            builder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour is set before this check, so a click part is highlighted even without a
            // listener.
            if (listener == null) {
                return;
            }
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onSpanClick(position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(HIGHLIGHT_COLOR);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
