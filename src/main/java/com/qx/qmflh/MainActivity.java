/*
 * React Native host activity. On creation it shows a full-screen splash for 3000 ms and forwards
 * any launch URI to JavaScript as an app_open_scheme event. After the same 3000 ms it starts
 * HomeTabActivity.
 */
package com.qx.qmflh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.react.ReactActivity;
import com.qx.qmflh.module.jsevent.JsEventModule;
import com.qx.qmflh.splash.SplashDialogHelper;
import com.qx.qmflh.ui.HomeTabActivity;

public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The 3000 ms here matches the postDelayed delay below, so the home screen opens as the
        // splash time ends.
        SplashDialogHelper.showFullscreen(this, 3000);

        Intent intent = getIntent();
        if (intent != null) {
            handleSchemeIntent(intent);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                Intent mainIntent = new Intent(MainActivity.this, HomeTabActivity.class);
                MainActivity.this.startActivity(mainIntent);
            }
        }, 3000);

    }

    private void handleSchemeIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            // Sends the whole URI as a string; intents without data send nothing.
            JsEventModule.sendEvent("app_open_scheme", data.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "qmflhApp";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for request code 0x10400 stop here and are not passed to the React activity;
        // every other code goes to super.
        if (requestCode != 0x10400) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
