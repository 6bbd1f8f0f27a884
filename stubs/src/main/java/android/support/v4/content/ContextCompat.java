// Replacement of the old support library's ContextCompat, of which SmartRefreshLayout 2.0.5 calls getColor: hands on to AndroidX's.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
