// Stand-in for QRCodeLib's CaptureActivity (not served; no camera here): decodes a frame with ZXing and hands its text to handleResult.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * No camera is opened here, unlike the library; frames come only through decodeFrame.
 */
public abstract class CaptureActivity extends Activity {

    private boolean previewing = true;

    /**
     * Called with the text of a decoded code.
     */
    protected abstract void handleResult(String result);

    /**
     * Decodes one preview frame. A frame without a readable code is skipped; after a result no
     * frame is decoded until restartPreview.
     */
    public void decodeFrame(Bitmap frame) {
        if (!previewing) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        String text;
        try {
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return;
        }
        previewing = false;
        handleResult(text);
    }

    public void restartPreview() {
        previewing = true;
    }
}
