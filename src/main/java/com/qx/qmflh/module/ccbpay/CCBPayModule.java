/*
 * JS-facing bridge for the bank payment library: each ReactMethod hands its payinfo string to
 * CcbPayService, with this module as the listener. Results come back through onSuccess or onFailed
 * and are pushed to JS as ccb_pay_result events via JsEventModule. The calls return nothing to JS,
 * so JS must listen for that event instead.
 */
package com.qx.qmflh.module.ccbpay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.qx.qmflh.module.jsevent.JsEventModule;

import java.util.Map;

public class CCBPayModule extends ReactContextBaseJavaModule implements CcbPayResultListener {

  private static final String NAME = "CCBPay";

  /**
   * Event name shared by every success and failure report.
   */
  private static final String MESSAGE_CODE = "ccb_pay_result";

  private ReactApplicationContext mReactContext;

  public CCBPayModule(@NonNull ReactApplicationContext reactContext) {
    super(reactContext);
    mReactContext = reactContext;
  }

  @ReactMethod
  public void payAppOrder(String payinfo) {
    CcbPayService.getInstance().payAppOrder(mReactContext, payinfo, this);
  }

  @ReactMethod
  public void payUrlOrder(String payinfo) {
    CcbPayService.getInstance().payUrlOrder(mReactContext, payinfo, this);
  }

  @ReactMethod
  public void payViewOrder(String payinfo) {
    CcbPayService.getInstance().payViewOrder(mReactContext, payinfo, this);
  }

  @ReactMethod
  public void payOrder(String payinfo) {
    CcbPayService.getInstance().payOrder(mReactContext, payinfo, this);
  }

  @ReactMethod
  public void authorizeWithInfo(String payinfo) {
    CcbPayService.getInstance().authorizeWithInfo(mReactContext, payinfo, this);
  }

  @ReactMethod
  public void payUnionOrder(String payinfo) {
    CcbPayService.getInstance().payUnionOrder(mReactContext, payinfo, this);
  }

  @NonNull
  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public void onSuccess(Map<String, String> map) {
    // Each entry with a non-empty key becomes its own event carrying only the value. For example,
    // a map with three keyed entries emits three events in the map's iteration order, while an
    // empty map emits the single string onSuccess.
    if (!map.isEmpty()) {
      for (Map.Entry<String, String> entry : map.entrySet()) {
        if (!TextUtils.isEmpty(entry.getKey())) {
          JsEventModule.sendEvent(MESSAGE_CODE, entry.getValue());
        }
      }
    } else {
      JsEventModule.sendEvent(MESSAGE_CODE, "onSuccess");
    }
  }

  @Override
  public void onFailed(String s) {
    JsEventModule.sendEvent(MESSAGE_CODE, s);
  }
}
