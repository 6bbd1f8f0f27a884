/*
 * Presenter for the phone-recharge screen: loads recharge products for an account and sends the
 * user to an order page for the chosen product. queryProducts shows a loading dialog, posts the
 * query without caching and delivers the parsed result to the view on the main thread, closing the
 * dialog on success or error. The three pay methods open an in-app order link that differs by
 * product type code. refreshData closes a pending order for the stored account, if there is one.
 */
package com.qx.qmflh.ui.phonerecharge;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.pay.OrderPayHelper;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneProductInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeResultInfoBean;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DialogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class PhoneRechargePresenter implements PhoneRechargeConstruct.Presenter {
  /**
   * Set by queryProducts and cleared by dismissLoading, so it is non-null only while a query is in
   * flight.
   */
  private Dialog loadingDialog;
  private PhoneRechargeConstruct.View view;
  private String cachedAccount = "";
  private ILifeCycle lifeCycle;

  public PhoneRechargePresenter(ILifeCycle lifeCycle, PhoneRechargeConstruct.View view) {
    this.lifeCycle = lifeCycle;
    this.view = view;
  }

  /**
   * Safe to call repeatedly; only the first call after a query dismisses the dialog.
   */
  private void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  public void paySlowBill(PhoneProductInfoBean bean, String phone) {
    // Product type 1 marks the slow bill; payFastBill uses 2 and payTraffic uses 5, with the
    // product id and phone number appended as given.
    AppRouter.openUrl("qmflh://unionOrder?couponProductSource=2&id=" + bean.productId + "&productType=1&activityType=-1&chargeAccount=" + phone);
  }

  @Override
  public void refreshData() {
    // Closes the order only for a non-empty account, then resets it so the same order is not
    // closed twice.
    if (!TextUtils.isEmpty(cachedAccount)) {
      OrderPayHelper.closeOrder(cachedAccount);
      cachedAccount = "";
    }
  }

  @Override
  public void payFastBill(PhoneProductInfoBean bean, String phone) {
    AppRouter.openUrl("qmflh://unionOrder?id=" + bean.productId + "&productType=2&chargeAccount=" + phone);
  }

  @Override
  public void payTraffic(PhoneProductInfoBean bean, String phone) {
    AppRouter.openUrl("qmflh://unionOrder?id=" + bean.productId + "&productType=5&chargeAccount=" + phone);
  }

  @Override
  public MultiTypeAdapter getAdapter() {
    // Returns a new adapter on each call, with no item types registered.
    return new MultiTypeAdapter();
  }

  @Override
  public void queryProducts(String accountNumber, int productType) {
    // Requires the lifecycle object to also be a Context, or this cast fails before the request is
    // sent.
    loadingDialog = DialogUtil.createLoadingDialog((Context) lifeCycle);
    Map<String, Object> params = new HashMap<>();
    params.put("deviceType", 1);
    params.put("rechargeAccount", accountNumber);
    // -1 leaves the product type unset
    params.put("productType", productType == -1 ? null : productType);
    // Results are never cached, so each query reaches the server.
    LoaderManager.getInstance().postJson(lifeCycle, new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_PHONE_RECHARGE_QUERY),
            params, CacheMode.NO_CACHE, PhoneRechargeResultInfoBean.class, new NetCallBack() {
              @Override
              public <T> void callBack(Observable<T> flowable) {
                // Observes on the main thread so the view methods below run on the UI thread; the
                // cast assumes T is the result class passed to postJson.
                flowable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<PhoneRechargeResultInfoBean>() {
                  @Override
                  public void onSubscribe(@NonNull Disposable d) {
                  }

                  @Override
                  public void onNext(@NonNull PhoneRechargeResultInfoBean info) {
                    // Closed before checking the payload so the dialog goes away on both the
                    // success and the empty-data path.
                    dismissLoading();
                    // A response without data counts as a failure and shows the busy message
                    // instead of the product list.
                    if (info.data == null) {
                      view.showError("系统繁忙，请稍后再试！");
                      return;
                    }
                    view.showRechargeData(info.data);
                  }

                  @Override
                  public void onError(@NonNull Throwable e) {
                    dismissLoading();
                    view.showError("系统繁忙，请稍后再试");
                  }

                  @Override
                  public void onComplete() {
                  }
                });
              }
            });
  }
}
