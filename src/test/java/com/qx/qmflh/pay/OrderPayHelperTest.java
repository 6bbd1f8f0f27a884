/*
 * Creates and pays orders through OrderPayHelper against an in-process BackendServer, drives the
 * WeChat and Alipay steps by hand, and checks both the callbacks that fire and the orders the
 * backend keeps. setUp starts the server, sets NetLoader to one retry with short delays, and
 * pushes a plain activity onto BaseApplication's stack; tearDown pops that activity, logs out and
 * clears PayTask's answer. Each helper call goes through submit, which waits out the helper's tap
 * guard and returns a Recorder. await then runs the main looper until a chosen Recorder field is
 * set. login opens a backend session and copies it into LoaderManager and LoginManager.
 */
package com.qx.qmflh.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.qx.backend.BackendServer;
import com.qx.backend.OrdersArea;
import com.qx.backend.Session;
import com.qx.base.BaseApplication;
import com.qx.base.entity.LoginResult;
import com.qx.cache.LoaderManager;
import com.qx.cache.NetLoader;
import com.qx.cache.exception.ApiException;
import com.qx.login.LoginManager;
import com.qx.login.core.wechat.WeChatManager;
import com.qx.qmflh.R;
import com.qx.qmflh.manager.order.bean.OrderInfoBean;
import com.qx.qmflh.ui.dialog.RightsAmountDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Orders as the app's screens create and pay them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayHelperTest {
    private BackendServer server;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        server = BackendServer.startForTests();
        NetLoader.init(RuntimeEnvironment.getApplication());
        // One retry with a 200 ms delay and a connect timeout of 10 keep failing calls short, so
        // retries do not use up await's time budget.
        NetLoader.getInstance().setRetryCount(1).setRetryDelay(200).setConnectTimeout(10);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        // Gives the helper a current activity to show dialogs on; the rights check later finds its
        // RightsAmountDialog in this activity's fragment manager. tearDown pops this same
        // instance.
        BaseApplication.pushActivity(activity);
    }

    @After
    public void tearDown() {
        BaseApplication.popActivity(activity);
        LoginManager.getInstance().logout();
        // Clears the answer PayTask gives, so a paid answer set by one test cannot reach the next
        // test.
        PayTask.setAnswer(null);
    }

    @Test
    public void eachPayTypeAsTheCodeBranches() {
        // Every order test runs as user 10001, and last() looks only at that user's orders.
        login("10001");
        // WeChat: the order is created and WeChat opened; cancelled there, the order is closed.
        Recorder wechat = submit(cb -> OrderPayHelper.createProductOrder(OrderPayHelper.BUSINESS_TYPE_RIGHTS, "1001",
                -1, 2, OrderPayHelper.PAYMENT_TYPE_WECHAT, cb));
        // onMessage carries the new order number. That lets the test read the order from the
        // backend before payment ends.
        await(() -> wechat.message != null);
        OrdersArea.Order order = orders().order(wechat.message);
        assertEquals(30.0, order.payAmount, 0);
        assertEquals("unpaid", order.status);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Feeding the response to WeChatManager acts as WeChat returning to the app. A user cancel
        // arrives through onError rather than onFailure, and its code ends with the errCode, -2.
        WeChatManager.getInstance().onResp(cancelled);
        await(() -> wechat.error != null);
        assertEquals("wechat_pay_cancel_-2", wechat.error.getCode());
        assertEquals("closed", order.status);

        // Any other type pays through Alipay, whose stand-in answers unpaid: closed and reported.
        Recorder alipay = submit(cb -> OrderPayHelper.createRechargeOrder(OrderPayHelper.BUSINESS_TYPE_RECHARGE, "1002",
                -1, "13800000000", 3, cb));
        await(() -> alipay.failure != null);
        // The failure code ends with the resultStatus PayTask answered, here 4000.
        assertEquals("ali_pay_error_4000", alipay.failure.getCode());
        assertEquals("closed", last("1002").status);

        // Type 2 hands the unpaid order back to the caller.
        Recorder handedBack = submit(cb -> OrderPayHelper.createPaymentTypeOrder(OrderPayHelper.BUSINESS_TYPE_NORMAL, "1004",
                OrderPayHelper.PAYMENT_TYPE_ALIPAY, cb));
        await(() -> handedBack.success != null);
        // onSuccess hands back the newest order for product 1004, still unpaid, so paying it is
        // left to the caller.
        assertEquals(last("1004").orderNo, handedBack.success.orderNo);
        assertEquals("unpaid", last("1004").status);

        // An order that costs nothing needs no payment.
        Recorder free = submit(cb -> OrderPayHelper.createActivityOrder("", "1003", "", OrderPayHelper.PAYMENT_TYPE_WECHAT, 1, cb));
        // The backend marks a free order paid when it is created, and it goes straight to
        // onSuccess; onMessage never fires for it.
        await(() -> free.success != null);
        assertEquals("paid", orders().order(free.success.orderNo).status);
        assertNull(free.message);

        // Only a test's own answer makes Alipay pay; a paid order is reported through onCancel.
        PayTask.setAnswer(Collections.singletonMap("resultStatus", "9000"));
        Recorder paid = submit(cb -> OrderPayHelper.createProductOrder(OrderPayHelper.BUSINESS_TYPE_RIGHTS, "1004", -1, 1, 3, cb));
        // Success is awaited through the cancelled flag, and onFailure must stay silent, so a paid
        // order does not also report a failure.
        await(() -> paid.cancelled);
        assertNull(paid.failure);
    }

    @Test
    public void rightsCheckRoutesItsResults() {
        login("10001");
        // The same arguments succeed for user 10001 through onCheckSuccess and fail for 10003, so
        // the result depends on the user's rights held by the backend, not on the arguments.
        Recorder enough = submit(cb -> OrderPayHelper.checkRightsOrder(4.0, 10.0, 3, cb));
        await(() -> enough.checked);
        assertNull(enough.error);

        LoginManager.getInstance().logout();
        login("10003");
        Recorder low = submit(cb -> OrderPayHelper.checkRightsOrder(4.0, 10.0, 3, cb));
        await(() -> low.error != null);
        assertEquals("rights_amount_error_low", low.error.getCode());
        assertFalse(low.checked);
        // Besides the error, the low case attaches a RightsAmountDialog to the pushed activity.
        // The test waits for it separately because it may attach after the callback.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RightsAmountDialog));
        // Recreated, as on rotation, the dialog comes back with its offer.
        BaseApplication.popActivity(activity);
        activity = controller.recreate().get();
        BaseApplication.pushActivity(activity);
        RightsAmountDialog restored = (RightsAmountDialog) activity.getSupportFragmentManager().findFragmentByTag("qx");
        assertTrue(((TextView) restored.getmRootView().findViewById(R.id.tv_content)).getText().toString().contains("加油包"));

        LoginManager.getInstance().logout();
        Recorder loggedOut = submit(cb -> OrderPayHelper.checkRightsOrder(4.0, 10.0, 3, cb));
        await(() -> loggedOut.error != null);
        // With nobody logged in, the check answers need_login through onError.
        assertEquals("need_login", loggedOut.error.getCode());
    }

    @Test
    public void failuresReachTheCallerAndCloseTheOrder() {
        // This call runs before login(), so creation stops with need_login through onError. The
        // unknown product and bad accounts below arrive through onFailure instead.
        Recorder loggedOut = submit(cb -> OrderPayHelper.createProductOrder(1, "1001", -1, 1, 1, cb));
        await(() -> loggedOut.error != null);
        assertEquals("need_login", loggedOut.error.getCode());

        login("10001");
        Recorder unknown = submit(cb -> OrderPayHelper.createProductOrder(1, "9999", -1, 1, 1, cb));
        await(() -> unknown.failure != null);
        assertEquals("product_not_exist", unknown.failure.getCode());
        Recorder noAccount = submit(cb -> OrderPayHelper.createRechargeOrder(2, "1002", -1, "", 1, cb));
        await(() -> noAccount.failure != null);
        assertEquals("recharge_account_empty", noAccount.failure.getCode());

        // Another WeChat order. ERR_COMM (-1) counts as a failure, unlike the user cancel, and it
        // still closes the order.
        Recorder failed = submit(cb -> OrderPayHelper.createProductOrder(1, "1001", -1, 1, 1, cb));
        await(() -> failed.message != null);
        PayResp error = new PayResp();
        error.errCode = BaseResp.ErrCode.ERR_COMM;
        WeChatManager.getInstance().onResp(error);
        await(() -> failed.failure != null);
        assertEquals("wechat_pay_error_-1", failed.failure.getCode());
        assertEquals("closed", orders().order(failed.message).status);

        // "12345" is refused with recharge_account_error, while 13800000000 creates an order the
        // backend charges 95.0.
        Recorder badPhone = submit(cb -> OrderPayHelper.createRechargeActivityOrder("2001", "12345", cb));
        await(() -> badPhone.failure != null);
        assertEquals("recharge_account_error", badPhone.failure.getCode());
        Recorder activityOrder = submit(cb -> OrderPayHelper.createRechargeActivityOrder("2001", "13800000000", cb));
        await(() -> activityOrder.message != null);
        assertEquals(95.0, orders().order(activityOrder.message).payAmount, 0);
    }

    private void login(String userId) {
        // The backend session's id and hippopotmus value are set on both LoaderManager and
        // LoginManager with the same user id.
        Session session = server.openSession(userId);
        LoginResult.LoginData data = new LoginResult.LoginData();
        data.setSessionId(session.sessionId);
        data.setHippopotmus(session.hippopotmus);
        data.setMainUserId(userId);
        data.setUserId(userId);
        LoaderManager.getInstance().setLoginData(data);
        LoginManager.getInstance().setLoginInfo(data);
    }

    private OrdersArea orders() {
        return server.area(OrdersArea.class);
    }

    /**
     * Finds user 10001's newest order for a product: it sorts order numbers as strings and takes
     * the largest, which assumes later orders sort after earlier ones. It throws if that user has
     * no order for the product.
     */
    private OrdersArea.Order last(String productId) {
        List<OrdersArea.Order> mine = orders().orders("10001");
        mine.removeIf(o -> !o.productId.equals(productId));
        mine.sort((a, b) -> a.orderNo.compareTo(b.orderNo));
        return mine.get(mine.size() - 1);
    }

    /** Calls the helper as a screen does; a new order waits out the 600 ms double-tap guard first. */
    private static Recorder submit(Consumer<OrderCallback> call) {
        try {
            // This is a real sleep, not looper time, so the 700 ms exceed the guard's 600 ms
            // window with 100 ms to spare.
            Thread.sleep(700);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs work posted by earlier calls before the next call starts.
        shadowOf(Looper.getMainLooper()).idle();
        Recorder recorder = new Recorder();
        call.accept(recorder);
        return recorder;
    }

    private static void await(BooleanSupplier done) {
        // Runs at most 1500 rounds of a 10 ms sleep, at least 15 s in all, and runs main-looper
        // tasks between sleeps so answers from background work can be delivered.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so the message shows only when the condition never
        // held.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Each callback stores its argument in its own field. A test waits on the field of the path it
     * expects and can assert that the other fields stayed empty.
     */
    private static class Recorder extends OrderCallback {
        String message;
        OrderInfoBean success;
        ApiException failure;
        ApiException error;
        boolean cancelled;
        boolean checked;

        @Override
        public void onMessage(String s) {
            message = s;
        }

        @Override
        public void onSuccess(OrderInfoBean orderInfoBean) {
            success = orderInfoBean;
        }

        @Override
        public void onFailure(ApiException e) {
            failure = e;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
        }

        @Override
        public void onCancel() {
            cancelled = true;
        }

        @Override
        public void onCheckSuccess() {
            checked = true;
        }
    }
}
