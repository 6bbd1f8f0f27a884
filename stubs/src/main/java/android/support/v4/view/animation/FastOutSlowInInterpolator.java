// Replacement of the old support library's FastOutSlowInInterpolator used by SmartRefreshLayout's MaterialHeader 2.0.5: AndroidX's interpolator.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
