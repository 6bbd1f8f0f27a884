/*
 * Static helpers drive the Alibaba trade SDK from React Native maps, making sure of an SDK login
 * and then opening a product page, the cart or an OAuth page. openTrade is the hub: it registers a
 * URL interceptor, unpacks the map into taoke, business and display parameters, and finishes any
 * open TriverMainActivity. It then opens by code or by URL and reports true or false to an
 * optional JS callback. openCartPage repeats these steps with fixed inputs, and loginAndAuthorize
 * calls openTrade on the UI thread only after loginIfNeeded succeeds.
 */
package com.qx.qmflh.module.alibctrade;

import com.qx.base.config.HostConfig;
import android.app.Activity;
import android.net.Uri;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcBizParams;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibctriver.AlibcNavigateCenter;
import com.alibaba.triver.container.TriverMainActivity;
import com.baichuan.nb_trade.AlibcTrade;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qx.base.BaseApplication;
import com.qx.login.LoginManager;
import com.qx.app.utils.ReactMapUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AlibcTradeHelper {

    /**
     * 如果需要，则显示登录页面
     *
     * @param callback
     */
    public static void loginIfNeeded(AlibcLoginCallback callback) {
        // An active SDK session short-circuits: the callback at once gets empty openId and nick
        // strings, no login page is shown, and a null callback is simply skipped.
        if (AlibcLogin.getInstance().isLogin()) {
            if (callback != null) {
                callback.onSuccess("", "");
            }
            return;
        }
        // Otherwise the SDK login page reports to the callback, which is passed on even if null.
        AlibcLogin.getInstance().showLogin(callback);
    }

    /**
     * 打开商品详情
     *
     * @param isByCode 商品链接 --false 商品id --true
     * @param param
     */
    public static void openTradeNoCallback(boolean isByCode, ReadableMap param) {
        // Same as openTrade with a null callback, so the SDK outcome is dropped.
        openTrade(isByCode, param, null);
    }

    /**
     * 打开商品详情
     *
     * @param isByCode 商品链接 --false 商品id --true
     * @param param
     */
    public static void openTrade(boolean isByCode, ReadableMap param, Callback callback) {
        //注册自定义URL处理器
        AlibcNavigateCenter.registerNavigateUrl(new NavigateUrlHandler());
        // The interceptor is registered with a new handler on every call. A null map stops here:
        // nothing opens and the callback is never invoked.
        if (param != null) {
            // detailUrl is the item code when isByCode is true and the page address otherwise.
            String detailUrl = ReactMapUtils.getString(param, "url");
            String degradeUrl = ReactMapUtils.getString(param, "degradeUrl");
            String productId = ReactMapUtils.getString(param, "productId");
            String shopId = ReactMapUtils.getString(param, "shopId");
            String pid = ReactMapUtils.getString(param, "pid");
            String unionId = ReactMapUtils.getString(param, "unionId");
            String subPid = ReactMapUtils.getString(param, "subPid");
            String relationId = ReactMapUtils.getString(param, "relationId");
            String materialSourceUrl = ReactMapUtils.getString(param, "materialSourceUrl");

            // These seven business fields start empty, so when bizExtMap is absent or null the map
            // built below still carries every key.
            String pageType = "", couponActivityId = "", vegasCode = "", isvUserId = "";
            String flRate = "", dlRate = "", maxDlRate = "";
            if (param.hasKey("bizExtMap")) {
                ReadableMap bizExtMap = param.getMap("bizExtMap");
                if (bizExtMap != null) {
                    pageType = ReactMapUtils.getString(bizExtMap, "pageType");
                    couponActivityId = ReactMapUtils.getString(bizExtMap, "couponActivityId");
                    vegasCode = ReactMapUtils.getString(bizExtMap, "vegasCode");
                    flRate = ReactMapUtils.getString(bizExtMap, "flRate");
                    dlRate = ReactMapUtils.getString(bizExtMap, "dlRate");
                    maxDlRate = ReactMapUtils.getString(bizExtMap, "maxDlRate");
                    isvUserId = ReactMapUtils.getString(bizExtMap, "isvUserId");
                }
            }
            // trackParams stays null unless trackParam is a non-null map, and both SDK calls
            // receive it unchanged.
            HashMap trackParams = null;
            if (param.hasKey("trackParam")) {
                ReadableMap trackParam = param.getMap("trackParam");
                if (trackParam != null) {
                    trackParams = trackParam.toHashMap();
                }
            }
            // The constructor takes pid, subPid and unionId in that order, and the relation id and
            // material source URL are set as fields afterwards.
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(pid, subPid, unionId);
            alibcTaokeParams.relationId = relationId;
            alibcTaokeParams.materialSourceUrl = materialSourceUrl;

            if (param.hasKey("extParams")) {
                ReadableMap extParams = param.getMap("extParams");
                if (extParams != null) {
                    HashMap<String, Object> extParamMap = extParams.toHashMap();
                    // Each extParams value is copied into a String-to-String map for the taoke
                    // params.
                    Map<String, String> extParamsMap = new HashMap<>();
                    for (Map.Entry<String, Object> entry : extParamMap.entrySet()) {
                        // Non-string extParams values are passed as their text form; numbers, which
                        // arrive as doubles, without a trailing ".0" or an exponent.
                        Object value = entry.getValue();
                        // For example 3.0 becomes "3" and 1.5E7 becomes "15000000", other values
                        // go through String.valueOf, and null stays null. BigDecimal rejects NaN
                        // or infinite text with NumberFormatException.
                        extParamsMap.put(entry.getKey(), value == null ? null : value instanceof Double
                                ? new BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
                                : String.valueOf(value));
                    }
                    alibcTaokeParams.extParams = extParamsMap;
                }
            }
            //设置返利参数
            AlibcBizParams alibcBizParams = new AlibcBizParams();
            // Item and shop ids go into the business params, which only openByCode receives.
            alibcBizParams.setId(productId);
            alibcBizParams.setShopId(shopId);
            // All seven rebate keys are put on every call, holding either the bizExtMap values or
            // the empty defaults.
            Map<String, String> map = new HashMap<>();
            map.put("pageType", pageType);
            map.put("flRate", flRate);
            map.put("dlRate", dlRate);
            map.put("maxDlRate", maxDlRate);
            map.put("couponActivityId", couponActivityId);
            map.put("vegasCode", vegasCode);
            map.put("isvUserId", isvUserId);
            alibcBizParams.setExtParams(map);
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            // The degrade URL is the only display option set.
            alibcShowParams.setDegradeUrl(degradeUrl);

            // An open TriverMainActivity found by BaseApplication is finished first, and the SDK
            // call then starts from BaseApplication.currentActivity().
            Activity activity = BaseApplication.findActivity(TriverMainActivity.class);
            if (activity != null) {
                activity.finish();
            }

            // true opens by item code with the business params, while false opens detailUrl as an
            // address without them.
            if (isByCode) {
                //通过ItemId打开
                AlibcTrade.openByCode(BaseApplication.currentActivity(), detailUrl, alibcBizParams, alibcShowParams,
                        alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                            @Override
                            public void onFailure(int i, String s) {
                                // Without a JS callback the outcome is dropped. Otherwise JS gets
                                // false, and the SDK error code and message are not forwarded.
                                if (callback == null) {
                                    return;
                                }
                                callback.invoke(false);
                            }

                            @Override
                            public void onSuccess(int i, Object o) {
                                // JS gets true only, and the SDK result code and object are not
                                // forwarded.
                                if (callback == null) {
                                    return;
                                }
                                callback.invoke(true);
                            }
                        });
            } else {
                //通过detailUrl打开
                AlibcTrade.openByUrl(BaseApplication.currentActivity(), detailUrl, alibcShowParams,
                        alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                            @Override
                            public void onFailure(int i, String s) {
                                // Reports false on failure, the same as the code branch.
                                if (callback == null) {
                                    return;
                                }
                                callback.invoke(false);
                            }

                            @Override
                            public void onSuccess(int i, Object o) {
                                // Reports true on success, as above.
                                if (callback == null) {
                                    return;
                                }
                                callback.invoke(true);
                            }
                        });
            }
        }
    }

    /**
     * 打开淘宝购物车
     */
    public static void openCartPage() {
        // Like openTrade, this registers a fresh interceptor on every call.
        AlibcNavigateCenter.registerNavigateUrl(new NavigateUrlHandler());
        // The cart uses a fixed pid with empty subPid and unionId, and sets no relation id,
        // material URL or ext params.
        String pid = "YOUR_TAOKE_PID";
        String unionId = "";
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams(pid, "", unionId);
        //设置返利参数

        AlibcBizParams alibcBizParams = new AlibcBizParams();
        Map<String, String> map = new HashMap<>();
        // Only two business keys are sent: pageType fixed to rebate and isvUserId taken from the
        // main logged-in user id, with no item or shop id.
        map.put("pageType", "rebate");
        String userId = LoginManager.getInstance().getMainUserId();
        map.put("isvUserId", userId);

        alibcBizParams.setExtParams(map);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // As in openTrade, any open TriverMainActivity is finished first.
        Activity activity = BaseApplication.findActivity(TriverMainActivity.class);
        if (activity != null) {
            activity.finish();
        }
        // The cart opens by code through a fixed suite template address with no track params, and
        // both callbacks ignore the outcome.
        AlibcTrade.openByCode(BaseApplication.currentActivity(),
                "suite://bc.suite.basic/bc.template.cart",
                alibcBizParams, alibcShowParams, alibcTaokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onSuccess(int i, Object o) {

                    }
                });
    }

    /**
     * Makes sure of an SDK login and then opens an OAuth page by URL, while a failed login opens
     * nothing.
     */
    public static void loginAndAuthorize() {
        loginIfNeeded(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String openId, String userNick) {
                // A map is built the way JS would pass one so that openTrade can be reused: only
                // url is set, and false sends it to openByUrl with no callback.
                WritableMap params = Arguments.createMap();
                String clientId = "YOUR_CLIENT_ID";
                // redirect_uri targets the H5 host's taobao_login route and carries the app
                // session id. Uri.encode percent-encodes all of it, so "/" becomes %2F, "#" %23
                // and "?" %3F, which keeps it a single query value.
                String redirectUri = HostConfig.get(HostConfig.H5) + "/#/app_h5/taobao_login?sessionId=" + LoginManager.getInstance().getSessionId();
                // Requests response_type code with a fixed client id, a fixed state and the wap
                // view.
                params.putString("url", HostConfig.get(HostConfig.TAOBAO_OAUTH) + "?response_type=code&client_id=" + clientId +
                        "&redirect_uri=" + Uri.encode(redirectUri) + "&state=1212&view=wap");

                // Opening is posted to the current activity's UI thread, and with no current
                // activity nothing opens.
                Activity activity = BaseApplication.currentActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        AlibcTradeHelper.openTradeNoCallback(false, params);
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
