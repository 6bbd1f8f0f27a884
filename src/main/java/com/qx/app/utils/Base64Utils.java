package com.qx.app.utils;

import android.util.Base64;

/**
 * Base64 text of bytes (keys and cipher text of the crypto module).
 */
public class Base64Utils {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the text on one line; DEFAULT would insert line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
