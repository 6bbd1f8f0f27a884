// Replacement of the old support library's ViewPager, which SmartRefreshLayout 2.0.5 tests content views against: AndroidX's pager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
