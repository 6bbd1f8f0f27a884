/*
 * Sets the text prop on a barcode view laid out at 600 by 160 and reads the bitmap of its drawable
 * back with ZXing. The decoded result must be Code 128 and carry the same text, so the check
 * covers what was actually drawn, not just the prop.
 */
package com.qx.qmflh.module.barcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

public class BarCodeViewTest extends ReactModuleTestCase {

    @Test
    public void textIsDrawnAsAReadableCode128() throws Exception {
        BarCodeViewManager manager = host.viewManager(new BarcodePackage(), BarCodeViewManager.class);
        BarCodeImageView view = host.view(manager, 5, new JavaOnlyMap());
        view.layout(0, 0, 600, 160);
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("text", "QX2021060188")));

        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader tries all
        // formats it knows, so the format assertion checks what was drawn.
        Result read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
        assertEquals(BarcodeFormat.CODE_128, read.getBarcodeFormat());
        assertEquals("QX2021060188", read.getText());
    }
}
