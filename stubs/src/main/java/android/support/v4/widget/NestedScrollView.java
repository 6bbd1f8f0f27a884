// Replacement of the old support library's NestedScrollView, which SmartRefreshLayout 2.0.5 tests and flings: AndroidX's view.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
