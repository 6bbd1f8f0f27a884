/*
 * Exposes "QxProductHelper" to JavaScript for product actions. Both click handlers parse a product
 * JSON string with Gson into a GoodsBean and pass it, together with the extra string, to the
 * RebateManager singleton. privilegeOrderCheck forwards prices and a count from a JS map to
 * OrderPayHelper and settles the JS promise from its callback.
 */
package com.qx.qmflh.module.product;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.qx.cache.exception.ApiException;
import com.qx.qmflh.pay.OrderCallback;
import com.qx.qmflh.pay.OrderPayHelper;
import com.qx.qmflh.rebate.RebateManager;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;
import com.qx.app.utils.ReactMapUtils;

public class ProductModule extends ReactContextBaseJavaModule {
    private static final String NAME = "QxProductHelper";

    private ReactApplicationContext mReactContext;

    public ProductModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Gson returns null for a null or empty string, and that null is passed on unchanged;
     * malformed JSON makes fromJson throw JsonSyntaxException.
     */
    @ReactMethod
    public void onRebateProductClick(String productInfo, String extInfo) {
        GoodsBean goodsBean = new Gson().fromJson(productInfo, GoodsBean.class);
        RebateManager.getInstance().onRebateProductClick(goodsBean, extInfo);
    }

    /**
     * 返利商品分享点击
     *
     * @param productInfo 商品数据json
     * @param extInfo     扩展字段
     */
    @ReactMethod
    public void onRebateProductShareClick(String productInfo, String extInfo) {
        GoodsBean goodsBean = new Gson().fromJson(productInfo, GoodsBean.class);
        RebateManager.getInstance().onShareProductClick(goodsBean, extInfo);
    }

    @ReactMethod
    public void privilegeOrderCheck(ReadableMap map, Promise promise) {
        // payPrice and originPrice are read as doubles and buyCount as an int through
        // ReactMapUtils, in the order checkRightsOrder takes them.
        OrderPayHelper.checkRightsOrder(
                ReactMapUtils.getDouble(map, "payPrice"),
                ReactMapUtils.getDouble(map, "originPrice"),
                ReactMapUtils.getInt(map, "buyCount"),
                new OrderCallback() {
                    // onError and onFailure both reject with the ApiException's code and message,
                    // so JavaScript receives the same kind of rejection from either path.
                    @Override
                    public void onError(ApiException e) {
                        promise.reject(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        promise.reject(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Success carries no data; the empty string only signals that the check
                        // finished.
                        promise.resolve("");
                    }
                });
    }
}
