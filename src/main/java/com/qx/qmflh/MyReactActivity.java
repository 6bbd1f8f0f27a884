package com.qx.qmflh;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

/**
 * The React Native page host (route /main/reactNativePage): the JS app "qmflhApp" started with the
 * intent's extras as its initial props, where "routeName" names the page to show.
 */
public class MyReactActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "qmflhApp";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected Bundle getLaunchOptions() {
                // The intent's extras become the JS app's initial props. With no extras, getExtras
                // returns null and the app starts without props.
                return getIntent().getExtras();
            }
        };
    }
}
