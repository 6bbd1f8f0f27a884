// Replacement of the old support library's NestedScrollingChild, which SmartRefreshLayout 2.0.5 implements and tests views against: AndroidX's methods.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
