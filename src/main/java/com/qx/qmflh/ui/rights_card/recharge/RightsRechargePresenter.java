/*
 * Loads and shows the recharge screen's single content row, and places recharge orders. loadData
 * sets the loading state, drops any old content and starts two independent requests: the product
 * list and, for non-VIP users, two ad slots. Each successful callback writes into the same
 * RightsRechargeContentDataBean, then rebuilds items as a list holding only that object. purchase
 * creates an order with the PAYMENT_TYPE_WECHAT payment type for the picked product and hands the
 * result to the pay screens. getAdapter must be called before any load completes, since it creates
 * the items and adapter the callbacks use.
 */
package com.qx.qmflh.ui.rights_card.recharge;

import android.text.TextUtils;
import android.widget.Toast;

import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.login.LoginManager;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.pay.OrderCallback;
import com.qx.qmflh.pay.OrderPayHelper;
import com.qx.qmflh.manager.order.bean.OrderInfoBean;
import com.qx.qmflh.module.qxad.QxAdEntity;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.rights_card.recharge.bean.RechargeProductBean;
import com.qx.qmflh.ui.rights_card.recharge.bean.RightsProductResultBean;
import com.qx.qmflh.ui.rights_card.recharge.bean.RightsRechargeContentDataBean;
import com.qx.qmflh.ui.rights_card.recharge.viewbinder.RightsRechargeContentViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RightsRechargePresenter implements RightsRechargeConstruct.Presenter{
    /**
     * Passed to the network loader with each product request.
     */
    private ILifeCycle lifeCycle;
    private MultiTypeAdapter adapter;
    private Items items;
    private RightsRechargeConstruct.View view;
    private RightsRechargeContentViewBinder contentViewBinder = null;
    //数据
    private RightsRechargeContentDataBean contentData = null;

    public RightsRechargePresenter(ILifeCycle lc, RightsRechargeConstruct.View v) {
        lifeCycle = lc;
        view = v;
    }

    /**
     * Creates the shared content object lazily; after loadData nulls it, whichever load callback
     * arrives first makes a new one and the other reuses it.
     */
    private RightsRechargeContentDataBean getContentData() {
        if (contentData == null) {
            contentData = new RightsRechargeContentDataBean();
        }
        return contentData;
    }

    /**
     * Matches each returned slot group by its bannerType. The first entry of the bannerType group
     * becomes productAd, and the first entry of the bannerSideType group becomes bannerAd. For
     * groups bannerType:[a, b] and bannerSideType:[c], productAd is a and bannerAd is c. A group
     * whose list is null or empty sets nothing, and groups of other types are ignored.
     */
    private void onAdsLoaded(String bannerType, String bannerSideType,Object res){
        List<QxAdEntity.BannerListInfo> bannerList = (List<QxAdEntity.BannerListInfo>) res;
        contentData = getContentData();

        for (QxAdEntity.BannerListInfo bannerListInfo : bannerList) {
            if(TextUtils.equals(bannerType,bannerListInfo.bannerType)) {
                if(bannerListInfo.bannerList != null && bannerListInfo.bannerList.size() > 0) {
                    contentData.productAd = bannerListInfo.bannerList.get(0);
                    // Skips the side-slot check for a group already used as the product ad.
                    continue;
                }
            }
            if(TextUtils.equals(bannerSideType,bannerListInfo.bannerType)) {
                if(bannerListInfo.bannerList != null && bannerListInfo.bannerList.size() > 0) {
                    contentData.bannerAd = bannerListInfo.bannerList.get(0);
                }
            }
        }
        //初始化数据
        items.clear();
        // The row is re-added even when no group matched, so the list still shows whatever
        // products are already loaded.
        items.add(contentData);
        //通知数据改变
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求广告列表
     */
    private void loadAds() {
        // VIP users get no ad request, so their content carries no productAd or bannerAd.
        if(LoginManager.getInstance().isVip()) {
            return;
        }
        final String bannerType = "gift_cash_recharge_mini";
        final String bannerSideType = "gift_cash_recharge_banner";
        // Both slots go in a single request as a comma-joined list of the two types.
        QxAdManager.getInstance().loadBannerList(bannerType+","+bannerSideType,(v)->{
            onAdsLoaded(bannerType,bannerSideType,v);
        });
    }

    /**
     * 请求权益集市商品列表
     */
    private void loadRightsProducts() {
        HashMap<String,Object> params = new HashMap<>();
        // Posts an empty JSON body with caching disabled, so every load goes to the network.
        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_QUERY_RIGHTS_PRODUCT), params,
                CacheMode.NO_CACHE, RightsProductResultBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // Results are handled on the main thread because they update the view and
                        // the adapter; the cast fits the typed observer to the callback's generic
                        // T.
                        observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<RightsProductResultBean>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                            @Override
                            public void onNext(@NonNull RightsProductResultBean resultBean) {
                                // A response with no data shows the empty state (NO_DATA)
                                // instead of content.
                                if (resultBean.data == null) {
                                    view.showErrorType(EmptyLayout.NO_DATA);
                                } else {
                                    view.showErrorType(EmptyLayout.HIDE);
                                    contentData = getContentData();
                                    // Only productList is replaced, so ad fields that onAdsLoaded
                                    // already set on the same object are kept.
                                    contentData.productList = resultBean.data.productList;
                                    //初始化数据
                                    items.clear();
                                    items.add(contentData);
                                    //通知数据改变
                                    adapter.notifyDataSetChanged();

                                    view.showContent();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Any request failure shows the network error state, whose retry
                                // button calls loadData again.
                                view.showErrorType(EmptyLayout.NETWORK_ERROR);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
    }


    @Override
    public void purchase(RechargeProductBean product) {
        // Without a selection no order is created and the user is only prompted. Otherwise the
        // product's businessType and its productId, turned into a string, go into the order
        // request.
        if(product == null ) {
            Toast.makeText(BaseApplication.currentActivity(),"请选择面额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading state stays until one of the order callbacks resets it to HIDE.
        view.showErrorType(EmptyLayout.LOADING);
        //创建订单
        OrderPayHelper.createPaymentTypeOrder(product.businessType, product.productId + "", OrderPayHelper.PAYMENT_TYPE_WECHAT, new OrderCallback() {
            // On success the loading state is cleared, the products reload and the order is passed
            // to the pay-transfer screen.
            @Override
            public void onSuccess(OrderInfoBean orderInfo) {
                view.showErrorType(EmptyLayout.HIDE);
                //刷新列表
                loadRightsProducts();
                OrderPayHelper.openPayTransfer(orderInfo,"RightsDetail","rn",null,false,0,"查看订单详情");
            }

            // Cancel also clears the loading state and reloads the products before opening the
            // pay-result page.
            @Override
            public void onCancel() {
                super.onCancel();
                view.showErrorType(EmptyLayout.HIDE);
                //刷新列表
                loadRightsProducts();
                OrderPayHelper.openPayResult("qmflh://reactNativePage?routeName=RightsDetail","您的订单已支付成功！","查看订单详情",false);
            }

            // A failed order clears the loading state and shows the exception message as a toast.
            @Override
            public void onFailure(ApiException apiException) {
                view.showErrorType(EmptyLayout.HIDE);
                String msg = apiException.getMessage();
                Toast.makeText(BaseApplication.currentActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            // onError only clears the loading state and shows no message.
            @Override
            public void onError(ApiException e) {
                view.showErrorType(EmptyLayout.HIDE);
            }
        });
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        // Each call replaces both items and adapter, so the load callbacks refresh only the
        // adapter from the latest call.
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        return adapter;
    }

    @Override
    public void loadData() {
        view.showErrorType(EmptyLayout.LOADING);
        // Nulling contentData discards the previous products and ads, so the next row is built
        // only from this load's responses.
        contentData = null;
        //获取权益集市商品列表
        loadRightsProducts();

        //获取权益集市，以及中间广告位广告
        loadAds();

    }
}
