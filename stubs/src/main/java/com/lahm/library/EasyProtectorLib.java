// Replacement for the EasyProtector emulator check (com.lahm.library), which no registry serves; written from its callers.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;

/** Tells whether the app runs in an emulator, from the build properties and emulator device files. */
public class EasyProtectorLib {

    private static final String[] EMULATOR_FILES = {"/dev/socket/qemud", "/dev/qemu_pipe", "/system/bin/qemu-props"};

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        StringBuilder found = new StringBuilder();
        check(found, startsWith(Build.FINGERPRINT, "generic") || startsWith(Build.FINGERPRINT, "unknown"), "fingerprint=" + Build.FINGERPRINT);
        check(found, contains(Build.MODEL, "google_sdk") || contains(Build.MODEL, "Emulator")
                || contains(Build.MODEL, "Android SDK built for"), "model=" + Build.MODEL);
        check(found, contains(Build.MANUFACTURER, "Genymotion"), "manufacturer=" + Build.MANUFACTURER);
        check(found, startsWith(Build.BRAND, "generic") && startsWith(Build.DEVICE, "generic"), "brand/device=" + Build.BRAND + "/" + Build.DEVICE);
        check(found, "sdk".equals(Build.PRODUCT) || "google_sdk".equals(Build.PRODUCT) || contains(Build.PRODUCT, "sdk_gphone")
                || contains(Build.PRODUCT, "vbox86p"), "product=" + Build.PRODUCT);
        check(found, "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE) || "vbox86".equals(Build.HARDWARE),
                "hardware=" + Build.HARDWARE);
        for (String path : EMULATOR_FILES) {
            check(found, new File(path).exists(), "file=" + path);
        }
        boolean emulator = found.length() > 0;
        if (callback != null) {
            callback.findEmulator(emulator ? found.toString() : "no emulator trait: " + Build.MANUFACTURER + " " + Build.MODEL);
        }
        return emulator;
    }

    private static void check(StringBuilder found, boolean matched, String trait) {
        if (matched) {
            found.append(found.length() == 0 ? "" : "; ").append(trait);
        }
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.startsWith(prefix);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }
}
