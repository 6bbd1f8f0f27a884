/*
 * Extracts a MiPushMessage from an Intent's "key_message" extra and stores it so its extra map can
 * be read afterwards.
 */
package com.obtaren.eapushsdk.push;

import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;

public class MiPushMessageParser {
    private MiPushMessage msgContent;

    public MiPushMessageParser() {
    }

    /**
     * Valid only after parserMessage has returned true; before that the stored message is null.
     */
    public Map<String, String> getExtra() {
        return msgContent.getExtra();
    }

    public boolean parserMessage(Intent message) {
        if(message == null) {
            return false;
        }
        msgContent = (MiPushMessage)message.getSerializableExtra("key_message");
        if(msgContent == null) {
            return false;
        }
        return true;
    }
}
