package com.qx.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.qx.base.log.QxLogHelper;
import com.qx.base.utils.DebounceHelper;
import com.qx.login.core.wechat.WeChatManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the login tests need of the platform: WeChat installed and answering, and the main looper run. */
public class LoginTestApp {

    /**
     * Lets go of what the app's process-wide state keeps from an earlier test in this JVM: AppRouter's
     * page-open debounce (an opening within 600 ms of the last one is dropped, or opens the last one's
     * page), ARouter's context (ARouter is set up once, with the first test's app) and the file logs (set up once,
     * in the first test's files).
     */
    public static void freshStart() {
        try {
            // Sets each static instance field to null so the next getInstance builds a new one.
            for (Class<?> singleton : new Class<?>[]{DebounceHelper.class, QxLogHelper.class}) {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // Points ARouter's stored context at this test's application.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Installs a WeChat app that passes the SDK's check (it knows WeChat's certificate), names its pay
     * entry, and binds
     * WeChatManager to this app.
     */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // The package also names a pay entry class in its meta-data.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.PayEntry");
        try (InputStream sdk = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            // ISO_8859_1 maps each byte to one char, so the regex scans the class file's bytes
            // unchanged.
            Matcher cert = Pattern.compile("3082[0-9a-f]{200,}").matcher(new String(sdk.readAllBytes(), StandardCharsets.ISO_8859_1));
            // Fails here if the SDK class holds no such run.
            assertTrue(cert.find());
            // The run found is the installed package's signature.
            weChat.signatures = new Signature[]{new Signature(cert.group())};
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Registers after the package is installed.
        WeChatManager.getInstance().registerApp();
    }

    /** WeChat's answer as the WeChat app sends it to the app's callback activity {@code entry}. */
    public static Intent weChatAnswer(BaseResp resp, Class<?> entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The answer travels in a bundle, as WeChat's answers do.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // Fails if the SDK refuses to send. The activity it started is the intent returned.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** Runs the main looper until {@code done} (requests answer on the main thread). */
    public static void idleUntil(BooleanSupplier done) {
        // Up to 1000 rounds of idling with a 10 ms sleep, about 10 s. One last idle runs before
        // the check, so idleUntil(() -> true) idles exactly once.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
