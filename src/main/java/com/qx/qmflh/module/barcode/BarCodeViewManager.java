/*
 * Exposes BarCodeImageView to JS as the BarCodeView component, with a text prop that carries the
 * value to encode.
 */
package com.qx.qmflh.module.barcode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class BarCodeViewManager extends SimpleViewManager<BarCodeImageView> {

    @ReactProp(name = "text")
    public void setText(BarCodeImageView barCodeImageView, String value){
        // Null or empty text is ignored, so clearing the prop leaves the last barcode drawn; the
        // view itself rebuilds the image when its size changes.
        if (TextUtils.isEmpty(value) || barCodeImageView == null) {
            return;
        }
        barCodeImageView.setBarCodeImage(value);
    }

    @NonNull
    @Override
    protected BarCodeImageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new BarCodeImageView(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "BarCodeView";
    }
}
