// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it loads no ads.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of dislike reasons in an app's dislike dialog layout. */
public class TTDislikeListView extends ListView {
    public TTDislikeListView(Context context) {
        super(context);
    }

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTDislikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
