/*
 * Routes ad and banner clicks and loads banner lists. handleAdClick is the central path: it checks
 * the entity, login and VIP status, then either opens the scheme URL with the web URL as fallback,
 * or posts the entity's transfer params to its transfer API and opens the link the server returns
 * for its platform code. onBannerClick and QxAdModule.onAdClick feed entities into it.
 * requestBannerList sends the banner request that loadBannerList and QxAdModule subscribe to.
 * showGlobalActivityModal copies a WindowInfoBean into props for a React Native window.
 */
package com.qx.qmflh.module.qxad;

import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.qx.base.BaseApplication;
import com.qx.base.entity.AdEntity;
import com.qx.base.entity.HttpApi;
import com.qx.base.listener.QxSuccessListener;
import com.qx.base.utils.Linking;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.qmflh.UpdateManager;
import com.qx.qmflh.module.alibctrade.AlibcTradeHelper;
import com.qx.qmflh.module.jd.KeplerHelper;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.bean.WindowInfoBean;
import com.qx.app.utils.AppRouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * getInstance creates the instance lazily, and the public constructor also overwrites it, so
 * getInstance returns the most recently constructed object.
 */
public class QxAdManager {
    private static QxAdManager instance;

    public QxAdManager() {
        instance = this;
    }

    public static QxAdManager getInstance() {
        if (instance == null) {
            instance = new QxAdManager();
        }
        return instance;
    }

    private String toTaobaoScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] parts = url.split("://");
        return "taobao://" + parts[1];
    }

    /**
     * Copies the five routing fields from the banner. A null banner gives null, which
     * handleAdClick ignores.
     */
    private AdEntity buildAdEntity(BannerBean bannerBean) {
        if (bannerBean == null) {
            return null;
        }
        AdEntity adEntity = new AdEntity();
        adEntity.setNeedTransfer(bannerBean.isNeedTransfer());
        adEntity.setTransferApiAddress(bannerBean.getTransferApiAddress());
        adEntity.setTransferParams(bannerBean.getTransferParams());
        adEntity.setSchemeUrl(bannerBean.getSchemeUrl());
        adEntity.setWebUrl(bannerBean.getWebUrl());
        return adEntity;
    }

    public void handleAdClick(AdEntity entity) {
        if (entity == null) {
            return;
        }
        // The checks run in order: validity, then login, then VIP, then routing. An invalid entity
        // therefore never prompts a login, and a logged-out user's click stops once the login UI
        // opens.
        if (!entity.isValid()) {
            return;
        }
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(BaseApplication.currentActivity());
            return;
        }
        if (entity.isNeedVip() && !LoginManager.getInstance().isVip()) {
            //打开权益组件
            RNWindowsManager.getInstance().showWindowAndGetId("NewPeopleVipModal", null, null);
            return;
        }
        // No server call is needed here: the scheme URL and web URL go straight to
        // AppRouter.openUrlWithFallback.
        if (!entity.isNeedTransfer()) {
            AppRouter.openUrlWithFallback(entity.getSchemeUrl(), entity.getWebUrl());
            return;
        }
        //需要线上跳转
        Map<String, Object> params = JSON.parseObject(entity.getTransferParams(), Map.class);
        HttpApi httpApi = new HttpApi("try", entity.getTransferApiAddress());
        LoaderManager.getInstance().postJson(
                null, httpApi, params,
                CacheMode.NO_CACHE, QxAdTransferEntity.class,
                new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> Observable) {
                        // The cast lets this typed observer subscribe to the generic Observable.
                        // It depends on LoaderManager emitting the QxAdTransferEntity class
                        // requested above.
                        Observable.subscribe((Observer<? super T>) new Observer<QxAdTransferEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(QxAdTransferEntity obj) {
                                if (obj == null) {
                                    return;
                                }
                                // Failed results and responses without a platForm are dropped
                                // without any message.
                                if (!obj.result.isSuccess()) {
                                    return;
                                }
                                if (obj.data == null || TextUtils.isEmpty(obj.data.platForm)) {
                                    return;
                                }
                                // When UpdateManager's updateData has preview set and Linking
                                // reports the platform cannot be opened, a toast is shown instead
                                // of routing.
                                if (UpdateManager.getInstance().updateData != null && UpdateManager.getInstance().updateData.preview && !Linking.platformCanOpen(obj.data.platForm)) {
                                    Toast.makeText(BaseApplication.currentActivity(), "未安装该APP", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // "jd" opens through KeplerHelper with clickUrl only; "mt", "pdd"
                                // and "wph" use schemaUrl with clickUrl as fallback; "tb" first
                                // rewrites the scheme of schemaUrl. Any other code does nothing.
                                switch (obj.data.platForm) {
                                    case "jd":
                                        KeplerHelper.openJingdong(BaseApplication.currentActivity(), obj.data.clickUrl);
                                        break;
                                    case "mt":
                                    case "pdd":
                                    case "wph":
                                        AppRouter.openUrlWithFallback(obj.data.schemaUrl, obj.data.clickUrl);
                                        break;
                                    case "tb":
                                        AppRouter.openUrlWithFallback(toTaobaoScheme(obj.data.schemaUrl), obj.data.clickUrl);
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error code "auth_need" starts
                                // AlibcTradeHelper.loginAndAuthorize; any other code shows the
                                // error message as a toast.
                                ApiException exception = (ApiException) e;
                                if (TextUtils.equals(exception.getCode(), "auth_need")) {
                                    AlibcTradeHelper.loginAndAuthorize();
                                } else {
                                    Toast.makeText(BaseApplication.currentActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }
        );
    }

    /**
     * Converts the banner and sends it through the same click checks as any other ad.
     */
    public void onBannerClick(BannerBean bannerBean) {
        AdEntity adEntity = buildAdEntity(bannerBean);
        handleAdClick(adEntity);
    }

    /**
     * The listener gets bannerListForAllPosition whenever data is present, whatever result
     * reports. A null response, null data or an error never calls the listener.
     */
    public void loadBannerList(String bannerType, QxSuccessListener listener) {
        requestBannerList(bannerType, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> Observable) {
                Observable.subscribe((Observer<? super T>) new Observer<QxAdEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QxAdEntity adBeanDataBaseResultBean) {
                        if (adBeanDataBaseResultBean == null) {
                            return;
                        }
                        if (adBeanDataBaseResultBean.data == null) {
                            return;
                        }
                        listener.success(adBeanDataBaseResultBean.data.bannerListForAllPosition);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Shared by loadBannerList and QxAdModule: posts only bannerType to
     * "welfare.v1.banner.all_position" with no caching and asks for the response as QxAdEntity.
     * The callback supplied by the caller subscribes to the result.
     */
    public void requestBannerList(String bannerType, NetCallBack back) {
        Map<String, Object> params = new HashMap<>();
        params.put("bannerType", bannerType);
        HttpApi httpApi = new HttpApi("try", "welfare.v1.banner.all_position");
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, QxAdEntity.class, back);
    }

    /**
     * 显示全局活动弹框
     */
    public void showGlobalActivityModal(WindowInfoBean windowInfo) {
        if (windowInfo == null) {
            return;
        }
        // Each WindowInfoBean field is copied under its own key, except getTransferApi, which goes
        // under "transferApi". The map becomes the props of the "GlobalActModal" window.
        WritableMap configProps = Arguments.createMap();
        configProps.putInt("cacheSeconds", windowInfo.getCacheSeconds());
        configProps.putInt("configId", windowInfo.getConfigId());
        configProps.putString("configName", windowInfo.getConfigName());
        configProps.putString("copyContent", windowInfo.getCopyContent());
        configProps.putString("endDate", windowInfo.getEndDate());
        configProps.putString("forwardUrl", windowInfo.getForwardUrl());
        configProps.putBoolean("needTransfer", windowInfo.isNeedTransfer());
        configProps.putString("pageName", windowInfo.getPageName());
        configProps.putString("popupImage", windowInfo.getPopupImage());
        configProps.putInt("popupTimesLimit", windowInfo.getPopupTimesLimit());
        configProps.putString("startDate", windowInfo.getStartDate());
        configProps.putInt("status", windowInfo.getStatus());
        configProps.putString("transferApi", windowInfo.getTransferApi());
        configProps.putString("transferParams", windowInfo.getTransferParams());
        configProps.putString("urlType", windowInfo.getUrlType());
        configProps.putString("expandContent", windowInfo.getExpandContent());
        RNWindowsManager.getInstance().showWindowAndGetId("GlobalActModal", configProps, null);
    }

}
