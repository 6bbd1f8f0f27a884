/*
 * Opens the QR scan screen as a plain intent and feeds decodeFrame bitmaps drawn from QR codes. An
 * exchange link is emitted to JS as qr_scan_result. It is then opened in a QxWebView at the H5
 * host's exchange_code page with the same code, and the scan finishes. A blank frame is ignored.
 * Any other code shows a retry toast and finishes without opening a page. Destroying the screen
 * emits qr_scan_close with an empty string.
 */
package com.qx.qmflh.qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qx.base.BaseApplication;
import com.qx.base.config.HostConfig;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.jsevent.JsEventModule;
import com.qx.qmflh.module.jsevent.JsEventPackage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The exchange-code scan, opened as the buy and home tabs open it. */
public class SimpleQRScanActivityTest extends ReactModuleTestCase {
    private ActivityController<SimpleQRScanActivity> scan;

    @Before
    public void setUp() {
        // Adds the main route group to ARouter so that routes in that group can be found during
        // the test.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$main());
        // The JS event module must exist before scanning; its emits are what host.lastCall("emit")
        // reads.
        host.module(new JsEventPackage(), JsEventModule.class);
        scan = Robolectric.buildActivity(SimpleQRScanActivity.class,
                new Intent(resumeActivity(), SimpleQRScanActivity.class)).setup();
        // Makes the scan screen the app's tracked current activity; tearDown pops it so later
        // tests don't see it.
        BaseApplication.pushActivity(scan.get());
        idleMain();
    }

    @After
    public void tearDown() {
        BaseApplication.popActivity(scan.get());
    }

    @Test
    public void exchangeCodeOpensTheExchangePage() throws WriterException {
        // Example: code=AB12 in the scanned exchange link becomes the H5 host plus
        // /#/app_h5/exchange_code?code=AB12 in the page opened.
        scan.get().decodeFrame(qr("http://h5.example/#/app_h5/exchange?code=AB12"));
        idleMain();

        assertEquals(Arrays.asList("RCTDeviceEventEmitter", "emit", "qr_scan_result",
                "http://h5.example/#/app_h5/exchange?code=AB12"), host.lastCall("emit"));
        Intent page = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals("QxWebView", page.getStringExtra("routeName"));
        assertEquals(HostConfig.get(HostConfig.H5) + "/#/app_h5/exchange_code?code=AB12", page.getStringExtra("url"));
        assertTrue(scan.get().isFinishing());
    }

    @Test
    public void otherCodesAreRefusedAndBlankFramesSkipped() throws WriterException {
        // A freshly created ARGB_8888 bitmap is all transparent and holds no QR code, so nothing
        // is decoded and the screen stays open.
        scan.get().decodeFrame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertFalse(scan.get().isFinishing());

        scan.get().decodeFrame(qr("https://shop.example/item/1"));
        idleMain();
        assertEquals("未识别到有效内容，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan.get()).getNextStartedActivity());
        assertTrue(scan.get().isFinishing());

        // The screen was already finishing after the refusal; destroying it is what sends
        // qr_scan_close.
        scan.destroy();
        idleMain();
        assertEquals(Arrays.asList("RCTDeviceEventEmitter", "emit", "qr_scan_close", ""), host.lastCall("emit"));
    }

    /** A camera frame showing the QR code of {@code text}. */
    private static Bitmap qr(String text) throws WriterException {
        // Encoded at 200x200, the frame size, so each matrix cell maps to one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // BitMatrix.get and setPixel both take column then row, so the drawn code is not
        // transposed.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }
}
