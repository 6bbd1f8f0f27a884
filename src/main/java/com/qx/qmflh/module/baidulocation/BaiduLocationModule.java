/*
 * Native module whose getLocation never looks up a location: it resolves the promise with code -1
 * and a fixed message, and remove does nothing.
 */
package com.qx.qmflh.module.baidulocation;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class BaiduLocationModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public BaiduLocationModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void getLocation(Promise call) {
    if (call != null) {
      WritableMap objMap = Arguments.createMap();
      // The -1 code is the only result JS ever receives, so callers must treat it as a failure and
      // not as a position.
      objMap.putInt("code", -1);
      objMap.putString("msg", "定位SDK已经删除");
      call.resolve(objMap);
    }
  }

  @ReactMethod
  public void remove() {}

  @Override
  public String getName() {
    return "BaiduLocation";
  }
}
