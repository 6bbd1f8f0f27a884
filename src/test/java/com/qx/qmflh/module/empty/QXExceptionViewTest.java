/*
 * Renders the empty-state view through its view manager. It checks that the "type" prop picks the
 * message shown and that tapping retry sends an event to JavaScript.
 */
package com.qx.qmflh.module.empty;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.qx.qmflh.R;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.ui.view.EmptyLayout;

import org.junit.Test;

import java.util.Arrays;

public class QXExceptionViewTest extends ReactModuleTestCase {

    @Test
    public void typeSelectsThePageAndRetryIsEmitted() {
        EmptyViewManager manager = host.viewManager(new EmptyPackage(), EmptyViewManager.class);
        // Tag 11 is the React view id. Type 2 shows the network error page with a retry button.
        EmptyLayout view = host.view(manager, 11, JavaOnlyMap.of("type", 2));
        TextView message = (TextView) view.getChildAt(1);
        TextView retry = (TextView) view.getChildAt(2);
        assertEquals(host.context.getString(R.string.empty_network_error), message.getText().toString());

        retry.performClick();
        // The event goes through RCTEventEmitter.receiveEvent with the view tag, the event name
        // and no payload.
        assertEquals(Arrays.asList("RCTEventEmitter", "receiveEvent", 11, "onRetryButtonClickedNative", null),
                host.lastCall("receiveEvent"));

        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("type", 0)));
        assertEquals(host.context.getString(R.string.empty_no_data), message.getText().toString());
        // The no-data page hides the retry button.
        assertEquals(View.GONE, retry.getVisibility());
    }
}
