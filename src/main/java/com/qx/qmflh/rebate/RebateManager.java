/*
 * Runs the flow behind tapping or sharing a rebate product: login and WeChat-binding checks, a
 * footprint report, a promotion request, then opening the goods through the shop's app, its web
 * link or the Alibaba trade SDK. One shared instance holds the latest tap's state (currentGoods,
 * promotionBean, pendingOpen, launched, the loading dialog and the mini-window id), which
 * PromotionObserver and a 3 s delayed callback both read and write. For non-Taobao goods, the mini
 * window's delay and the promotion answer race, and whichever of the two arrives second performs
 * the open. Taobao goods show a loading dialog instead and open as soon as the answer arrives;
 * after a successful trade-SDK open, the new-user gift is queried to show a floating badge.
 * Sharing builds a share payload and shows it in a share window without touching the tap state.
 */
package com.qx.qmflh.rebate;

import com.qx.base.config.HostConfig;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.triver.container.TriverMainActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.base.entity.LoginResult;
import com.qx.base.listener.QxSuccessListener;
import com.qx.base.utils.DebounceHelper;
import com.qx.base.utils.Linking;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.qmflh.manager.product.bean.EnjoyCardInfoBean;
import com.qx.qmflh.manager.product.bean.EnjoyCardInfoResultBean;
import com.qx.qmflh.manager.product.bean.EnjoyNewUserGiftBean;
import com.qx.qmflh.manager.product.bean.ProductPromotionBean;
import com.qx.qmflh.manager.product.bean.ProductPromotionResultBean;
import com.qx.qmflh.module.alibctrade.AlibcTradeHelper;
import com.qx.qmflh.module.jd.KeplerHelper;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.ScreenUtil;
import com.qx.app.utils.NumberUtils;
import com.qx.app.utils.ReactMapUtils;
import com.qx.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class RebateManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RebateManager instance = null;

    private RebateManager() {

    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * keeps two threads that both saw null from each creating an instance.
     */
    public static RebateManager getInstance() {
        if (instance == null) {
            synchronized (RebateManager.class) {
                if (instance == null) {
                    instance = new RebateManager();
                }
            }
        }
        return instance;
    }

    public static final int TRANSLATE_ACTION_URL = 1;

    /**
     * Set before the login checks in openRebateProduct, so it can name a product whose flow
     * stopped early. The delay and the promotion answer of an earlier tap do nothing once another
     * product is current.
     */
    public GoodsBean currentGoods = null;
    /**
     * Promotion answer for the current tap. It is null until PromotionObserver stores it and is
     * cleared by reset on each new tap; openPromotion does nothing while it is null.
     */
    ProductPromotionBean promotionBean = null;
    /**
     * Set by openAfterDelay once the 3 s delay for the current goods has passed, which tells
     * PromotionObserver to perform the open itself when the answer arrives.
     */
    public boolean pendingOpen = false;
    /**
     * Set once openPromotion hands the goods to an app or the trade SDK, so later calls for the
     * same tap return early.
     */
    public boolean launched = false;

    /**
     * Held so dismissLoadingDialog can close it; null when none is tracked.
     */
    private Dialog loadingDialog = null;

    /**
     * Id of the NavigateMini window, kept so the delay or the promotion answer can close it; it
     * stays empty until navigateMini first runs.
     */
    String miniWindowId = "";

    /**
     * Clears the per-tap open state before a new request. currentGoods is set separately, and
     * miniWindowId is replaced when navigateMini runs.
     */
    private void reset() {
        launched = false;
        pendingOpen = false;
        promotionBean = null;
    }

    /**
     * Posts the product's fields to the footprint endpoint with caching off; both the result and
     * any error are ignored.
     */
    private void reportFootprint(GoodsBean goods) {
        Map<String, Object> data = new HashMap<>();
        data.put("couponDiscount", goods.getCouponDiscount());
        data.put("goodsId", goods.getGoodsId());
        data.put("goodsName", goods.getGoodsName());
        data.put("goodsPrice", goods.getGoodsPrice());
        // Uses the full image URL, or the thumbnail when the image URL is null or empty.
        data.put("goodsThumbnailUrl", TextUtils.isEmpty(goods.getGoodsImageUrl()) ? goods.getGoodsThumbnailUrl() : goods.getGoodsImageUrl());
        data.put("platForm", goods.getPlatForm());
        data.put("normalCommission", goods.getNormalCommission());
        data.put("spotPrice", goods.getSpotPrice());
        data.put("vipCommission", goods.getVipCommission());
        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_GOODS_FOOTPRINT), data, CacheMode.NO_CACHE, String.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<String>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull String result) {
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Shows the CommonTipsModal window. Only a "confirm" value in the result's "data" field opens
     * WeChat login; any other result does nothing.
     */
    private void promptWechatBind(final Activity activity) {
        WritableMap data = Arguments.createMap();
        data.putString("title", "安全提示");
        data.putString("content", "为了您的账户安全，我们建议您绑定微信账号后再继续使用");
        data.putString("confirmText", "确定");
        data.putString("confirmColor", "#ff6041");
        RNWindowsManager.getInstance().showWindowAndGetId("CommonTipsModal", data, new RNWindowsManager.QxWindowListener() {
            @Override
            public void onWindowResult(WritableMap data) {
                String action = ReactMapUtils.getString(data, "data");
                if (TextUtils.equals("confirm", action)) {
                    LoginManager.getInstance().goWxLoginUI(activity);
                }
            }
        });
    }

    /**
     * Keeps the dialog built for the activity that is current at this moment, so
     * dismissLoadingDialog can close it later.
     */
    private void showLoadingDialog() {
        loadingDialog = DialogUtil.createLoadingDialog(BaseApplication.currentActivity());
    }

    /**
     * Nulls the reference after dismissing, so the repeated calls from the answer and error paths
     * act only once.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Substring match against "tb,tm", so both the "tb" and "tm" platform codes count as Taobao.
     */
    final boolean isTaobaoPlatform(GoodsBean goods) {
        return "tb,tm".contains(goods.getPlatForm());
    }

    /**
     * Probes each shop's URL scheme through Linking.canOpenURL; any platform code not listed
     * counts as not installed.
     */
    private boolean isPlatformAppInstalled(String platform) {
        switch (platform) {
            case "tb":
            case "tm":
                return Linking.canOpenURL("taobao://");
            case "jd":
                return Linking.canOpenURL("openApp.jdMobile://");
            case "pdd":
                return Linking.canOpenURL("pinduoduo://");
            case "wph":
                return Linking.canOpenURL("vipshop://");
        }
        return false;
    }

    /**
     * Example: a coupon of 5 and a reward of 2.3 give a total of 7.3 before rounding. For "wph", a
     * price of 100 and a pay price of 90 give 100 − 90 + 2.3 = 12.3 instead. VIP users get the VIP
     * commission as their reward.
     */
    private void navigateMini(Activity activity, GoodsBean goods) {
        double reward = LoginManager.getInstance().isVip() ? goods.getVipCommission() : goods.getNormalCommission();
        double total = NumberUtils.round(goods.getCouponDiscount() + reward);
        if (TextUtils.equals("wph", goods.getPlatForm())) {
            total = NumberUtils.round(goods.getGoodsPrice() - goods.getPayPrice() + reward);
        }

        WritableMap params = Arguments.createMap();
        params.putString("platForm", goods.getPlatForm());
        params.putDouble("reward", reward);
        params.putDouble("voucher", goods.getCouponDiscount());
        // Price minus pay price, e.g. 100 − 90 = 10.
        params.putDouble("discountPrice", NumberUtils.round(goods.getGoodsPrice() - goods.getPayPrice()));
        params.putDouble("total", total);
        // No listener is attached; the window is closed by this id from openAfterDelay,
        // PromotionObserver or the error path.
        miniWindowId = RNWindowsManager.getInstance().showWindowAndGetId("NavigateMini", params, null);

        // new Handler() uses the calling thread's Looper, so openAfterDelay runs on that thread
        // 3000 ms later.
        new Handler().postDelayed(() -> openAfterDelay(goods, activity), 3000);
    }

    /**
     * Marks the delay as passed even when no answer has arrived yet, so PromotionObserver opens on
     * arrival. If the answer is already stored, it opens now and closes the mini window. Stale
     * goods are ignored.
     */
    private void openAfterDelay(GoodsBean goods, Activity activity) {
        if (goods != currentGoods) {
            return;
        }
        pendingOpen = true;
        if (promotionBean == null) {
            return;
        }

        openPromotion(goods, activity);
        RNWindowsManager.getInstance().dismiss(miniWindowId, null);
    }

    /**
     * Shared by openAfterDelay and PromotionObserver. It returns early when there is no promotion
     * yet or a launch already happened.
     */
    final void openPromotion(GoodsBean goods, Activity activity) {
        if (promotionBean == null || launched) {
            return;
        }

        if (isTaobaoPlatform(goods)) {
            openAlibcDetail(goods, promotionBean);
            launched = true;
            return;
        }
        String appLink = promotionBean.schemaUrl;
        String webLink = promotionBean.clickUrl;
        // Without the shop's app, opens the web click URL and leaves launched unset.
        if (!isPlatformAppInstalled(goods.getPlatForm())) {
            Linking.openURL(webLink);
            return;
        }

        // Only pdd, wph and jd reach this switch: Taobao returned earlier, and
        // isPlatformAppInstalled is false for other codes.
        switch (goods.getPlatForm()) {
            case "pdd":
            case "wph": {
                Linking.openURL(appLink);
                break;
            }
            case "jd": {
                KeplerHelper.openJingdong(activity, webLink);
                break;
            }
        }
        launched = true;
    }

    /**
     * The URL action type opens Taobao by scheme and returns. Otherwise the trade SDK detail page
     * is built from the promotion's pid, an optional relationId and the rate fields.
     */
    private void openAlibcDetail(GoodsBean goods, ProductPromotionBean promotionBean) {
        if (goods.getTranslateActionType() == TRANSLATE_ACTION_URL) {
            Linking.openURL(toTaobaoUrl(promotionBean.schemaUrl));
            return;
        }

        double rate = goods.getUserCommissionRateUp();
        if (rate == 0) {
            // Fallback rate in units of 0.01%, rounded up to a multiple of 10. Example: a
            // commission of 12, a tlj amount of 2 and a pay price of 80 give 10 / 80 × 1000 = 125,
            // ceil 125, × 10 = 1250. A pay price of 0 yields Infinity or NaN.
            rate = Math.ceil((goods.getUserCommission() - goods.getTljAmount()) / goods.getPayPrice() * 1000.0) * 10;
        }
        WritableMap params = Arguments.createMap();
        params.putString("url", "suite://bc.suite.basic/bc.template.detail");
        params.putString("productId", goods.getGoodsId());
        params.putString("pid", promotionBean.pid);
        // A relationId of 0 leaves the key out.
        if (promotionBean.relationId != 0) {
            params.putString("relationId", promotionBean.relationId + "");
        }
        WritableMap bizExtMap = Arguments.createMap();
        if (goods.getTljAmount() > 0) {
            double dlRate = goods.getTljRate();
            if (dlRate == 0) {
                // Same scaling as the rate: a tlj amount of 2 over a pay price of 80 gives 25,
                // then 250.
                dlRate = Math.ceil(goods.getTljAmount() / goods.getPayPrice() * 1000.0) * 10;
            }
            bizExtMap.putString("dlRate", dlRate + "");
        }
        bizExtMap.putString("pageType", "rebate");
        // Concatenating a double gives Java's text form, e.g. "1250.0".
        bizExtMap.putString("flRate", rate + "");
        bizExtMap.putString("isvUserId", LoginManager.getInstance().getMainUserId());
        if (!TextUtils.isEmpty(goods.getVegasCode())) {
            bizExtMap.putString("vegasCode", goods.getVegasCode());
        }
        params.putMap("bizExtMap", bizExtMap);

        Log.i("dev", "______" + JSON.toJSONString(params));
        // args[0] is read as a success flag. On success, it waits for the Triver container
        // activity to be created, then checks the new-user gift.
        AlibcTradeHelper.openTrade(true, params, new Callback() {
            @Override
            public void invoke(Object... args) {
                if ((boolean) args[0]) {
                    waitForTriverActivity(o -> onPromotionOpened(o));
                }
            }

            private void onPromotionOpened(Object o) {
                checkNewUserGift();
            }
        });
    }

    private String toTaobaoUrl(String url) {
        return "taobao://" + url.split("://")[1];
    }

    /**
     * Non-null while a wait for the Triver activity is registered; cleared when it fires.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;

    /**
     * Registers one app-wide lifecycle listener that fires on the first TriverMainActivity
     * creation and then unregisters itself. While one is registered, new calls are ignored and the
     * earlier listener is the one that fires.
     */
    private void waitForTriverActivity(QxSuccessListener listener) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (activity instanceof TriverMainActivity) {
                        listener.success(null);
                        BaseApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                        lifecycleCallbacks = null;
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
            BaseApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private void showSuspensionImage(String status) {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null) {
            return;
        }
        WritableMap params = Arguments.createMap();
        // Places the 66 dp wide badge so its right edge is 2 dp from the screen edge. Example: a
        // 360 dp screen gives x = 292, with the right edge at 358.
        params.putInt("x", ScreenUtil.pxToDp(ScreenUtil.getScreenWidth(activity.getResources())) - 68);
        // Two thirds of the height is taken in pixels with integer division, then converted to dp.
        params.putInt("y", ScreenUtil.pxToDp(ScreenUtil.getScreenHeight(activity.getResources()) * 2 / 3));
        params.putInt("width", 66);
        params.putInt("height", 48);
        // A random key per call, so each badge is its own module.
        params.putString("moduleKey", UUID.randomUUID() + "");
        params.putString("dialogType", "float");
        WritableMap state = Arguments.createMap();
        state.putString("status", status);
        RNWindowsManager.getInstance().presentModule("SuspensionImage", params, state, false, false);
    }

    /**
     * Posts an empty body to the enjoy-info endpoint; errors are ignored.
     */
    private void checkNewUserGift() {
        Map<String, Object> data = new HashMap<>();
        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_QUERY_ENJOY_INFO), data, CacheMode.NO_CACHE, EnjoyCardInfoResultBean.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<EnjoyCardInfoResultBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull EnjoyCardInfoResultBean result) {
                                EnjoyCardInfoBean info = result.data;
                                if (info == null) {
                                    return;
                                }
                                EnjoyNewUserGiftBean gift = info.newGift;
                                // The badge shows when the gift can be received or its status is
                                // 0. Example: canReceive false with status 0 gives "got";
                                // canReceive true with status 1 gives "canGet"; canReceive false
                                // with status 1 shows nothing.
                                if (gift == null || (!gift.canReceive && gift.status != 0)) {
                                    return;
                                }
                                showSuspensionImage(gift.status == 0 ? "got" : "canGet");
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    private void openRebateProduct(GoodsBean goods, String orderScene) {
        currentGoods = goods;

        Activity activity = BaseApplication.currentActivity();
        if (activity == null) {
            return;
        }

        // Not logged in: opens WeChat login and ends, so the user must tap again afterwards.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(activity);
            return;
        }
        LoginResult.LoginData loginData = LoginManager.getInstance().getLoginInfo();
        // A logged-in account without a WeChat union id is asked to bind first; null login info
        // skips this check.
        if (loginData != null && TextUtils.isEmpty(loginData.getUnionId())) {
            promptWechatBind(activity);
            return;
        }

        // reset runs before the request, so the previous tap's promotion, pendingOpen and launched
        // values cannot affect this product.
        this.reset();
        this.reportFootprint(goods);
        this.requestPromotion(goods, orderScene, activity);
    }

    private void requestPromotion(GoodsBean goods, String orderScene, Activity activity) {
        Map<String, Object> goodsInfo = new HashMap<>();
        goodsInfo.put("goodsPrice", goods.getGoodsPrice());
        goodsInfo.put("normalCommission", goods.getNormalCommission());
        goodsInfo.put("couponAmount", goods.getCouponDiscount());

        Map<String, Object> data = new HashMap<>();
        data.put("goodsId", goods.getGoodsId());
        data.put("platForm", goods.getPlatForm());
        // goodsInfo is sent as a JSON string, not as a nested object.
        data.put("goodsInfo", new Gson().toJson(goodsInfo));
        data.put("orderScene", orderScene);
        data.put("hasCoupon", goods.getCouponDiscount() > 0);
        if (TextUtils.equals("jd", goods.getPlatForm())) {
            data.put("materialId", goods.getMaterialId());
            data.put("couponUrl", goods.getCouponUrl());
        }

        if (isTaobaoPlatform(goods)) {
            if (!isPlatformAppInstalled(goods.getPlatForm())) {
                ToastUtils.showShortMessageIn(activity, "请安装淘宝APP");
                return;
            }
            // Taobao goods get a loading dialog and no mini window or delay, so PromotionObserver
            // opens them as soon as the answer arrives.
            showLoadingDialog();
        } else {
            navigateMini(activity, goods);
        }

        // The callback carries this tap's goods and activity, and its observer compares those
        // goods against currentGoods to drop stale answers.
        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_GOODS_PROMOTION), data, CacheMode.NO_CACHE, ProductPromotionResultBean.class, new PromotionCallBack(this, goods, activity));
    }

    /**
     * Needs a current activity and a login, but unlike openRebateProduct it leaves currentGoods
     * and the promotion state untouched.
     */
    private void shareProduct(GoodsBean goods, String orderScene) {
        Activity activity = BaseApplication.currentActivity();
        if (activity == null) {
            return;
        }

        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(activity);
            return;
        }

        // Fills in the share host, goods id, platform, URL-encoded orderScene and main user id;
        // the goods id and platform are inserted as they are.
        String url = String.format(Locale.CHINA, "%1$s/#/app_h5/shareProduct" +
                        "?productId=%2$s" +
                        "&type=%3$s" +
                        "&userSource=rebate_product_invite" +
                        "&fromScene=%4$s" +
                        "&refererId=%5$s",
                HostConfig.get(HostConfig.SHARE), goods.getGoodsId(), goods.getPlatForm(), Uri.encode(orderScene), LoginManager.getInstance().getMainUserId());
        // A coupon or VIP commission of zero or less drops its phrase. %s prints the double via
        // Double.toString, e.g. 5.0.
        String couponContent = (goods.getCouponDiscount() > 0 ? String.format(Locale.CHINA, "优惠券 %1$s 元，", goods.getCouponDiscount()) : "");
        String rewardContent = (goods.getVipCommission() > 0 ? String.format(Locale.CHINA, "返利 %1$s 元，", goods.getVipCommission()) : "");
        String desc = String.format(Locale.CHINA, "原价 %1$s 元，%2$s%3$s到手价 %4$s 元", goods.getGoodsPrice(), couponContent, rewardContent, goods.getSpotPrice());
        String thumbImage = TextUtils.isEmpty(goods.getGoodsImageUrl()) ? HostConfig.get(HostConfig.CDN) + "/img/ic_launcher.png" : goods.getGoodsImageUrl();

        Map<String, Object> shareData = new HashMap<>();
        shareData.put("type", "web");
        shareData.put("content", url);
        shareData.put("title", goods.getGoodsName());
        shareData.put("description", desc);
        shareData.put("thumbImage", thumbImage);

        // All four menu entries share the same shareData map; the image entry also carries the
        // goods and orderScene.
        List<Map<String, Object>> shareMenus = new ArrayList<>();
        Map<String, Object> weixinShare = new HashMap<>();
        weixinShare.put("shareType", "wechat");
        weixinShare.put("shareData", shareData);
        shareMenus.add(weixinShare);
        Map<String, Object> weixinPyShare = new HashMap<>();
        weixinPyShare.put("shareType", "friends");
        weixinPyShare.put("shareData", shareData);
        shareMenus.add(weixinPyShare);
        Map<String, Object> shareImage = new HashMap<>();
        shareImage.put("shareType", "image");
        shareImage.put("shareData", shareData);
        shareImage.put("goodsInfo", goods);
        shareImage.put("orderScene", orderScene);
        shareMenus.add(shareImage);
        Map<String, Object> copyLinkShare = new HashMap<>();
        copyLinkShare.put("shareType", "link");
        copyLinkShare.put("shareData", shareData);
        shareMenus.add(copyLinkShare);

        // The whole menu list travels to the share window as one JSON string field.
        String encodedShareData = new Gson().toJson(shareMenus);
        WritableMap shareDataMap = Arguments.createMap();
        shareDataMap.putString("shareData", encodedShareData);
        RNWindowsManager.getInstance().showWindowAndGetId("AppThirdShare", shareDataMap, null);
    }

    /**
     * Null goods are ignored; otherwise the open goes through DebounceHelper.callFirst with a 1000
     * ms window under a key separate from sharing.
     */
    public void onRebateProductClick(GoodsBean goods, final String orderScene) {
        if (goods == null) {
            return;
        }
        DebounceHelper.getInstance().callFirst("onRebateProductClick", 1000, new QxSuccessListener() {
            @Override
            public void success(Object data) {
                openRebateProduct(goods, orderScene);
            }
        });
    }

    public void onShareProductClick(GoodsBean goods, final String orderScene) {
        if (goods == null) {
            return;
        }
        DebounceHelper.getInstance().callFirst("onRebateProductShareClick", 1000, new QxSuccessListener() {
            @Override
            public void success(Object data) {
                shareProduct(goods, orderScene);
            }
        });
    }

}
