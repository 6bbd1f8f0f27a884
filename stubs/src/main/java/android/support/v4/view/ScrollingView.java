// Replacement of the old support library's ScrollingView, which SmartRefreshLayout 2.0.5 tests content views against: AndroidX's methods.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
