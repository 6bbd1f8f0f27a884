/*
 * Turns page keys and link strings into navigation. openUrlWithFallback sends links outside the
 * "qmflh:" scheme to Linking, with an optional fallback address, and splits "qmflh:" links into a
 * page name and a Bundle. Every page opener, including the React and web-view helpers, ends in
 * openNativePageForResult. That method resolves the key through the routes table and navigates
 * with ARouter behind one shared debounce key.
 */
package com.qx.app.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qx.base.BaseApplication;
import com.qx.base.utils.DataTransfer;
import com.qx.base.utils.DebounceHelper;
import com.qx.base.utils.Linking;
import com.qx.login.core.wechat.WeChatManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 路由跳转工具类
 */
public class AppRouter {
    private static final String logTag = "QxRouter";
    /**
     * The route table. The last path segment of each entry is the key callers pass to the open
     * methods, and findRoutePath returns the first entry whose segment matches.
     */
    private static String[] routes = {
            "/main/search",//商品搜索
            "/main/reactNativePage",//RN页面
            "/main/tabs",//主页
            "/main/city",//城市选择
            "/main/privilegeCategory",//二级分类页
            "/main/privilegeGuide",//满即省玩法介绍页
            "/main/myOrderList",//我的订单列表页
            "/main/rightGroup",//专享版专享分类
            "/main/privilegeDetail",//优惠券详情页
            "/main/privilegeDetailRecharge",//话费充值详情页
            "/main/privilegeCashRecharge",
            "/main/nativeWebView",//原生webview
            "/main/couponOrderCreate",//优惠券订单创建
            "/main/shopChoose",//门店选择
            "/main/phoneRecharge",//话费充值页
            "/main/unionOrder",//联盟订单
            "/login/loginBySms",//手机号登录页
            "/login/login"//登录页
    };

    /**
     * A null intent, or one without extras, yields defaultValue through getBundleExtra.
     */
    public static <T> T getExtra(Intent intent, String key, T defaultValue) {
        if(intent == null) return defaultValue;
        Bundle bundle = intent.getExtras();
        return getBundleExtra(bundle, key, defaultValue);
    }

    /**
     * The type of defaultValue picks the conversion. String and Integer are the only types
     * converted between; any other pairing, a missing key or a null bundle returns defaultValue.
     */
    public static <T> T getBundleExtra(Bundle bundle, String key, T defaultValue) {
        if(bundle == null) return defaultValue;
        Object object = bundle.get(key);
        if (object == null) return defaultValue;
        try {
            if (object instanceof String && defaultValue instanceof  String)
                return (T) ((String) (object));
            if (object instanceof  Integer && defaultValue instanceof Integer)
                return (T) ((Integer) (object));
            // A stored String is parsed when an Integer is wanted, so "12" with default 0 gives
            // 12.
            if (object instanceof  String && defaultValue instanceof Integer) {
                return (T) Integer.valueOf(Integer.parseInt(object.toString()));
            }
            // A stored Integer becomes its text when a String is wanted, so 7 with default ""
            // gives "7".
            if (object instanceof Integer && defaultValue instanceof String)
                return (T) object.toString();
        } catch (ClassCastException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    //根据key值查找到的页面路由
    public static String findRoutePath(String padeName) {
        for (String route : routes) {
            // Splitting a path that starts with a slash on "/" gives an empty first element, so
            // index 2 is the page key: "/login/loginBySms" gives "loginBySms".
            if (route.split("/")[2].equals(padeName)) {
                return route;
            }
        }
        return "";
    }


    /**
     * 打开跳转链接
     * @param url 链接
     */
    public static void openUrl(String url) {
        openUrlWithFallback(url, "");
    }

    /**
     * 打开跳转链接
     * @param url 链接
     * @param webUrl 链接失效预留webview
     */
    public static void openUrlWithFallback(String url, String webUrl) {
        Log.i("QX_ROUTE", "URL:" + url);
        Log.i("QX_ROUTE", "WEB_URL:" + webUrl);
        if (TextUtils.isEmpty(url)) {
            if(!TextUtils.isEmpty(webUrl)) Linking.openURL(webUrl);
            return;
        }
        // Links outside the "qmflh:" scheme go to Linking. The fallback is used only when Linking
        // reports that it cannot open the link.
        if (!url.startsWith("qmflh:")) {
            if (Linking.canOpenURL(url)) {
                Linking.openURL(url);
                return;
            }
            if(!TextUtils.isEmpty(webUrl)) Linking.openURL(webUrl);
            return;
        }
        // For "qmflh:" links, the page name and query Bundle come from Linking and pick the
        // handler below.
        String routeName = Linking.getPageName(url);
        Bundle bundle = Linking.getPageBundle(url);
        // This name never reaches the route table: appId and the URI-decoded path are passed
        // straight to openMini.
        if("openWXMini".equals(routeName)) {
            String path = bundle.getString("path");
            String gHId = bundle.getString("appId");
            WeChatManager.getInstance().openMini(gHId,  Uri.decode(path));
            return;
        }
        if("reactNativePage".equals(routeName)) {
            String reactRouteName = bundle.getString("routeName");
            String props = bundle.getString("props");
            // props is URI-decoded JSON. When it parses, the page Bundle is rebuilt from its
            // entries alone, so other query parameters are dropped; on a parse error the query
            // Bundle is kept.
            if(!TextUtils.isEmpty(props)) {
                Gson gson = new Gson();
                try{
                    Map propMap = gson.fromJson(Uri.decode(props), Map.class);
                    bundle = DataTransfer.mapToBundle(propMap);
                } catch (Exception e) {
                    Log.e(logTag, "打开路由错误");
                    e.printStackTrace();
                }
            }
            // Put back after the possible rebuild so the React route name is always present.
            bundle.putString("routeName", reactRouteName);
        }
        AppRouter.openPageWithBundle(routeName, bundle);
    }

    public static void openContact(Map<String, Object> origin, Map<String, Object> defaultMessage) {
        // Each non-null map adds "&" plus its query string. The whole text is URL-encoded as UTF-8
        // into the single "ext" extra of the React page "Contact".
        String ext = origin == null? "": "&" + Linking.params2QueryString(origin);
        ext += defaultMessage == null? "" : ("&" + Linking.params2QueryString(defaultMessage));
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ext", URLEncoder.encode(ext, "UTF-8"));
            openReactPageWithBundle("Contact", bundle);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void openPage(String key){
        openPageWithBundle(key, null);
    }

    public static void openPageForResult(String key, int requestCode){
        openNativePageForResult(key, requestCode, null);
    }

    /**
     * 通过requestCode 打开原生页面
     * @param key
     * @param bundle
     * @param requestCode
     */
    public static void openNativePageForResult(String key, int requestCode, Bundle bundle){
        // Every open method funnels here, and blank keys are ignored before the debounce.
        if (TextUtils.isEmpty(key)) return;
        // All page opens share the debounce key "openNativePage" with a 600 ms window, so rapid
        // calls from any opener in this class go through one DebounceHelper slot.
        DebounceHelper.getInstance().callFirst("openNativePage", 600, d -> {
            // phoneService is not a route: it shows a dialog on the current activity and passes
            // the bundle to it.
            if (TextUtils.equals(key, "phoneService")) {
                DialogUtil.showPhoneServiceDialog(BaseApplication.currentActivity(), bundle);
                return;
            }
            String routePath = findRoutePath(key);
            if(TextUtils.isEmpty(routePath)) {
                ToastUtils.showShortMessageIn(BaseApplication.currentActivity(), "路由错误");
                return;
            }
            // ARouter starts the activity for a result only when requestCode is not negative, so
            // the -1 from openPageWithBundle is a plain start.
            ARouter.getInstance()
                    .build(routePath)
                    .with(bundle)
                    .navigation( BaseApplication.currentActivity(), requestCode,new NavigationCallback() {
                        // The callbacks only log the postcard; the navigation outcome is not
                        // reported to callers.
                        @Override
                        public void onFound(Postcard postcard) {
                            Log.e("onFound",postcard.toString());
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            Log.e("onLost",postcard.toString());

                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            Log.e("onArrival",postcard.toString());

                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            Log.e("onInterrupt",postcard.toString());

                        }
                    });
        });
    }

    public static void openPageWithBundle(String key, Bundle bundle){
        openNativePageForResult(key, -1, bundle);
    }

    public static void openReactPage(String routeName) {
        Bundle bundle = new Bundle();
        openReactPageWithBundle(routeName, bundle);
    }

    /**
     * The given bundle is changed in place: routeName is added, then it is opened under the
     * reactNativePage route.
     */
    public static void openReactPageWithBundle(String routeName, Bundle bundle) {
        bundle.putString("routeName", routeName);
        openPageWithBundle("reactNativePage", bundle);
    }

    public static void openWebView(String url) {
        openWebViewWithBundle(url, new Bundle());
    }

    /**
     * The url goes to the React route "QxWebView", not to the nativeWebView entry in the table.
     */
    public static void openWebViewWithBundle(String url, Bundle bundle) {
        bundle.putString("url", url);
        openReactPageWithBundle("QxWebView", bundle);
    }
}
