/*
 * Checks that a hot-fix patch query's result reaches JS. QxReceiver is registered for the
 * com.qx.sophix.receiver action, as the code comment says the main process does. Sophix's
 * queryAndLoadNewPatch is then run, and once the main looper idles the last emit is
 * native_hotfix_result. Its value is PatchStatus.CODE_REQ_NOUPDATE as a string. The Config shadows
 * replace React Native's native map and array classes so they can be built in the test JVM.
 */
package com.qx.qmflh.receiver;

import static org.junit.Assert.assertEquals;

import android.content.IntentFilter;

import com.qx.qmflh.module.BridgeShadows;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.jsevent.JsEventModule;
import com.qx.qmflh.module.jsevent.JsEventPackage;
import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.SophixManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The hot-fix status: Sophix's answer is broadcast to QxReceiver, which hands it on to JS. */
@Config(shadows = {BridgeShadows.ShadowNativeMap.class, BridgeShadows.ShadowReadableNativeMap.class,
        BridgeShadows.ShadowWritableNativeMap.class, BridgeShadows.ShadowNativeArray.class,
        BridgeShadows.ShadowReadableNativeArray.class, BridgeShadows.ShadowWritableNativeArray.class})
public class QxReceiverTest extends ReactModuleTestCase {

    @Test
    public void patchStatusReachesJs() {
        host.module(new JsEventPackage(), JsEventModule.class);
        resumeActivity();
        // The JS event module's setup runs on the main looper; idling first lets it finish before
        // the receiver is registered.
        idleMain();
        // As MainApplication.registerQxReceiver does in the main process.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qx.sophix.receiver");
        RuntimeEnvironment.getApplication().registerReceiver(new QxReceiver(), filter);

        SophixManager.getInstance().queryAndLoadNewPatch();
        // The broadcast is delivered through the main looper, so it must idle before the emit can
        // be seen.
        idleMain();

        assertEquals(Arrays.asList("RCTDeviceEventEmitter", "emit", "native_hotfix_result",
                String.valueOf(PatchStatus.CODE_REQ_NOUPDATE)), host.lastCall("emit"));
    }
}
