/*
 * Exposes "QxAd" to JavaScript. queryAdByTypes runs QxAdManager's banner request and settles the
 * promise with the banner lists as a JSON string, or with an error code. onAdClick builds an
 * AdEntity from a JS map and hands it to QxAdManager.handleAdClick.
 */
package com.qx.qmflh.module.qxad;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.qx.base.config.HttpErrorCode;
import com.qx.base.entity.AdEntity;
import com.qx.cache.request.NetCallBack;
import com.qx.app.utils.ReactMapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class QxAdModule extends ReactContextBaseJavaModule {

    private static String TAG = "QxAdModule";

    /**
     * Static, so all instances share the context from the most recently constructed module.
     */
    private static ReactApplicationContext reactContext;

    public QxAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "QxAd";
    }

    /**
     * Resolves with the JSON of bannerListForAllPosition. A null response rejects with
     * RESPONSE_EMPTY_CODE and a failed result rejects with its code. A missing result or data
     * also rejects with RESPONSE_EMPTY_CODE.
     */
    @ReactMethod
    public void queryAdByTypes(String bannerType, Promise promise) {
        // The observer is cast the same way as in QxAdManager, relying on requestBannerList asking
        // for QxAdEntity.
        QxAdManager.getInstance().requestBannerList(bannerType, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> Observable) {
                Observable.subscribe((Observer<? super T>) new Observer<QxAdEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QxAdEntity obj) {
                        if (obj == null) {
                            promise.reject(HttpErrorCode.RESPONSE_EMPTY_CODE, "");
                            return;
                        }
                        if (obj.result == null || obj.data == null) {
                            promise.reject(HttpErrorCode.RESPONSE_EMPTY_CODE, "");
                            return;
                        }
                        if (obj.result.isSuccess()) {
                            // The value is a JSON string that JavaScript must parse itself; a null
                            // list serializes to "null", and that is still a resolve, not a
                            // reject.
                            promise.resolve(new Gson().toJson(obj.data.bannerListForAllPosition));
                        } else {
                            promise.reject(obj.result.getCode(), obj.result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors all map to REQUEST_ERROR, carrying the
                        // throwable's message.
                        promise.reject(HttpErrorCode.REQUEST_ERROR, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Reads the five routing keys from the map. The entity then passes through the same validity,
     * login and VIP checks as a banner click.
     */
    @ReactMethod
    public void onAdClick(ReadableMap map, Promise promise) {
        AdEntity adEntity = new AdEntity();
        adEntity.setNeedTransfer(ReactMapUtils.getBoolean(map, "needTransfer"));
        adEntity.setTransferApiAddress(ReactMapUtils.getString(map, "transferApiAddress"));
        adEntity.setTransferParams(ReactMapUtils.getString(map, "transferParams"));
        adEntity.setSchemeUrl(ReactMapUtils.getString(map, "schemeUrl"));
        adEntity.setWebUrl(ReactMapUtils.getString(map, "webUrl"));
        QxAdManager.getInstance().handleAdClick(adEntity);
    }

}
