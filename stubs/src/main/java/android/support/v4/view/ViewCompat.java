// Replacement of the old support library's ViewCompat, of which SmartRefreshLayout 2.0.5 calls isNestedScrollingEnabled: hands on to AndroidX's.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
