/*
 * Opens a target given as a string from a plain Context. Anything containing "://" becomes an
 * ACTION_VIEW intent, a string containing "intent:#Intent;" is parsed as an intent URI, and
 * anything else is treated as an activity class in the app's own package. Every path adds
 * FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs, and failures are only logged.
 */
package com.obtaren.easdk.util;

import android.text.TextUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class StartActivityUtils {

    public static void startActivity(Context mContext, String url) {

        if (TextUtils.isEmpty(url)) return;
        try {

            url = url.trim();
            if (url.startsWith("http://") || url.startsWith("https://") || url.indexOf("://") != -1) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url + ""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                if (url.indexOf("intent:#Intent;")!=-1) {
                    LogUtils.i("StartActivityUtils", "url = " + url);
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // setFlags replaces any flags carried in the parsed URI with NEW_TASK alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {

                    Intent intent = new Intent();
                    intent.setClassName(mContext.getPackageName(), url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        } catch (Exception ex) {
            LogUtils.e("StartActivityUtils", "startActivity", ex);
        }
    }
}
