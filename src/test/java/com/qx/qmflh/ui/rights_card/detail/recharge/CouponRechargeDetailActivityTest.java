/*
 * Robolectric tests for the recharge coupon detail screen. open launches it with the brand,
 * productId and couponSource extras the coupon list sends, waits for the first list row, and keeps
 * that row in card. card holds the charge-mode boxes, the type and product lists, the account
 * field and its error text. typeAccount sets the account, then idles until 400 ms of wall time
 * have passed, so a check that runs after typing can fire. buy clicks Buy and runs the main
 * looper. Routes are read from QX_ROUTE logs, which setUp clears; setUp also logs out, so only the
 * first test signs in.
 */
package com.qx.qmflh.ui.rights_card.detail.recharge;

import static com.qx.login.LoginTestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.login.LoginManager;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.RightsTestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Recharge-coupon detail: charge mode, types and products, the account checked, the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class CouponRechargeDetailActivityTest {
    private BackendServer server;
    private CouponRechargeDetailActivity activity;
    /**
     * Set by open, so tests must call open before typeAccount or buy.
     */
    private View card;

    @Before
    public void setUp() {
        LoginTestApp.freshStart();
        server = BackendServer.startForTests();
        LoginManager.getInstance().logout();
        ShadowLog.clear();
    }

    private void open() {
        // as the brand's coupon list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponRechargeDetailActivity.class)
                .putExtra("id", "B101").putExtra("productId", "2018").putExtra("couponSource", "1");
        activity = Robolectric.buildActivity(CouponRechargeDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        card = list.findViewHolderForAdapterPosition(0).itemView;
    }

    private void typeAccount(String account) {
        ((EditText) card.findViewById(R.id.et_number)).setText(account);
        long until = System.currentTimeMillis() + 400;
        idleUntil(() -> System.currentTimeMillis() > until);
    }

    private void buy() {
        activity.findViewById(R.id.tv_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void modesProductsAccountCheckAndConfirm() {
        RightsTestApp.login(server, "10002");
        open();
        assertEquals("中国移动", ((TextView) card.findViewById(R.id.tv_coupon_name)).getText().toString());
        // Fast charge is checked on open, with 2 types and 3 products listed.
        assertTrue(((CheckBox) card.findViewById(R.id.cb_fast)).isChecked());
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.rv_type_content)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) card.findViewById(R.id.rv_content)).getAdapter().getItemCount());

        TextView error = card.findViewById(R.id.tv_error_msg);
        // The server rejects this number as an unknown account, and the error text below the field
        // shows it.
        typeAccount("12345678");
        idleUntil(error::isShown);
        assertEquals("充值账号不存在，请核对后重新输入", error.getText().toString());

        // slow charge selects its first type's first product
        card.findViewById(R.id.cb_slow).performClick();
        // The slow box's checked state arrives after the click, so it is awaited before typing.
        idleUntil(() -> ((CheckBox) card.findViewById(R.id.cb_slow)).isChecked());
        typeAccount("13800138000");
        buy();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("充值产品：移动慢充话费30元", ((TextView) confirm.findViewById(R.id.tv_product)).getText().toString());
        confirm.findViewById(R.id.bt_confirm).performClick();
        // The route carries product 2023, which slow charge selects, and the typed account as
        // chargeAccount in place of the buyCount that the coupon detail route uses.
        assertEquals("URL:qmflh://unionOrder?couponProductSource=2&id=2023&productType=1&activityType=-1&chargeAccount=13800138000",
                ShadowLog.getLogsForTag("QX_ROUTE").get(0).msg);
    }

    @Test
    public void emptyOrShortAccountIsRefused() {
        open();
        buy();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        typeAccount("13800");
        buy();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
