/*
 * Drives the order screen. initData registers one row binder per item class on a MultiTypeAdapter,
 * then asks the presenter to load the order using values read from the launching intent.
 * showOrderData rebuilds the row list from the result: product header, quantity, custom form rows,
 * gift-cash deduction, coupon and pay modes. It also stores the prices, the voucher and the form
 * mode in fields. The row binders call back here on quantity change, form view creation, pay mode
 * check and coupon tap, and each of these updates the shared fields and recomputes the bottom
 * total. The pay button validates the collected form views and submits either an Lhs order
 * (productType 3) or a normal order.
 */
package com.qx.qmflh.ui.unionorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.utils.DebounceHelper;
import com.qx.base.utils.QxArrayUtils;
import com.qx.base.utils.StringUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.OrderPayBean;
import com.qx.qmflh.ui.main.bean.OrderProductBean;
import com.qx.qmflh.ui.main.bean.OrderVoucherBean;
import com.qx.qmflh.ui.main.bean.UnionOrderBean;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;
import com.qx.qmflh.ui.rights_card.detail.order.create.view.LhsFormView;
import com.qx.qmflh.ui.rights_card.detail.order.create.view.UnionNormalFormView;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderCoupon;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderCouponViewBinder;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderDeduction;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderDeductionViewBinder;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderLhsForm;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderLhsFormViewBinder;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderNormalForm;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderNormalFormViewBinder;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderNum;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderNumViewBinder;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderPayTypeViewBinder;
import com.qx.qmflh.ui.unionorder.vh.UnionOrderTitleViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class UnionOrderDelegate extends BaseDelegate implements UnionOrderConstruct.View,
        UnionOrderNumViewBinder.NumberChange,
        UnionOrderNormalFormViewBinder.UnionNormalFormCallback,
        UnionOrderLhsFormViewBinder.LhsFormCallback, UnionOrderPayTypeViewBinder.CheckCallback {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

    @BindView(R.id.title_bar)
    QxTitleBar titleBar;
    @BindView(R.id.rv_union_order)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.tv_pay)
    TextView goPay;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Row list behind the adapter. showOrderData replaces it with a new instance and hands that to
     * the adapter, so the index lookups made in callbacks run against it.
     */
    Items items;
    private MultiTypeAdapter adapter;

    private OrderProductBean product;
    /**
     * Quantity; it starts at 1 and paresIntentParams may overwrite it from the "buyCount" extra.
     */
    private int buyCount = 1;
    private int defaultCount = 1;
    private String chargeAccount;
    private String lhsSkuId;
    private String activityType;
    private boolean isLhsMode;
    private UnionOrderDeduction deduction;
    private List<OrderPayBean> payModeList;

    private UnionOrderConstruct.Presenter presenter;

    /**
     * Filled by onLhsFormViewCreated as Lhs rows bind. It is cleared whenever the quantity changes
     * the Lhs rows, so the rebinding fills it again.
     */
    private List<LhsFormView> lhsFormViews = new ArrayList<>();

    /**
     * Filled by onNormalFormViewCreated as rows bind. For charge-account products, showOrderData
     * fills it directly with views that are never shown.
     */
    private List<UnionNormalFormView> normalFormViews = new ArrayList<>();

    /**
     * Data behind the normal form views; this list is what submitNormalOrder sends.
     */
    private List<UnionOrderNormalForm> normalForms = new ArrayList<>();

    /**
     * Deduct amount of the chosen voucher. It is taken off the total once, not per unit, and only
     * when productType is 2.
     */
    private double couponAmount;
    private int couponIndex;
    /**
     * Index in items of the last Lhs form row. New copies go right after it, and removals take the
     * row at it.
     */
    private int lhsFormIndex;
    /**
     * True when the first Lhs form has isFollowChange equal to 1; it lets the quantity add and
     * remove Lhs rows.
     */
    private boolean followChange;
    private double officialPrice;
    private int voucherId;
    private List<OrderVoucherBean> voucherList;
    /**
     * First parsed Lhs form, copied through a JSON round trip for each row added.
     */
    private UnionOrderLhsForm lhsTemplate;
    private int productType;
    /**
     * Unit price before any coupon; showOrderData replaces it with the official price when
     * activityType is 15.
     */
    private double salePrice;
    /**
     * Gift-cash deduction per unit, multiplied by buyCount for display.
     */
    private double deductAmount;

    /**
     * Reads the launch extras and returns the parameter map for loadOrderInfo. As a side effect it
     * sets the buyCount, chargeAccount, activityType and lhsSkuId fields. With no intent or no
     * extras it returns an empty map and leaves those fields at their defaults.
     */
    private Map<String, Object> paresIntentParams(Intent intent) {
        if (intent == null) return new HashMap<>();
        Bundle bd = intent.getExtras();
        if (bd == null) return new HashMap<>();
        String cnt = bd.getString("buyCount", "");
        // A missing or empty extra gives 1. A non-numeric string throws NumberFormatException from
        // Integer.parseInt.
        buyCount = !TextUtils.isEmpty(cnt) ? Integer.parseInt(cnt) : 1;
        chargeAccount = bd.getString("chargeAccount", "");
        activityType = bd.getString("activityType","");
        String couponProductSource = bd.getString("couponProductSource", "");
        lhsSkuId = bd.getString("lhsSkuId", "");
        String productId = bd.getString("id", "");
        // This local shadows the field and is only sent as a request value; the field is set later
        // from the loaded product.
        String productType = bd.getString("productType", "");


        Map<String, Object> params = new HashMap<>();
        params.put("chargeAccount", chargeAccount);
        params.put("couponProductSource", couponProductSource);
        params.put("lhsSkuId", lhsSkuId);
        params.put("productId", productId);
        params.put("productType", productType);
        return params;
    }

    /**
     * Computes the bottom total as salePrice times buyCount. For productType 2 the coupon is
     * subtracted once: salePrice 30, buyCount 2 and coupon 5 give 55, while other types show 60.
     * The deduction line is shown unless its formatted amount is "0", and it also updates the
     * deduction row.
     */
    private void updateTotalPrice() {
        //设置总价, 合计 - 优惠券
        String price = StringUtils.clearNumber(salePrice * buyCount);
        if (productType == 2) {
            price = StringUtils.clearNumber(salePrice * buyCount - couponAmount);
        }
        // A zero total is shown as "¥0".
        if (!TextUtils.equals(price, "0")) {
            tvPrice.setText("¥" + price);
        } else {
            tvPrice.setText("¥0");
        }
        //设置抵扣
        String dikou = StringUtils.clearNumber(deductAmount * buyCount);
        if (!TextUtils.equals(dikou, "0")) {
            tvDikou.setVisibility(View.VISIBLE);
            tvDikou.setText("礼金抵扣 ¥" + dikou);
            //抵扣定制项需要重新赋值
            if (deduction!=null){
                deduction.setDeductionString(dikou);
                //通知部分刷新
                adapter.notifyItemChanged(items.indexOf(deduction));
            }
        } else {
            tvDikou.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the form views of the current mode in order and stops at the first one that is empty
     * or invalid, showing a toast that names that field. With no form views it passes.
     */
    private boolean validateForms() {
        if (isLhsMode) {
            if (QxArrayUtils.isEmpty(lhsFormViews)) return true;
            for (LhsFormView lhsFormView : lhsFormViews) {
                if (lhsFormView.isEmpty()) {
                    ToastUtils.showShortMessageIn(getActivity(), "请输入" + lhsFormView.getData().paramName);
                    return false;
                }
                if (!lhsFormView.isValid()) {
                    ToastUtils.showShortMessageIn(getActivity(), "请输入正确的" + lhsFormView.getData().paramName);
                    return false;
                }
            }
        } else {
            if (QxArrayUtils.isEmpty(normalFormViews)) return true;
            for (UnionNormalFormView normalFormView : normalFormViews) {
                if (normalFormView.isEmpty()) {
                    ToastUtils.showShortMessageIn(getActivity(), "请输入" + normalFormView.getData().name);
                    return false;
                }
                if (!normalFormView.isValid()) {
                    ToastUtils.showShortMessageIn(getActivity(), "请输入正确的" + normalFormView.getData().name);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Tap on the pay button, debounced to one action per 1000 ms. Nothing is submitted while the
     * presenter is missing or a form fails validation.
     */
    private void bindGoPayClick() {
        DebounceHelper.getInstance().onClick(goPay, 1000, (Object param) -> {
            if (presenter == null) return;
            if (!validateForms()) {
                return;
            }
            if (product != null) {
                // Copies the current quantity onto the product so it goes out with the order.
                product.setBuyCount(buyCount);
            }
            // Lhs rows are gathered from items in display order, so rows added by the quantity
            // control are included. Other types send normalForms together with the chosen
            // voucherId.
            if (productType == 3){
                List<UnionOrderLhsForm> lhsFormDataList = new ArrayList<>();
                for (Object item : items) {
                    if (item instanceof UnionOrderLhsForm) {
                        lhsFormDataList.add((UnionOrderLhsForm) item);
                    }
                }
                presenter.submitLhsOrder(product, lhsSkuId, lhsFormDataList);
            }else {
                presenter.submitNormalOrder(product, normalForms,voucherId);
            }
        });
    }

    /**
     * Closes the screen, then reports the click for tracking. Any Throwable thrown by the tracking
     * call is swallowed so it cannot break the back action.
     */
    private void onBackClicked(View v) {
        getActivity().finish();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Opens the voucher dialog only when vouchers exist; the tracking call runs either way. A
     * confirmed voucher replaces the coupon row, sets couponAmount and voucherId, lowers the
     * product's shown price and refreshes the total. A null selection changes nothing.
     */
    private void onCouponClicked(View v) {
        if (!QxArrayUtils.isEmpty(voucherList)) {
            DialogUtil.showRechargeCouponDialog(getActivity(), voucherList, new QxDialogListener() {
                @Override
                public void confirm(Object obj) {
                    if (obj == null) return;
                    OrderVoucherBean voucher = (OrderVoucherBean) obj;
                    UnionOrderCoupon coupon = new UnionOrderCoupon();
                    coupon.setCouponNum(voucher.getDeductAmount());
                    // Coupon row is replaced at couponIndex, looked up again here because rows
                    // before it may have been added or removed.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof UnionOrderCoupon) {
                            couponIndex = i;
                            break;
                        }
                    }
                    items.remove(couponIndex);
                    items.add(couponIndex, coupon);
                    couponAmount = coupon.getCouponNum();
                    voucherId = voucher.getId();
                    adapter.notifyItemChanged(couponIndex);
                    //设置商品优惠后价格
                    if (couponAmount > 0) {
                        product.setSalePrice(salePrice - couponAmount);
                    } else {
                        product.setSalePrice(salePrice);
                    }
                    // Row 0 is the product header, since showOrderData always adds the product
                    // first.
                    adapter.notifyItemChanged(0);
                    updateTotalPrice();
                }
            });
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Handles the shop picker result, request code 9999 with RESULT_OK. It builds "name-address"
     * text, styling the name #333333 with no underline, and places that text in every normal form
     * view whose format is "address". Clicking the name only reports tracking.
     */
    public void handleShopResult(int requestCode, int resultCode, Intent data) {
        //选择店铺后回填地址
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            ShopInfoResultBean.ShopInfoBean shopInfoBean = (ShopInfoResultBean.ShopInfoBean) data.getSerializableExtra("current_select_shop");
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            SpannableString shopSp = new SpannableString(shopInfoBean.restaurantName);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#333333"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                    } catch (Throwable ignored) {
                    }
                }
            };
            // The span covers the whole name. INCLUSIVE_EXCLUSIVE extends it to text inserted at
            // its start but not at its end.
            shopSp.setSpan(clickableSpan, 0, shopInfoBean.restaurantName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //拼接
            spannableString.append(shopSp);
            spannableString.append("-");
            spannableString.append(shopInfoBean.restaurantAddress);
            for (UnionNormalFormView normalFormView : normalFormViews) {
                if (normalFormView.getData().format.equals("address")){
                    normalFormView.setContent(spannableString);
                }
            }
        }
    }

    @Override
    public void onNumberChange(int number, boolean flag) {
        if (product != null) {
            product.setBuyCount(number);
        }
        this.buyCount = number;
        if (isLhsMode && followChange) {
            if (flag) {
                // Each added row gets its own copy of lhsTemplate, so it keeps its own values.
                items.add(lhsFormIndex + 1, JSON.parseObject(JSON.toJSONString(lhsTemplate), UnionOrderLhsForm.class));
                lhsFormIndex++;
            } else {
                items.remove(lhsFormIndex);
                lhsFormIndex--;
            }
            // Every row is bound again and hands on its new form views.
            lhsFormViews.clear();
            adapter.notifyDataSetChanged();
        }
        updateTotalPrice();
    }

    @Override
    public void showData(UnionOrderConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLhsFormViewCreated(LhsFormView view) {
        lhsFormViews.add(view);
    }

    @Override
    public void onNormalFormViewCreated(UnionNormalFormView view) {
        normalFormViews.add(view);
        normalForms.add(view.getData());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_order;
    }

    @Override
    public void showErrorType(int type) {
        // The check skips the call when the bindings have already been cleared by unbind.
        if (emptyLayout != null) {
            emptyLayout.setErrorType(type);
        }
    }

    @Override
    public void showOrderData(UnionOrderBean.UnionOrderData data) {
        if (data == null || data.getProductDetail() == null) {
            return;
        }
        items = new Items();
        product = data.getProductDetail();
        officialPrice = product.getOfficialPrice();
        salePrice = product.getSalePrice();
        productType = product.getProductType();
        //充值账号
        product.setChargeAccount(chargeAccount);
        // activityType 15 is the free zone. The product is bought at the official price there, and
        // the gift-cash deduction is skipped further below.
        if (!TextUtils.isEmpty(activityType)){
            product.setActivityType(Integer.parseInt(activityType));
            if (Integer.parseInt(activityType)==15){
                //免费专区按官方价格购买
                product.setSalePrice(officialPrice);
                salePrice = officialPrice;
            }
        }else{
            // -1 marks that no activity type was given.
            product.setActivityType(-1);
        }
        items.add(product);
        //购买份数
        if (product.getProductType() == 3 ||
                (product.getProductType() == 1 && (product.getBusinessType() == 1 || product.getBusinessType() == 3))){
            UnionOrderNum num = new UnionOrderNum();
            num.isFreeZone=!TextUtils.isEmpty(activityType)&&Integer.parseInt(activityType)==15;
            num.maxPurchaseCount = product.getMaxPurchaseCount();
            // The row starts at the quantity passed in the intent, which is 1 by default.
            num.defaultNum = buyCount+"";
            items.add(num);
        }
        //商品的定制项
        if (!TextUtils.isEmpty(product.getExtInfo())) {
            if (product.getProductType() == 3) {
                //lhs 定制
                isLhsMode = true;
                List<UnionOrderLhsForm> formDataList = JSON.parseArray(product.getExtInfo(), UnionOrderLhsForm.class);
                if (!QxArrayUtils.isEmpty(formDataList)) {
                    lhsTemplate = formDataList.get(0);
                    //插入数据源
                    items.addAll(formDataList);
                    // The Lhs rows are the last ones added so far, so this is the index of the
                    // last of them.
                    lhsFormIndex = items.size() - 1;
                    //是否跟随购买数量变化
                    UnionOrderLhsForm form = formDataList.get(0);
                    followChange = form.getIsFollowChange() == 1;
                }
            } else {
                isLhsMode = false;
                //普通定制
                List<UnionOrderNormalForm> formDataList = JSON.parseArray(product.getExtInfo(), UnionOrderNormalForm.class);
                if (!QxArrayUtils.isEmpty(formDataList)) {
                    formDataList.get(formDataList.size()-1).isBottom = true;
                    // For productType 2 or businessType 2 or 4, form views are built off-screen
                    // and prefilled with the charge account. validateForms and submitNormalOrder
                    // still see them.
                    if (product.getProductType() == 2 || product.getBusinessType() == 2 || product.getBusinessType() == 4) {
                        //不放进数据源, 直接用充值账号回填
                        for (UnionOrderNormalForm normalForm : formDataList) {
                            normalForm.value = chargeAccount;
                            normalForms.add(normalForm);
                            UnionNormalFormView normalFormView = new UnionNormalFormView(getActivity());
                            normalFormView.setData(normalForm);
                            normalFormView.setContent(chargeAccount);
                            normalFormViews.add(normalFormView);
                        }
                    } else {
                        //插入数据源
                        items.addAll(formDataList);
                    }
                }
            }

        }
        //礼金抵扣
        if (product.getDeductAmount() > 0 && (TextUtils.isEmpty(activityType)|| Integer.parseInt(activityType)!=15)) {
            deductAmount = product.getDeductAmount();
            tvDikou.setText("礼金抵扣 ¥" + StringUtils.clearNumber(product.getDeductAmount()));
            deduction = new UnionOrderDeduction();
            deduction.setDeductionString(StringUtils.clearNumber(product.getDeductAmount()));
            items.add(deduction);
        }
        //充值优惠券
        if (!QxArrayUtils.isEmpty(data.getVoucherList())) {
            voucherList = data.getVoucherList();
            //设置默认选择的优惠券 isRecommend 代表是默认选择
            int selectCouponIndex = 0;
            for (int i = 0; i < voucherList.size(); i++) {
                if (voucherList.get(i).isRecommend()) {
                    selectCouponIndex = i;
                    break;
                }
            }
            voucherList.get(selectCouponIndex).isSelect = true;
            UnionOrderCoupon coupon = new UnionOrderCoupon();
            coupon.setCouponNum(voucherList.get(selectCouponIndex).getDeductAmount());
            items.add(coupon);
            couponAmount = coupon.getCouponNum();
            product.setSalePrice(salePrice - couponAmount);
            voucherId = voucherList.get(selectCouponIndex).getId();
            // The coupon row is the last one added so far; onCouponClicked looks its position up
            // again before replacing it.
            couponIndex = items.size() - 1;

        }
        //支付方式
        payModeList = data.getPayModeList();
        if (!QxArrayUtils.isEmpty(payModeList)) {
            payModeList.get(0).setChecked(true);
            product.setPayType(payModeList.get(0).getPaymentType());
            items.addAll(payModeList);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        updateTotalPrice();
    }

    @Override
    public void initData() {
        super.initData();
        //标题加粗
        titleBar.setTitleBold();
        titleBar.setTitleTxt("下单");
        titleBar.setBackActionOnClickListener(this::onBackClicked);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getActivity());
        adapter = new MultiTypeAdapter(new Items());
        adapter.register(OrderProductBean.class, new UnionOrderTitleViewBinder(getActivity()));
        adapter.register(UnionOrderNum.class, new UnionOrderNumViewBinder(getActivity(), this));
        adapter.register(UnionOrderNormalForm.class, new UnionOrderNormalFormViewBinder(getActivity(), this));
        adapter.register(UnionOrderLhsForm.class, new UnionOrderLhsFormViewBinder(getActivity(), this));
        adapter.register(UnionOrderDeduction.class, new UnionOrderDeductionViewBinder());
        adapter.register(UnionOrderCoupon.class, new UnionOrderCouponViewBinder(getActivity(),this::onCouponClicked));
        adapter.register(OrderPayBean.class, new UnionOrderPayTypeViewBinder(getActivity(), this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The presenter must already be set through showData here, as it is used without a null
        // check.
        presenter.loadOrderInfo(paresIntentParams(getActivity().getIntent()));
        bindGoPayClick();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCheck(OrderPayBean bean) {
        // Single choice: the tapped mode is checked and every other mode not, and the checked one
        // becomes the pay type.
        for (OrderPayBean orderPayBean : payModeList) {
            orderPayBean.setChecked(orderPayBean == bean);
            if (orderPayBean.isChecked()&&product!=null){
                    product.setPayType(orderPayBean.getPaymentType());
            }
        }
        if (payModeList.isEmpty()) return;
        OrderPayBean firstItem = payModeList.get(0);
        OrderPayBean lastItem = payModeList.get(payModeList.size() - 1);
        adapter.notifyItemRangeChanged(items.indexOf(firstItem), items.indexOf(lastItem));
    }
}
