package com.qx.qmflh.ui.mine;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.qx.base.entity.HttpApi;
import com.qx.base.utils.PreferencesUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.SophixStubApplication;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.mine.bean.FunctionBlockBean;
import com.qx.qmflh.ui.mine.bean.NewRightsAccountBean;
import com.qx.qmflh.ui.mine.bean.RightsFundUseBean;
import com.qx.qmflh.ui.mine.vb.AdBanner;
import com.qx.qmflh.ui.mine.vb.AdBannerViewBinder;
import com.qx.qmflh.ui.mine.vb.MineBannerViewBinder;
import com.qx.qmflh.ui.mine.vb.MineRightsMoney;
import com.qx.qmflh.ui.mine.vb.MineRightsMoneyViewBinder;
import com.qx.qmflh.ui.mine.vb.VIPInfo;
import com.qx.qmflh.ui.mine.vb.VIPInfoViewBinder;
import com.qx.qmflh.ui.mine.vb.child.MineBannerItem;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Presenter for the "mine" page. It fills one shared Items list behind a MultiTypeAdapter, and the
 * list is rebuilt on each successful refresh. createAdapter must run before refresh, because
 * onNext uses items and adapter without a null check.
 */
public class MinePresenter implements MineConstruct.Presenter {
    private ILifeCycle lifeCycle;
    private MineConstruct.View view;
    private MultiTypeAdapter adapter;
    private Items items;

    public MinePresenter(ILifeCycle lifeCycle, MineConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    /**
     * Each item class added to items needs a binder registered here, or the adapter cannot show
     * it. CashInfo has no binder registered here.
     */
    @Override
    public MultiTypeAdapter createAdapter(Activity activity) {
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        adapter.register(VIPInfo.class, new VIPInfoViewBinder(activity));
        adapter.register(MineRightsMoney.class, new MineRightsMoneyViewBinder());
        adapter.register(FunctionBlockBean.class, new MineBannerViewBinder(activity));
        adapter.register(AdBanner.class, new AdBannerViewBinder(activity));
        return adapter;
    }

    /**
     * Does nothing when the user is not logged in, so the list keeps whatever it last showed.
     * LOADING is shown first, and onNext or onError replaces it with HIDE, NO_DATA or
     * NETWORK_ERROR.
     */
    @Override
    public void refresh() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        view.showErrorType(EmptyLayout.LOADING);
        HashMap<String, Object> maps = new HashMap<>();
        LoaderManager.getInstance()
                .postJson(lifeCycle, new HttpApi("restrict","ma.v1.mine.query"), maps, CacheMode.NO_CACHE, String.class,
                        new NetCallBack() {
                            @Override
                            public <T> void callBack(Observable<T> observable) {
                                observable.subscribe((Observer<? super T>) new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable dis) {
                                    }

                                    @Override
                                    public void onNext(String json) {
                                        if (json != null) {
                                            // Malformed or blank JSON is reported as an error.
                                            UserCenterInfo info;
                                            try {
                                                info = JSON.parseObject(json, UserCenterInfo.class);
                                            } catch (RuntimeException e) {
                                                info = null;
                                            }
                                            if (info == null) {
                                                view.showErrorType(EmptyLayout.NETWORK_ERROR);
                                                return;
                                            }
                                            view.showErrorType(EmptyLayout.HIDE);
                                            // HIDE is set as soon as a parsed body arrives,
                                            // before the body is checked. A body that fails the
                                            // success check changes neither the list nor the error
                                            // type.
                                            if (info.getResult().isSuccess() && info.getData() != null) {
                                                // The list is cleared only after the response passes
                                                // the checks, so a failed refresh leaves the old
                                                // rows visible.
                                                items.clear();
                                                String kefu = info.getData().getAvailableGuideKey();
                                                view.openUrl(kefu);
                                                // One money row is always added, whether or not VIP
                                                // info came back. When VIP info is absent, its VIP
                                                // flag comes from a default VIPInfo.
                                                MineRightsMoney money = new MineRightsMoney();
                                                if (info.getData().getVipInfo() != null) {
                                                    VIPInfo vipInfo = info.getData().getVipInfo();
                                                    // The pop-window image is attached before the VIP
                                                    // info is shown, cached and serialised, so all three
                                                    // see it.
                                                    vipInfo.setRightsDialog(info.getData().getMineRightsPopWindowImg());
                                                    items.add(vipInfo);
                                                    view.showVipInfo(vipInfo);
                                                    String vipinfo = JSON.toJSONString(vipInfo);
                                                    // The VIP info is saved as JSON under the "vipInfo"
                                                    // key and only when the server sent it. With no VIP
                                                    // info, the previously saved value stays.
                                                    PreferencesUtils.put(SophixStubApplication.getInstance(), "vipInfo", vipinfo);
                                                    money.setVip(vipInfo.isIsVip());
                                                } else {
                                                    VIPInfo vipInfo = new VIPInfo();
                                                    items.add(vipInfo);
                                                    money.setVip(vipInfo.isIsVip());
                                                }
                                                NewRightsAccountBean rights = info.getData().getNewRightsFundAccount();
                                                // Null sub-objects are skipped, so the money row
                                                // keeps its defaults for them.
                                                if (rights != null) {
                                                    money.setNewRightsFundAccount(rights);
                                                }
                                                RightsFundUseBean use = info.getData().getRightsFundUseBehavior();
                                                if (use != null) {
                                                    money.setRightsFundUseBehavior(use);
                                                }
                                                money.setCashInfo(info.getData().getAccountInfo());
                                                items.add(money);

                                                // only the first "mine_tab_menu" block is shown
                                                if (info.getData().getFunctionBlockList() != null && !info.getData().getFunctionBlockList().isEmpty()) {
                                                    for (FunctionBlockBean bean : info.getData().getFunctionBlockList()) {
                                                        if (TextUtils.equals("mine_tab_menu", bean.getFunctionBlockName())) {
                                                            items.add(bean);
                                                            break;
                                                        }
                                                    }
                                                }
                                                // the first banner group is skipped; each other group contributes its first item
                                                if (info.getData().getBannerInfo() != null && info.getData().getBannerInfo().size() > 0) {
                                                    // The loop starts at index 1, so a single banner
                                                    // group adds nothing. Groups whose list is null or
                                                    // empty are skipped.
                                                    for (int i = 1; i < info.getData().getBannerInfo().size(); i++) {
                                                        if (info.getData().getBannerInfo().get(i).getBannerList() != null &&
                                                                !info.getData().getBannerInfo().get(i).getBannerList().isEmpty()) {
                                                            MineBannerItem item = info.getData().getBannerInfo().get(i).getBannerList().get(0);
                                                            // Only the image URL, scheme URL and VIP flag are
                                                            // copied. AdBannerViewBinder also reads webUrl, the
                                                            // transfer flag and the transfer fields, and these
                                                            // stay at their defaults here.
                                                            AdBanner banner = new AdBanner();
                                                            banner.setBannerImageUrl(item.getBannerImageUrl());
                                                            banner.setSchemeUrl(item.getSchemeUrl());
                                                            banner.setNeedVip(item.isNeedVip());
                                                            items.add(banner);
                                                        }
                                                    }
                                                }
                                                // Notified only after all rows are added, as one
                                                // full-list change.
                                                adapter.notifyDataSetChanged();
                                                QxAdManager.getInstance().showGlobalActivityModal(info.getData().getWindowPopupInfo());
                                            }
                                        } else {
                                            // A null body shows NO_DATA, which is separate
                                            // from the network failure case (NETWORK_ERROR).
                                            view.showErrorType(EmptyLayout.NO_DATA);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        view.showErrorType(EmptyLayout.NETWORK_ERROR);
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
     * Fetches the unread letter count. It does nothing when logged out or on failure, and the view
     * is updated only when the result, its success flag and its data are all present.
     */
    @Override
    public void loadData() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        HashMap<String, Object> maps = new HashMap<>();
        LoaderManager.getInstance()
                .postJson(lifeCycle, new HttpApi("restrict","reach.v1.station_letter.unread_count"), maps, CacheMode.NO_CACHE, String.class,
                        new NetCallBack() {
                            @Override
                            public <T> void callBack(Observable<T> observable) {
                                observable.subscribe((Observer<? super T>) new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable dis) {
                                    }

                                    @Override
                                    public void onNext(String json) {
                                        if (json != null) {
                                            UnreadCount info = JSON.parseObject(json, UnreadCount.class);
                                            if (info != null && info.getResult() != null && info.getResult().isSuccess() && info.getData() != null) {
                                                view.showUnreadCount(info);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable t) {

                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                            }
                        }
                );
    }
}
