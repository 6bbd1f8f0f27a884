/*
 * Singleton that runs the free-zone flow on Android: buying a product with an optional lock
 * request, opening a packet, fetching advance rights, resetting the activity, and switching the
 * screen between a product fragment and a rights fragment. Each request goes through
 * LoaderManager.postJson with a NetCallBack that observes on the main thread and shows an
 * ApiException's message as a toast. The two fragments are created once, cached in the singleton
 * and swapped with hide and show under the tags "freeZoneProduct" and "freeZoneRight". Opening a
 * packet can chain into fetchAdvanceRights, and the outcome reaches the caller through
 * FreeZoneOpenPacketListener.
 */
package com.qx.qmflh.ui.freezone.helper;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.FreeZoneActivityStatus;
import com.qx.base.entity.HttpApi;
import com.qx.base.entity.UserInfoResult;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.listener.QxSuccessListener;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.qmflh.R;
import com.qx.qmflh.rebate.RebateManager;
import com.qx.qmflh.ui.freezone.bean.FreeZoneActivityInfo;
import com.qx.qmflh.ui.freezone.bean.FreeZoneOpenPacketDataBean;
import com.qx.qmflh.ui.freezone.bean.FreeZoneOpenPacketResultBean;
import com.qx.qmflh.ui.freezone.product.FreeZoneProductFragment;
import com.qx.qmflh.ui.freezone.rights.FreeZoneRightsFragment;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 免费抽帮助类
 */
public class FreeZoneHelper {
    /**
     * Marked volatile so that, under double-checked locking, another thread never sees a reference
     * to a partly built instance.
     */
    private static volatile FreeZoneHelper instance = null;

    /**
     * Private, so getInstance is the only way to get an instance and all callers share the cached
     * fragments and listener.
     */
    private FreeZoneHelper() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static FreeZoneHelper getInstance() {
        if (instance == null) {
            synchronized (FreeZoneHelper.class) {
                if (instance == null) {
                    instance = new FreeZoneHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Filled lazily by the getters and then reused, so later hide and show calls act on the same
     * fragment objects already in the FragmentManager.
     */
    private FreeZoneProductFragment productFragment = null;
    private FreeZoneRightsFragment rightsFragment = null;

    /**
     * Called by switchFragment after a fragment is shown; while it is null, no notification is
     * sent.
     */
    private FreeZoneListener listener = null;

    /**
     * 投币
     *
     * @param showDialog 是否显示锁定投币弹窗
     * @param type       商品锁定类型，为1时不请求锁定
     */
    public void buyProduct(Activity activity, GoodsBean goodsBean, boolean showDialog, int type, QxSuccessListener listener) {

        // Without the dialog the product is sent straight to the rebate flow, marked with
        // TRANSLATE_ACTION_URL, and no lock request is made.
        if (!showDialog) {
            goodsBean.setTranslateActionType(RebateManager.TRANSLATE_ACTION_URL);
            RebateManager.getInstance().onRebateProductClick(goodsBean, goodsBean.getOrderScene());
            return;
        }
        // The dialog gets the lock type and the deduct price. Confirm goes on to lockProduct, and
        // cancel takes the same rebate path as showDialog == false.
        DialogUtil.showFreeZoneAdvanceTipsDialog(activity, type, goodsBean.getDeductPrice(), new QxDialogListener() {
            @Override
            public void confirm(Object params) {
                lockProduct(activity, goodsBean, type, listener);
            }

            @Override
            public void cancel() {
                goodsBean.setTranslateActionType(RebateManager.TRANSLATE_ACTION_URL);
                RebateManager.getInstance().onRebateProductClick(goodsBean, goodsBean.getOrderScene());
            }
        });
    }

    private void lockProduct(Activity activity, GoodsBean goodsBean, int type, QxSuccessListener listener) {
        // Type 1 skips the lock request and opens the rebate product directly, without setting
        // TRANSLATE_ACTION_URL as the other direct paths do.
        if (type == 1) {
            RebateManager.getInstance().onRebateProductClick(goodsBean, goodsBean.getOrderScene());
            return;
        }
        // The lock request body holds only the product id and its price level.
        Map<String, Object> map = new HashMap<>();

        map.put("productId", goodsBean.getGoodsId());
        map.put("level", goodsBean.getPriceLevel());

        NetCallBack callBack = new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // Results are observed on the main thread because onNext and onError touch
                // listeners, toasts and rebate navigation. The cast lets the String observer fit
                // the generic T, which matches the String.class response type passed to postJson.
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        // The caller is told of the successful lock before the rebate flow opens
                        // the product. When the lock fails, only a toast is shown and the product
                        // is not opened.
                        listener.success(data);

                        RebateManager.getInstance().onRebateProductClick(goodsBean, goodsBean.getOrderScene());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error is cast to ApiException so that its message can be shown to
                        // the user.
                        ApiException bean = (ApiException) e;
                        ToastUtils.showShortMessageIn(activity, bean.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        };

        // NO_CACHE makes every lock attempt reach the server instead of reusing an earlier result.
        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_PRODUCT_LOCK), map, CacheMode.NO_CACHE, String.class, callBack);
    }

    /**
     * Writes the status into the cached login user info. Nothing is saved when either the status
     * or the user info is null.
     */
    private void saveActivityStatus(FreeZoneActivityStatus freeZoneActivityStatus) {
        UserInfoResult.Data info = LoginManager.getInstance().getUserInfo();
        if (freeZoneActivityStatus != null && info != null) {
            info.allRebateActivityStatusInfo = freeZoneActivityStatus;
            LoginManager.getInstance().setUserInfoInfo(info);
        }
    }

    /**
     * 活动是否已结束：状态为空、1或5时视为结束
     */
    public boolean isActivityClosed(FreeZoneActivityStatus freeZoneActivityStatus) {
        // A null status counts as closed. Otherwise only statuses 1 and 5 count as closed; for
        // example, status 3 returns false.
        if (freeZoneActivityStatus == null)
            return true;
        return freeZoneActivityStatus.getActivityStatus() == 5
                || freeZoneActivityStatus.getActivityStatus() == 1;
    }

    /**
     * 根据活动状态切换页面，切换了页面时返回 false
     */
    public boolean showFragmentForStatus(Activity activity, FreeZoneActivityStatus freeZoneActivityStatus, boolean finished) {
        // True means no switch was made. With a null status and finished set, there is nothing to
        // act on.
        if (freeZoneActivityStatus == null && finished) {
            return true;
        }
        // With a null status and the activity not finished, the rights page is shown and no status
        // is saved, because the status passed on is null.
        if (freeZoneActivityStatus == null && !finished) {
            showRightsFragment(activity, null, getProductFragment(), getRightsFragment());
            return false;
        }
        // A finished activity with status 2, 3 or 4 switches to the product page and saves the
        // status. For example, finished=true with status 5 matches neither branch and falls
        // through to true.
        if (finished && (freeZoneActivityStatus.getActivityStatus() == 4
                || freeZoneActivityStatus.getActivityStatus() == 3
                || freeZoneActivityStatus.getActivityStatus() == 2)) {
            showProductFragment(activity, freeZoneActivityStatus, getRightsFragment(), getProductFragment());
            return false;
        }
        // An unfinished activity with a closed status (1 or 5) goes to the rights page. For
        // example, finished=false with status 3 returns true and leaves the page as it is.
        if (!finished && (freeZoneActivityStatus.getActivityStatus() == 5
                || freeZoneActivityStatus.getActivityStatus() == 1)) {
            showRightsFragment(activity, freeZoneActivityStatus, getProductFragment(), getRightsFragment());
            return false;
        }
        return true;
    }

    /**
     * Created on first use and then kept for the life of the singleton.
     */
    public FreeZoneProductFragment getProductFragment() {
        if (productFragment == null) {
            productFragment = new FreeZoneProductFragment();
        }
        return productFragment;
    }

    public FreeZoneRightsFragment getRightsFragment() {
        if (rightsFragment == null) {
            rightsFragment = new FreeZoneRightsFragment();
        }
        return rightsFragment;
    }

    /**
     * 开红包
     */
    public void openPacket(Activity activity, FreeZoneOpenPacketListener freeZoneOpenPacketListener) {
        // The loading dialog is dismissed in both onNext and onError, so it does not stay on
        // screen whichever way the request ends.
        DialogUtil.showLoadingDialog(activity);
        Map<String, Object> map = new HashMap<>();
        NetCallBack callBack = new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<FreeZoneOpenPacketResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FreeZoneOpenPacketResultBean freeZoneOpenPacketData) {
                        DialogUtil.dismissLoadingDialog();
                        // An empty response only dismisses the loading dialog; neither the result
                        // dialog nor the listener is called.
                        if (freeZoneOpenPacketData == null || freeZoneOpenPacketData.data == null) {
                            return;
                        }

                        FreeZoneOpenPacketDataBean data = freeZoneOpenPacketData.data;
                        FreeZoneActivityInfo rebateAllInfo = data.rebateAllInfo;
                        // The amount left is shown as 0 when rebateAllInfo is missing.
                        DialogUtil.showFreeZoneOpenPacketDialog(activity, data.finished, data.hasRebateInAdvance,
                                data.unpackAmount, rebateAllInfo == null ? 0 : rebateAllInfo.getLeftAmount(), new QxDialogListener() {
                                    @Override
                                    public void confirm(Object params) {
                                        // The rights request is asynchronous, so the
                                        // get-advance-rights dialog appears before its result
                                        // arrives.
                                        fetchAdvanceRights(activity, freeZoneOpenPacketListener);
                                        DialogUtil.showFreeZoneGetAdvanceRightsDialog(activity);
                                    }

                                    @Override
                                    public void cancel() {
                                        // Declining hands the opened packet's data straight to the
                                        // caller.
                                        freeZoneOpenPacketListener.onPacketOpened(freeZoneOpenPacketData.data);
                                    }
                                });
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        DialogUtil.dismissLoadingDialog();
                        ApiException bean = (ApiException) e;
                        ToastUtils.showShortMessageIn(activity, bean.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        };

        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_ZONE_OPEN_PACKET), map, CacheMode.NO_CACHE, FreeZoneOpenPacketResultBean.class, callBack);
    }

    /*获取垫付款*/
    final void fetchAdvanceRights(Activity activity, FreeZoneOpenPacketListener listener) {

        // Empty request body: the request carries no parameters.
        Map<String, Object> map = new HashMap<>();

        NetCallBack callBack = new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        // The response body is not read; only success or failure matters here.
                        listener.onRightsFetched();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ApiException bean = (ApiException) e;
                        ToastUtils.showShortMessageIn(activity, bean.getMessage());
                        // On failure the caller gets onPacketOpened(null), so an implementer must
                        // handle null data as well as real packet data.
                        listener.onPacketOpened(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        };

        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_ZONE_GET_ADVANCE_RIGHTS), map, CacheMode.NO_CACHE, String.class, callBack);
    }

    /**
     * Callbacks for openPacket and fetchAdvanceRights: onPacketOpened carries the packet data, or
     * null after a failed rights fetch.
     */
    public interface FreeZoneOpenPacketListener {
        void onPacketOpened(FreeZoneOpenPacketDataBean data);

        void onRightsFetched();
    }

    /**
     * Replaces any earlier listener; the singleton holds only one at a time.
     */
    public void setListener(FreeZoneListener listener) {
        this.listener = listener;
    }

    public interface FreeZoneListener {
        void onFragmentShown(Fragment fragment);
    }

    /*弹出活动结束弹窗，确认后重新初始化活动*/
    public void showInitDialog(Activity activity) {
        // Only confirm is handled: it re-initialises the activity and then moves to the rights
        // page.
        DialogUtil.showFreeZoneFinishedDialog(activity, new QxDialogListener() {
            @Override
            public void confirm(Object params) {
                initFreeZone(activity, true);
            }
        });
    }

    /**
     * 弹出确认框并标记为已弹出
     */
    public void markPacketAnimationShowed(Activity activity, double openPacketAmountYuan, int level) {
        // The start dialog is shown before the request is sent. A successful response is ignored,
        // and a failure only shows a toast.
        DialogUtil.showFreeZonePacketStartDialog(activity, openPacketAmountYuan, level);
        Map<String, Object> map = new HashMap<>();
        NetCallBack callBack = new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String data) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ApiException bean = (ApiException) e;
                        ToastUtils.showShortMessageIn(activity, bean.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        };

        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_ZONE_MARK_PACKET_ANIMATION_SHOWED), map, CacheMode.NO_CACHE, String.class, callBack);
    }

    /**
     * 初始化活动，startActivity 为 true 时成功后切换到权益页
     */
    public void initFreeZone(Activity activity, boolean startActivity) {
        // The full-refund dialog is shown right away, before the init request returns.
        DialogUtil.showFreeZoneFullRefundDialog(activity);
        Map<String, Object> map = new HashMap<>();
        NetCallBack callBack = new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String data) {
                        // The user info is queried again so that the cached activity status
                        // reflects the re-initialised activity.
                        LoginManager.getInstance().queryUserInfo();
                        if (startActivity) {
                            // Moves from the product fragment to the rights fragment under the tag
                            // that showRightsFragment also uses, so a later check finds it by that
                            // tag.
                            switchFragment(activity, getProductFragment(), getRightsFragment(), "freeZoneRight");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ApiException bean = (ApiException) e;
                        ToastUtils.showShortMessageIn(activity, bean.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        };

        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_ZONE_INIT), map, CacheMode.NO_CACHE, String.class, callBack);
    }

    /**
     * The activity is cast to AppCompatActivity inside the try, so a failed cast or a
     * FragmentManager error is caught and printed instead of being thrown.
     */
    public void switchFragment(Activity activity, Fragment from, Fragment to, String tag) {
        try {

            AppCompatActivity fragmentActivity = (AppCompatActivity) activity;
            FragmentManager manager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // A fragment that is already added and can be found by its tag is only shown again.
            // Otherwise it is added into R.id.content under the tag, and the current fragment is
            // hidden first if there is one.
            if (to.isAdded() && manager.findFragmentByTag(tag) != null) {
                transaction.hide(from).show(to);
            } else {
                if (from != null)
                    transaction.hide(from);
                transaction.add(R.id.content, to, tag).show(to);
            }
            // A finishing activity gets no commit: the transaction is built and then dropped.
            if (activity.isFinishing()) {
                return;
            }

            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved.
            transaction.commitAllowingStateLoss();

            // Running the pending transactions at once means the fragment is added and shown
            // before the listener hears about it.
            manager.executePendingTransactions();
            if (listener != null) {
                listener.onFragmentShown(to);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches first, then saves the status; a null status leaves the stored user info unchanged.
     */
    public void showProductFragment(Activity activity, FreeZoneActivityStatus freeZoneActivityStatus, Fragment hidingFragment, Fragment showingFragment) {
        switchFragment(activity, hidingFragment, showingFragment, "freeZoneProduct");
        if (freeZoneActivityStatus != null)
            saveActivityStatus(freeZoneActivityStatus);
    }

    /**
     * Works like showProductFragment but uses the rights tag, which initFreeZone also uses.
     */
    public void showRightsFragment(Activity activity, FreeZoneActivityStatus freeZoneActivityStatus, Fragment hidingFragment, Fragment showingFragment) {
        switchFragment(activity, hidingFragment, showingFragment, "freeZoneRight");
        if (freeZoneActivityStatus != null)
            saveActivityStatus(freeZoneActivityStatus);
    }
}
