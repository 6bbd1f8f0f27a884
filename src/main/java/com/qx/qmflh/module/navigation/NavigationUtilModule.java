/*
 * Exposes navigation bar facts to JavaScript as the NavigationUtil module and answers through
 * callbacks. getNavigationHeight returns the platform navigation_bar_height dimension in pixels.
 * hasNavigationBar combines two checks. The first asks whether the device has a bar at all, using
 * the platform config, then a system property override, then vendor device checks. The second asks
 * whether the user has hidden the bar through a brand-specific settings key chosen by
 * getDeviceForceName. Without a current activity the answers are false and 0.
 */
package com.qx.qmflh.module.navigation;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.app.utils.DeviceModelUtil;
import com.qx.app.utils.NubiaDeviceUtil;
import com.qx.app.utils.SharpDeviceChecker;
import com.qx.app.utils.SmartisanDisplayUtils;

import java.lang.reflect.Method;

public class NavigationUtilModule extends ReactContextBaseJavaModule {
  private ReactApplicationContext mReactContext;

  public NavigationUtilModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);
    mReactContext = reactContext;
  }

  @ReactMethod
  public void getNavigationHeight(Callback callback){
    callback.invoke(getNavigationBarHeight());
  }

  @ReactMethod
  public void hasNavigationBar(Callback callback){
    // True only when a bar exists and is not hidden; e.g. config_showNavigationBar true but a hide
    // setting of 1 gives false.
    callback.invoke(deviceHasNavigationBar() && !isNavBarHide());
  }

  public boolean deviceHasNavigationBar() {
    Activity mActivity = mReactContext.getCurrentActivity();
    if (mActivity == null) return false;
    Resources resources = mActivity.getResources();
    // getIdentifier returns 0 when the platform defines no such boolean; hasNav then stays false
    // unless an override below changes it.
    int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    boolean hasNav = false;
    if (id > 0) {
      hasNav = resources.getBoolean(id);
    }
    try {
      // SystemProperties is a hidden platform class, so it is reached by reflection; any failure
      // is printed and the config value is kept.
      Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method m = systemPropertiesClass.getMethod("get", String.class);
      String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
      // "1" forces no bar and "0" forces one; any other value leaves the config result.
      if ("1".equals(navBarOverride)) {
        hasNav = false;
      } else if ("0".equals(navBarOverride)) {
        hasNav = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // These four device checks override both earlier steps and force true.
    if (SmartisanDisplayUtils.isSmartisanFeatureSupported(mActivity) || SharpDeviceChecker.isSharpFs8010() || DeviceModelUtil.isMeizu16th() || NubiaDeviceUtil.isNubiaNx611Or609() ) {
      hasNav = true;
    }
    return hasNav;
  }

  public int getNavigationBarHeight() {
    Activity mActivity = mReactContext.getCurrentActivity();
    if (mActivity == null) {
      return 0;
    }
    int result = 0;
    // Pixel size in the activity's resources; the result stays 0 when the dimension is not
    // defined.
    int resourceId = mActivity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = mActivity.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  public boolean isNavBarHide() {
    boolean isHide;
    try {
      String brand = android.os.Build.BRAND;
      // For two brands, the key from getDeviceForceName is read from Settings.Secure, and a
      // non-zero value means hidden. For one further brand, a Secure gesture flag of exactly 1, or
      // failing that a non-zero System flag, means hidden. All other brands read the key from
      // Settings.Global.
      if (!TextUtils.isEmpty(brand) && (brand.equalsIgnoreCase("VIVO") || brand.equalsIgnoreCase("OPPO"))) {
        isHide = Settings.Secure.getInt(mReactContext.getContentResolver(), getDeviceForceName(), 0) != 0;
      } else if (!TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("Nokia")) {
        isHide = Settings.Secure.getInt(mReactContext.getContentResolver(), "swipe_up_to_switch_apps_enabled", 0) == 1;
        if (!isHide) {
          isHide = Settings.System.getInt(mReactContext.getContentResolver(), "navigation_bar_can_hiden", 0) != 0;
        }
      } else {
        isHide = Settings.Global.getInt(mReactContext.getContentResolver(), getDeviceForceName(), 0) != 0;
      }
      return isHide;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Maps Build.BRAND to the settings key holding that brand's hide flag; an empty brand or an
   * unlisted brand falls back to navigationbar_is_min. Comparisons ignore case, except the HONOR
   * test, which needs an exact upper-case match.
   */
  public static String getDeviceForceName() {
    String device_brand = android.os.Build.BRAND;
    if (TextUtils.isEmpty(device_brand)) {
      return "navigationbar_is_min";
    }
    if (device_brand.equalsIgnoreCase("HUAWEI") || "HONOR".equals(device_brand)) {
      return "navigationbar_is_min";
    } else if (device_brand.equalsIgnoreCase("XIAOMI")) {
      return "force_fsg_nav_bar";
    } else if (device_brand.equalsIgnoreCase("VIVO")) {
      return "navigation_gesture_on";
    } else if (device_brand.equalsIgnoreCase("OPPO")) {
      return "hide_navigationbar_enable";
    } else if (device_brand.equalsIgnoreCase("samsung")) {
      return "navigationbar_hide_bar_enabled";
    } else if (device_brand.equalsIgnoreCase("Nokia")) {
      // Android 9.0 以上用Nokia方式
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        // Below API 28 the older key is used; from API 28 on, the gesture key.
        return "navigation_bar_can_hiden";
      } else {
        return "swipe_up_to_switch_apps_enabled";
      }
    } else { //其它手机
      return "navigationbar_is_min";
    }

  }

  @NonNull
  @Override
  public String getName() {
    return "NavigationUtil";
  }
}
