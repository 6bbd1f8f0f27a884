// Replacement of the old support library's CoordinatorLayout, which SmartRefreshLayout 2.0.5 looks for around its content: AndroidX's layout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
