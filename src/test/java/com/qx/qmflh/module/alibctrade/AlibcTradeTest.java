/*
 * Opens the trade module with an activity in front and no login, then calls login, logout,
 * setChannel and openPageByCode, each callback writing its first argument into one slot of out.
 * Login answers code -1, logout and setChannel answer 200, and the page open answers false.
 */
package com.qx.qmflh.module.alibctrade;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReadableMap;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;

public class AlibcTradeTest extends ReactModuleTestCase {

    @Test
    public void withoutTaobaoLoginFailsAndTradePagesDoNotOpen() {
        resumeActivity();
        AlibcTradeModule trade = host.module(new AlibcTradePackage(), AlibcTradeModule.class);
        Object[] out = new Object[4];
        trade.login(args -> out[0] = args[0]);
        trade.logout(args -> out[1] = args[0]);
        trade.setChannel(bridgeMap("typeName", "0", "channelName", "qx"), args -> out[2] = args[0]);
        trade.openPageByCode(bridgeMap("url", "suite://bc.suite.basic/bc.template.detail", "productId", "600123"),
                args -> out[3] = args[0]);

        // Nothing is idled before these checks, so all four callbacks must fire during their
        // calls.
        assertEquals(-1, ((ReadableMap) out[0]).getInt("code"));
        assertEquals(200, ((ReadableMap) out[1]).getInt("code"));
        assertEquals(200, ((ReadableMap) out[2]).getInt("code"));
        assertEquals(false, out[3]);
    }
}
