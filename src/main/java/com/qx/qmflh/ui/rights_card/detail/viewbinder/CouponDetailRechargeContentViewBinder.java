/*
 * Binds a coupon's recharge section: brand image and name, an account field checked against the
 * server, a slow/fast delivery toggle, and two three-column grids of recharge types and of the
 * selected type's products. One instance keeps state across binds: a single adapter and item list
 * per grid, shared by every holder; the form list from the previous bind; and the last account
 * value, which callers read through getAccount. Clicks on types and products rewrite isSelect
 * flags on the coupon's own beans. They report the chosen product or delivery mode through
 * ProductSelectListener.
 */
package com.qx.qmflh.ui.rights_card.detail.viewbinder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.qx.base.BaseApplication;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.base.log.QxLog;
import com.qx.base.utils.DebounceHelper;
import com.qx.base.utils.QxArrayUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponFormBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailTypeBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeNumberCheckDataBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeNumberCheckResultBean;
import com.qx.qmflh.ui.view.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CouponDetailRechargeContentViewBinder extends ItemViewBinder<CouponRechargeDetailInfoBean, CouponDetailRechargeContentViewBinder.ViewHolder> {

    private Context context;
    /**
     * The item binders, adapters, item lists and layout managers below belong to the binder, not
     * to a holder, so every holder's grids show the same lists.
     */
    private CouponDetailRechargeProductItemBinder productBinder;
    private CouponDetailRechargeTypeItemBinder typeBinder;

    private GridLayoutManager typeLayoutManager;
    private MultiTypeAdapter typeAdapter;
    private Items typeItems;

    private GridLayoutManager productLayoutManager;
    private MultiTypeAdapter productAdapter;
    private Items productItems;

    /**
     * Latest debounced input from any holder's account field; empty until the first change
     * arrives.
     */
    private String account = "";
    /**
     * Receives selected products and user-chosen delivery modes.
     */
    private ProductSelectListener listener = null;
    /**
     * Form list of the previous bind; the next bind compares against it to decide whether typed
     * input is cleared.
     */
    private List<CouponFormBean> currentFormList = null;

    public CouponDetailRechargeContentViewBinder(Context context, ProductSelectListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder,
            @androidx.annotation.NonNull CouponRechargeDetailInfoBean coupon) {
        ((RequestBuilder)Glide.with(BaseApplication.getContext()).load(coupon.brandImg)
                .error(R.mipmap.ic_default_img_load_error)).into(holder.imgCoupon);
        holder.tvCouponName.setText(coupon.brandName);

        // Typed input survives a rebind when the first form's format is unchanged. It is cleared
        // when the format changes or when only one side has forms.
        if (!isSameFormList(currentFormList, coupon.currentFormList)) {
            holder.etNumber.setText("");
        }
        List<CouponFormBean> formList = coupon.currentFormList;
        if (formList != null && formList.size() > 0) {
            // The hint names the first form; without forms a generic account prompt is used.
            holder.etNumber.setHint("请输入" + coupon.currentFormList.get(0).name);
        } else {
            holder.etNumber.setHint("请输入账号");
        }
        // Account changes are reported once input has been quiet for 300 ms. Each one triggers a
        // remote check. The field is watched once per holder, however often it is bound.
        if (!holder.accountWatched) {
            holder.accountWatched = true;
            // The callback captures this holder, so the check result goes to its own error text.
            DebounceHelper.getInstance().onChange(holder.etNumber, 300, value ->
                    onAccountChanged(holder, value));
        }

        // Restores the bean's delivery mode without notifying the listener; only clicks pass true.
        updateDeliveryMode(holder, coupon.isSlow, false);
        // Listeners are set again on every bind, replacing the earlier ones.
        holder.cbSlow.setOnClickListener(v -> onSlowClicked(holder, v));
        holder.cbFast.setOnClickListener(v -> onFastClicked(holder, v));

        // Hiding either menu also hides the shared center block between them.
        if (coupon.hideSlowMenu) {
            holder.cbSlow.setVisibility(View.GONE);
            holder.slowLine.setVisibility(View.GONE);
            holder.tvSlowTag.setVisibility(View.GONE);
            holder.centerEmptyBlock.setVisibility(View.GONE);
        }

        if (coupon.hideFastMenu) {
            holder.cbFast.setVisibility(View.GONE);
            holder.fastLine.setVisibility(View.GONE);
            holder.tvFastTag.setVisibility(View.GONE);
            holder.centerEmptyBlock.setVisibility(View.GONE);
        }

        // The grids are created on first bind. Later binds reuse the same item lists, cleared, and
        // attach them to any holder that does not show them yet.
        if (typeAdapter == null) {
            typeItems = new Items();
            typeAdapter = new MultiTypeAdapter(typeItems);
            typeLayoutManager = new GridLayoutManager(context, 3);
            typeBinder = new CouponDetailRechargeTypeItemBinder();
            typeAdapter.register(CouponRechargeDetailTypeBean.class, typeBinder);
            holder.rvTypeContent.setLayoutManager(typeLayoutManager);
            holder.rvTypeContent.setAdapter(typeAdapter);

            productItems = new Items();
            productAdapter = new MultiTypeAdapter(productItems);
            productLayoutManager = new GridLayoutManager(context, 3);
            productBinder = new CouponDetailRechargeProductItemBinder();
            productAdapter.register(CouponInfoBean.class, productBinder);
            holder.rvContent.setLayoutManager(productLayoutManager);
            holder.rvContent.setAdapter(productAdapter);
        } else {
            typeItems.clear();
            productItems.clear();
        }
        // A holder created after the first bind has no adapter yet. It gets the shared adapter and
        // a fresh layout manager, because one layout manager cannot serve two RecyclerViews at
        // once.
        if (holder.rvTypeContent.getAdapter() != typeAdapter) {
            typeLayoutManager = new GridLayoutManager(context, 3);
            holder.rvTypeContent.setLayoutManager(typeLayoutManager);
            holder.rvTypeContent.setAdapter(typeAdapter);
        }
        if (holder.rvContent.getAdapter() != productAdapter) {
            productLayoutManager = new GridLayoutManager(context, 3);
            holder.rvContent.setLayoutManager(productLayoutManager);
            holder.rvContent.setAdapter(productAdapter);
        }

        // The first type with isSelect set supplies its own product list, not a copy; with none
        // selected the result is an empty list.
        List<CouponInfoBean> onceProductList = getSelectedProducts(coupon.currentTypeList);

        // The item binders are shared across holders; each bind passes them listeners tied to this
        // bind's coupon and product list.
        typeBinder.setItemClickListener((productItem) -> onTypeClicked(coupon, productItem));
        productBinder.setProductItemListener((productItem) -> onProductClicked(onceProductList, productItem));

        // When this check fails, both grids stay empty, having been newly created or cleared
        // above.
        if (!QxArrayUtils.isEmpty(new List[]{onceProductList})) {
            // Every type is listed, while the product grid shows only the selected type's
            // products.
            typeItems.addAll(coupon.currentTypeList);
            typeAdapter.notifyDataSetChanged();

            productItems.addAll(onceProductList);
            productAdapter.notifyDataSetChanged();
        }

        currentFormList = coupon.currentFormList;
    }

    @Override
    @androidx.annotation.NonNull
    protected ViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_coupon_recharge_content, parent, false);
        return new ViewHolder(root);
    }

    /**
     * An empty account is never sent. The error text is hidden when the server says the account
     * exists.
     */
    private void checkAccount(String account, TextView tvErrorMsg) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
       // Posted without a lifecycle and observed on the main thread, so the callback can change
       // tvErrorMsg directly.
       LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_RIGHTS_RECHARGE_PHONE_NUMBER_CHECK), params, CacheMode.NO_CACHE, CouponRechargeNumberCheckResultBean.class, new NetCallBack() {
           @Override
           public <T> void callBack(Observable<T> observable) {
              observable.observeOn(AndroidSchedulers.mainThread())
                      .subscribe((Observer<? super T>) new Observer<CouponRechargeNumberCheckResultBean>() {
                          @Override
                          public void onSubscribe(@NonNull Disposable d) {

                          }

                          @Override
                          public void onNext(@NonNull CouponRechargeNumberCheckResultBean response) {
                              // With no data object nothing changes, and the error text keeps its
                              // previous state.
                              CouponRechargeNumberCheckDataBean data = response.data;
                              if (data != null && !data.exist) {
                                  // A non-existent account with no description hides the message.
                                  // An existing account hides the message too.
                                  if (!TextUtils.isEmpty(data.description)) {
                                      tvErrorMsg.setVisibility(View.VISIBLE);
                                      tvErrorMsg.setText(response.data.description);
                                  } else {
                                      tvErrorMsg.setVisibility(View.GONE);
                                  }
                              } else if (data != null) {
                                  tvErrorMsg.setVisibility(View.GONE);
                              }
                          }

                          // Request failures are ignored, leaving the error text as it was.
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
     * Two empty or null lists count as the same; one empty and one not count as different.
     */
    private boolean isSameFormList(List<CouponFormBean> currentFormList, List<CouponFormBean> formList) {
        if (isEmptyList(currentFormList) && isEmptyList(formList)) {
            return true;
        }
        if (isEmptyList(currentFormList)) {
            return false;
        }
        if (isEmptyList(formList)) {
            return false;
        }

         // Only the first entries' format strings are compared, so lists whose first entries share
         // a format match however their other entries differ.
         return TextUtils.equals(currentFormList.get(0).format, formList.get(0).format);
    }

    private boolean isEmptyList(List<CouponFormBean> formList) {
        return formList == null || formList.size() == 0;
    }

    private List<CouponInfoBean> getSelectedProducts(List<CouponRechargeDetailTypeBean> typeList) {
        // Iteration order decides which selected type wins when several have isSelect set.
        for (CouponRechargeDetailTypeBean couponRechargeDetailTypeBean : typeList) {
            if (couponRechargeDetailTypeBean.isSelect) {
                return couponRechargeDetailTypeBean.productList;
            }
        }
        return new ArrayList<>();
    }

    private void onAccountChanged(ViewHolder holder, Object value) {
        // The debounced value arrives as Object and is cast to String before being stored and
        // checked.
        this.account = (String) value;
        checkAccount(this.account, holder.tvErrorMsg);
    }

    /**
     * Returns the last debounced value, so text typed within the last 300 ms is not yet reflected.
     */
    public String getAccount() {
        return this.account;
    }

    private void onSlowClicked(ViewHolder holder, View view) {
        updateDeliveryMode(holder, true, true);
        // Click tracking is wrapped so that any Throwable it raises is swallowed and cannot break
        // the toggle.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    private void onFastClicked(ViewHolder holder, View view) {
        updateDeliveryMode(holder, false, true);
        // Same guarded tracking as the slow toggle.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    private void onTypeClicked(CouponRechargeDetailInfoBean coupon, CouponRechargeDetailTypeBean productBean) {
        // Selecting a type also selects that type's first product, which reaches the listener.
        selectTypeProducts(coupon.currentTypeList, productBean);
    }

    private void onProductClicked(List<CouponInfoBean> list, CouponInfoBean productItem) {
        selectProduct(list, productItem);
    }


    /**
     * Marks every item whose productId equals the clicked one and clears the rest, then reports
     * the clicked item if a listener is set.
     */
    private void selectProduct(List<CouponInfoBean> list, CouponInfoBean productItem) {
        // 在券类和商品类型中  商品只能选择一个
        for (CouponInfoBean productBean : list) {
            QxLog.d("pqy", "2___" + productBean.productId + "___" + productItem.productId);
            if (productBean.productId == productItem.productId) {
                productBean.isSelect = true;
            } else {
                productBean.isSelect = false;
            }
        }

        if (listener != null) {
            listener.onProductSelected(productItem);
        }

    }

    /**
     * The chosen box is checked, coloured with the highlight and its underline shown; the other is
     * unchecked, greyed and its underline hidden.
     */
    private void updateDeliveryMode(ViewHolder holder, boolean isSlowMode, boolean shouldCallback) {
        if (isSlowMode) {
            holder.cbSlow.setChecked(true);
            holder.cbSlow.setTextColor(Color.parseColor("#FF6041"));
            holder.slowLine.setVisibility(View.VISIBLE);
            holder.cbFast.setChecked(false);
            holder.cbFast.setTextColor(Color.parseColor("#666666"));
            holder.fastLine.setVisibility(View.GONE);

            // Bind passes false, so restoring a saved mode never reaches the listener.
            if (shouldCallback) {
                listener.onDeliveryModeChanged(true);
            }
        } else {
            holder.cbFast.setChecked(true);
            holder.cbFast.setTextColor(Color.parseColor("#FF6041"));
            holder.fastLine.setVisibility(View.VISIBLE);
            holder.cbSlow.setChecked(false);
            holder.cbSlow.setTextColor(Color.parseColor("#666666"));
            holder.slowLine.setVisibility(View.GONE);

            if (shouldCallback) {
                listener.onDeliveryModeChanged(false);
            }
        }
    }


    /**
     * Types match by rechargeType string. Example: with types A and B, clicking B clears A and
     * sets B. The first product of the clicked bean's list is then selected and reported.
     */
    private void selectTypeProducts(List<CouponRechargeDetailTypeBean> typeList, CouponRechargeDetailTypeBean productBean) {
        for (CouponRechargeDetailTypeBean couponRechargeDetailTypeBean : typeList) {
            boolean isSelect = TextUtils.equals(couponRechargeDetailTypeBean.rechargeType, productBean.rechargeType);
            couponRechargeDetailTypeBean.isSelect = isSelect;
            if (isSelect) {
                selectProduct(productBean.productList, productBean.productList.get(0));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_coupon)
        RoundImageView imgCoupon;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.et_number)
        EditText etNumber;
        @BindView(R.id.tv_error_msg)
        TextView tvErrorMsg;

        @BindView(R.id.cb_slow)
        CheckBox cbSlow;
        @BindView(R.id.cb_fast)
        CheckBox cbFast;
        @BindView(R.id.v_fast_line)
        View fastLine;
        @BindView(R.id.v_slow_line)
        View slowLine;
        @BindView(R.id.v_empty_block)
        View centerEmptyBlock;
        @BindView(R.id.tv_fast_tag)
        TextView tvFastTag;
        @BindView(R.id.tv_slow_tag)
        TextView tvSlowTag;
        /**
         * False on a new holder; set true the first time it is bound.
         */
        boolean accountWatched;


        @BindView(R.id.rv_content)
        RecyclerView rvContent;

        @BindView(R.id.rv_type_content)
        RecyclerView rvTypeContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onProductSelected follows product and type clicks; onDeliveryModeChanged follows only toggle
     * clicks, never a bind.
     */
    public interface ProductSelectListener {
        void onProductSelected(CouponInfoBean couponInfoBean);
        void onDeliveryModeChanged(boolean isSlowMode);
    }

}
