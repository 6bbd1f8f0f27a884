package com.qx.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qx.base.BaseApplication;
import com.qx.cache.NetLoader;
import com.qx.login.core.wechat.WeChatManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start as the login screens need it (MainApplication is not in the build): BaseApplication
 * (ARouter and the login routes), the activity stack and NetLoader.
 */
public class LoginTestApp extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            // ARouter keeps the first test's app: it is started again (BaseApplication) for this one.
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        } catch (InitException first) {
        }
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                popActivity(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        NetLoader.init(this);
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
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.PayEntry");
        try (InputStream sdk = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            Matcher cert = Pattern.compile("3082[0-9a-f]{200,}").matcher(new String(sdk.readAllBytes(), StandardCharsets.ISO_8859_1));
            assertTrue(cert.find());
            weChat.signatures = new Signature[]{new Signature(cert.group())};
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        WeChatManager.getInstance().registerApp();
    }

    /** WeChat's answer as the WeChat app sends it to the app's callback activity {@code entry}. */
    public static Intent weChatAnswer(BaseResp resp, Class<?> entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** Runs the main looper until {@code done} (requests answer on the main thread). */
    public static void idleUntil(BooleanSupplier done) {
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
