package com.obtaren.eapushsdk;

import android.content.Context;

/**
 * The push add-on's entry: registers the device with its vendor's push service.
 */
public interface IObtarenEaPushAPI {
    /**
     * Returns nothing, so a failed registration is not reported to the caller.
     */
    void init(Context context);
}
