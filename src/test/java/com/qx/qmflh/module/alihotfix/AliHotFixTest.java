/*
 * getStatus answers what preferences hold under SophixStatus: an empty string before anything is
 * stored, even after setTags and cleanPatches, and the stored text afterwards.
 */
package com.qx.qmflh.module.alihotfix;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyArray;
import com.qx.base.utils.PreferencesUtils;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

public class AliHotFixTest extends ReactModuleTestCase {

    @Test
    public void statusIsTheStoredPatchStatus() {
        AliHotFixModule hotFix = host.module(new AliHotFixPackage(), AliHotFixModule.class);
        String[] out = new String[2];
        hotFix.setTags(JavaOnlyArray.of("gray", "v1.0.0"));
        hotFix.cleanPatches();
        hotFix.getStatus(args -> out[0] = (String) args[0]);
        // Written straight into preferences under the key the status is read from.
        PreferencesUtils.put(host.context, "SophixStatus", "code:1 patch loaded");
        hotFix.getStatus(args -> out[1] = (String) args[0]);

        assertEquals("", out[0]);
        assertEquals("code:1 patch loaded", out[1]);
    }
}
