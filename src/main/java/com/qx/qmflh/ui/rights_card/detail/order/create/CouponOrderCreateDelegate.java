/*
 * Drives the order form for a single coupon. initData reads the coupon and starting quantity from
 * the intent extras, and bindData fills the price rows and builds one input view per form entry
 * parsed from the coupon's ext JSON. The buy button validates those inputs before handing the
 * coupon, quantity and form data to the presenter. buyCount is shared state, kept in step by the
 * plus/minus buttons and the number field's text watcher and read by refreshTotals to recompute
 * the totals. Address-type entries open a shop chooser, whose result comes back through
 * handleShopResult.
 */
package com.qx.qmflh.ui.rights_card.detail.order.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.BaseApplication;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponFormBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;
import com.qx.qmflh.ui.rights_card.detail.order.create.view.CouponFormView;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;
import com.qx.qmflh.ui.view.RoundImageView;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.NumberUtils;
import com.qx.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponOrderCreateDelegate extends BaseDelegate implements CouponOrderCreateConstruct.View {

    @BindView(R.id.title_bar)
    QxTitleBar titleBar;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.el_loading)
    EmptyLayout emptyLayout;
    @BindView(R.id.ll_form_container)
    LinearLayout llFormContainer;
    @BindView(R.id.img_coupon)
    RoundImageView imgCoupon;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_deduct)
    TextView tvDeduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bt_minus)
    Button btMinus;
    @BindView(R.id.bt_plus)
    Button btPlus;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_deduct_desc)
    TextView tvDeductDesc;
    @BindView(R.id.tv_deduct_price)
    TextView tvDeductPrice;
    @BindView(R.id.group_deduct)
    Group groupDeduct;
    @BindView(R.id.ll_deduct_cb_container)
    LinearLayout llDeductBox;


    /**
     * Set by showData from the activity; onResume and submitOrder call it without a null check.
     */
    private CouponOrderCreateConstruct.Presenter presenter;
    /**
     * Used both when opening the shop chooser and to filter results in handleShopResult.
     */
    private final int shopRequestCode = 9999;

    /**
     * Stays null if the intent has no extras or no "coupon_info"; changeCount, bindData and
     * refreshTotals read its fields directly, so they rely on it being set.
     */
    private CouponInfoBean couponInfo = null;
    /**
     * Parsed from couponInfo.ext in bindData; stays null when ext is empty.
     */
    public List<CouponFormBean> formBeans = null;
    /**
     * Null means the coupon has no form, which submitOrder uses to skip validation; otherwise it
     * holds one view per parsed entry in ext order, address entries included.
     */
    public List<CouponFormView> formViews = null;
    /**
     * The view for an entry whose format is "address"; if several such entries exist, the last one
     * built is kept. handleShopResult writes the chosen shop into it.
     */
    public CouponFormView addressFormView = null;

    //当前输入数量
    private int buyCount = 1;

    /**
     * Routes the three bound clicks, then reports the click to the tracking helper; any Throwable
     * from tracking is swallowed so it cannot break the click.
     */
    @OnClick({R.id.bt_minus, R.id.bt_plus, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_minus:
                changeCount(etNumber, -1);
                break;
            case R.id.bt_plus:
                changeCount(etNumber, 1);
                break;
            case R.id.tv_buy:
                submitOrder();
                break;
            default:
                break;
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume lets the presenter settle an order whose token arrived while the screen was
        // away.
        presenter.checkPendingOrder();
    }

    /**
     * count is the step, +1 or -1. The cap applies only when couponSource is 2 with a positive
     * maxBuyCount; for example, maxBuyCount 5 and boughtCount 3 give max 2, so pressing plus at
     * buyCount 2 shows a toast instead of going to 3. Otherwise the cap is 9999. Minus stops at 1.
     */
    private void changeCount(EditText editText, int count) {

        //activityType为15时不调整数量
        if (couponInfo.activityType == 15) {
            return;
        }

        int max = couponInfo.couponSource == 2 && couponInfo.maxBuyCount > 0 ? couponInfo.maxBuyCount - couponInfo.boughtCount : 9999;
        if (buyCount >= max && count > 0) {
            ToastUtils.showShortMessageIn(getActivity(), "当前最大可购买数量为" + max);
            return;
        }

        if (buyCount <= 1 && count < 0) {
            return;
        }

        buyCount += count;
        // Writing the field also fires the text watcher, which parses the same value back into
        // buyCount.
        editText.setText("" + buyCount);
        refreshTotals();
    }

    /**
     * Form checks run in display order and stop at the first failing view. Emptiness is checked
     * before validity, so the toast says whether a field is missing or malformed. Without a form,
     * null form data is sent.
     */
    private void submitOrder() {
        //如果无表单
        if (formViews == null) {
            presenter.createOrder(couponInfo, buyCount, null);
            return;
        }

        //如果有表单，校验输入
        List<CouponFormBean> result = new ArrayList<>();
        for (CouponFormView item : formViews) {
            if (item.isEmpty()) {
                ToastUtils.showShortMessageIn(getActivity(), "请输入" + item.getData().name);
                return;
            }

            if (!item.isValid()) {
                ToastUtils.showShortMessageIn(getActivity(), "请输入正确的" + item.getData().name);
                return;
            }

            result.add(item.getData());
        }

        presenter.createOrder(couponInfo, buyCount, result);
    }

    @Override
    public void initData() {
        super.initData();
        // 0x00000000 is fully transparent ARGB, so the status bar shows the screen behind it.
        StatusBarUtils.with(getActivity())
                .setColor(0x00000000)
                .init()
                .setStatusTextColor(true, getActivity());

        titleBar.setTitleTxt("下单");
        titleBar.setBackActionOnClickListener(view -> onBackClicked(view));
        titleBar.setTitleBold();

        // Keeps buyCount in step with manual typing; an emptied field leaves buyCount at its last
        // value.
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    return;
                }
                buyCount = Integer.parseInt(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Without extras nothing is bound and couponInfo stays null.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            couponInfo = (CouponInfoBean) bundle.getSerializable("coupon_info");
            // The caller passes the starting quantity as a string; a missing key defaults to 1.
            buyCount = Integer.parseInt(bundle.getString("current_input_count", "1"));
            if (couponInfo == null) {
                // A missing coupon is shown as the network error state, and on this path no retry
                // listener is attached.
                showState(EmptyLayout.NETWORK_ERROR);
                return;
            }

            showState(EmptyLayout.HIDE);
            emptyLayout.setRetryClickListener(view -> onRetryClicked(view));
            bindData();
        }

    }

    /**
     * Fills the views from couponInfo and builds the form inputs. activityType 15 hides the
     * deduction rows and shows a unit price of 0, while refreshTotals still totals it with
     * officialPrice.
     */
    private void bindData() {
        if (couponInfo.activityType == 15) {
            groupDeduct.setVisibility(View.GONE);
            llDeductBox.setVisibility(View.GONE);
            tvPrice.setText("0");
        } else {
            tvPrice.setText("" + couponInfo.settlePrice);
        }

        // Loads with the application context and falls back to the error placeholder if loading
        // fails.
        Glide.with(BaseApplication.getContext())
                .load(couponInfo.mainUrl)
                .error(R.mipmap.ic_default_img_load_error)
                .into(imgCoupon);

        tvCouponName.setText(couponInfo.productName);
        tvOldPrice.setText("官方价 ¥" + couponInfo.officialPrice);
        tvDeduct.setText("" + couponInfo.discountAmount);
        etNumber.setText("" + buyCount);

        refreshTotals();

        if (TextUtils.isEmpty(couponInfo.ext)) {
            return;
        }

        // ext holds a JSON array of form entries; an empty ext or an empty array leaves formViews
        // null, so submitOrder sends no form.
        formBeans = JSON.parseArray(couponInfo.ext, CouponFormBean.class);
        if (formBeans == null || formBeans.size() == 0) {
            return;
        }

        formViews = new ArrayList<>();
        for (CouponFormBean bean : formBeans) {
            // Non-address entries become plain input views; address entries also get a listener
            // that opens the shop chooser.
            if (!TextUtils.equals("address", bean.format)) {
                CouponFormView formView = new CouponFormView(getActivity());
                formView.setData(bean);
                formViews.add(formView);
                llFormContainer.addView(formView);
                continue;
            }

            addressFormView = new CouponFormView(getActivity());
            addressFormView.setListener(() -> openShopChoice());
            addressFormView.setData(bean);
            formViews.add(addressFormView);
            llFormContainer.addView(addressFormView);
        }

    }

    private void openShopChoice() {
        AppRouter.openPageForResult("shopChoose", shopRequestCode);
    }

    /**
     * Accepts only an OK result for the shop request code that carries data, and only when an
     * address view exists; anything else is ignored.
     */
    public void handleShopResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != shopRequestCode) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (addressFormView == null) {
            return;
        }

        // Builds "name-address" text, with the name span drawn in #333333 and no underline;
        // tapping it only reports tracking.
        ShopInfoResultBean.ShopInfoBean shop = (ShopInfoResultBean.ShopInfoBean) data.getSerializableExtra("current_select_shop");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString str1 = new SpannableString(shop.restaurantName);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable ignored) {
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#333333"));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole restaurant name, from 0 to its length.
        str1.setSpan(clickableSpan, 0, shop.restaurantName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(str1);
        builder.append("-").append(shop.restaurantAddress);
        addressFormView.setContent(builder);

    }

    /**
     * Closes the screen, then reports the click.
     */
    private void onBackClicked(View view) {
        getActivity().finish();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Retrying rebinds from the already loaded couponInfo.
     */
    private void onRetryClicked(View view) {
        bindData();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Recomputes quantity, total and deduction from buyCount. The total uses officialPrice for
     * activityType 15 and settlePrice otherwise. The deduction is discountAmount times buyCount;
     * for example, discountAmount 2 and buyCount 3 give 6.0, shown in the description and as
     * "6.0元".
     */
    private void refreshTotals() {
        tvTotalCount.setText("数量" + buyCount);
        if (couponInfo.activityType == 15) {
            tvTotalPrice.setText("" + NumberUtils.multiply(couponInfo.officialPrice, buyCount));
        } else {
            tvTotalPrice.setText("" + NumberUtils.multiply(couponInfo.settlePrice, buyCount));
        }
        double deduct = NumberUtils.multiply(couponInfo.discountAmount, buyCount);
        tvDeductDesc.setText("使用" + deduct + "礼金抵扣");
        tvDeductPrice.setText(deduct + "元");
    }

    @Override
    public void showState(int state) {
        emptyLayout.setErrorType(state);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_order_create;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showData(CouponOrderCreateConstruct.Presenter presenter) {
        this.presenter = presenter;
    }
}
