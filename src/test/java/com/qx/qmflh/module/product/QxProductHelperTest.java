/*
 * Checks the privilege order check against the test backend. A logged-out user is rejected with
 * need_login and sent to the WeChat login page. After logging in, each order is checked against
 * that user's rights fund. The checks are spaced apart because the module allows only one per time
 * window.
 */
package com.qx.qmflh.module.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.qx.backend.BackendServer;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QxProductHelperTest extends ReactModuleTestCase {

    @Test
    public void privilegeOrderCheckAsksForLoginThenChecksTheRightsFund() throws Exception {
        BackendServer server = startBackend();
        resumeActivity();
        ProductModule product = host.module(new ProductPackage(), ProductModule.class);

        TestPromise loggedOut = new TestPromise();
        // Without a logged-in user, the check both rejects the promise and opens the login page.
        product.privilegeOrderCheck(bridgeMap("payPrice", 4.0, "originPrice", 10.0, "buyCount", 3), loggedOut);
        await(() -> loggedOut.settled);
        assertEquals("need_login", loggedOut.code);
        assertEquals(LoginByWxActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        logIn(server, "10001");
        Thread.sleep(800); // one check per 600 ms
        TestPromise enough = new TestPromise();
        product.privilegeOrderCheck(bridgeMap("payPrice", 4.0, "originPrice", 10.0, "buyCount", 3), enough);
        await(() -> enough.settled);
        // A passing check resolves with an empty string.
        assertEquals("", enough.value);

        Thread.sleep(800);
        TestPromise tooLittle = new TestPromise();
        // The same user cannot cover this order, so the promise rejects with a code instead of
        // resolving.
        product.privilegeOrderCheck(bridgeMap("payPrice", 0.0, "originPrice", 30.0, "buyCount", 2), tooLittle);
        await(() -> tooLittle.settled);
        assertEquals("rights_amount_error_low", tooLittle.code);
    }
}
