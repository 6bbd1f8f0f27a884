// Stand-in for the OPPO (HeyTap) push SDK's callback adapter (not served).
package com.heytap.mcssdk.callback;

public class PushAdapter {
    /** responseCode 0 is success; registerId is the device's push token. */
    public void onRegister(int responseCode, String registerId) {
    }
}
