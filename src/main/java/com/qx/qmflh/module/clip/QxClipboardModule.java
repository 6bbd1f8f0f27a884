/*
 * Lets JS read the clipboard through promises and write to it without one. Both get and getAll
 * funnel into getClipData, which needs a live activity. It runs the read on that activity's window
 * view queue and resolves or rejects the promise from there.
 */
package com.qx.qmflh.module.clip;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.qx.base.utils.ClipboardUtil;

public class QxClipboardModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public QxClipboardModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  private void getClipData(Promise call, boolean all) {
    // Without a current activity there is no view to post to, so the promise is rejected at once.
    if (reactContext.getCurrentActivity() == null) {
      call.reject(new Exception("activity is null"));
      return;
    }

    reactContext.getCurrentActivity().getWindow().getDecorView().post(new Runnable() {
      public void run() {
        try {
          if (all) {
            // getAll returns every clipboard item as a JS array; get resolves whatever single
            // value ClipboardUtil.get returns.
            WritableArray items = Arguments.fromList(ClipboardUtil.getAll(reactContext.getApplicationContext()));
            call.resolve(items);
          } else {
            call.resolve(ClipboardUtil.get(reactContext.getApplicationContext()));
          }
        } catch (Exception e) {
          call.reject(e);
        }
      }
    });
  }

  @ReactMethod
  public void get(Promise call) {
    getClipData(call, false);
  }

  @ReactMethod
  public void set(String text) {
    ClipboardUtil.set(reactContext.getApplicationContext(), text);
  }

  @ReactMethod
  public void getAll(Promise call) {
    getClipData(call, true);
  }

  @Override
  public String getName() {
    return "QxClipboard";
  }
}
