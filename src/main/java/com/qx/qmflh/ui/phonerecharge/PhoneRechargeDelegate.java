/*
 * Runs the view side of the phone recharge screen. It starts from the last recharged number, or
 * the login mobile, and asks the presenter for products. It renders the reply into three
 * RecyclerViews: the product content, a dropdown of associated numbers and a row of product type
 * tabs. Editing the number, picking a history entry or switching a tab clears selectedProduct. A
 * new tab always triggers a new query, and an edited number does so only when it reaches 11
 * characters. showRechargeData rebuilds the content and restores the checked product by id. Buying
 * checks that the loaded data belongs to the current number, asks for confirmation on an
 * unassociated number and picks the payment call by productType. The shared state is rechargeData,
 * selectedProduct, productType and phoneNumber, and showData must supply the presenter before
 * initData runs.
 */
package com.qx.qmflh.ui.phonerecharge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.core.context.KernelContext;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.utils.DebounceHelper;
import com.qx.base.utils.KeyboardUtil;
import com.qx.base.utils.PreferencesUtils;
import com.qx.base.utils.QxArrayUtils;
import com.qx.base.utils.StringUtils;
import com.qx.login.LoginManager;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.phonerecharge.beans.MobileInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneBenefitsInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneProductInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeDataInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeFlowProductBean;
import com.qx.qmflh.ui.phonerecharge.beans.PhoneRechargeListInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeHistoryInfoBean;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeProductRuleBean;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeProductTitleBean;
import com.qx.qmflh.ui.phonerecharge.beans.RechargeProductTypeBean;
import com.qx.qmflh.ui.phonerecharge.vb.PhoneFlowTypeViewBinder;
import com.qx.qmflh.ui.phonerecharge.vb.PhoneProductRuleViewBinder;
import com.qx.qmflh.ui.phonerecharge.vb.PhoneProductTitleViewBinder;
import com.qx.qmflh.ui.phonerecharge.vb.PhoneProductTypeViewBinder;
import com.qx.qmflh.ui.phonerecharge.vb.PhoneRechargeHistoryViewBinder;
import com.qx.qmflh.ui.phonerecharge.vb.PhoneRechargeListViewBinder;
import com.qx.qmflh.ui.phonerecharge.vb.PhoneRechargeProductViewBinder;
import com.qx.qmflh.ui.view.QxEditText;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PhoneRechargeDelegate extends BaseDelegate implements PhoneRechargeConstruct.View {

    @BindView(R.id.et_input)
    QxEditText etPhone;
    @BindView(R.id.tv_left_tips)
    TextView tvLeftTips;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.cl_list_empty_box)
    ConstraintLayout clEmptyBox;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    /**
     * Dropdown that holds up to three associated numbers; showHistoryBox positions it just below
     * inputBox.
     */
    @BindView(R.id.rl_history_box)
    RelativeLayout rlHistoryBox;
    @BindView(R.id.rv_history_content)
    RecyclerView rvHistoryContent;
    @BindView(R.id.cl_input_box)
    ConstraintLayout inputBox;
    @BindView(R.id.rv_type_content)
    RecyclerView rvTypeContent;
    /**
     * Adapter supplied by the presenter; contentItems is attached to it, so every change to
     * contentItems needs notifyDataSetChanged to appear.
     */
    private MultiTypeAdapter contentAdapter = null;
    private PhoneRechargeConstruct.Presenter presenter = null;
    private Items contentItems = null;
    /**
     * Last reply from queryProducts; onBuyClick compares its rechargeAccount with phoneNumber
     * before allowing a payment.
     */
    private PhoneRechargeDataInfoBean rechargeData = null;
    private PhoneProductInfoBean selectedProduct = null;
    /**
     * Set to false after the first onResume, so that only later resumes schedule the debounced
     * requery; initData has already queried on the first pass.
     */
    private boolean firstResume = true;
    /**
     * The rule item currently in contentItems, kept so that selectProduct can remove it before
     * adding the rule of the new selection.
     */
    private RechargeProductRuleBean productRuleBean;
    private MultiTypeAdapter historyAdapter = null;
    private Items historyItems = null;
    private PhoneRechargeListViewBinder listBinder;
    private MultiTypeAdapter typeAdapter = null;
    private Items typeItems = null;
    /**
     * -1 until the intent extra or the loaded data sets it; showRechargeData overwrites it with
     * the server's currentProductType.
     */
    private int productType = -1;
    /**
     * The trimmed number used for queries and validation, while etPhone shows the formatted form.
     */
    private String phoneNumber;
    /**
     * Preferences key written when the user buys and read in initData to prefill the number.
     */
    private final String lastRechargeNoKey = "last_recharge_no";

    /**
     * Shows the message twice, in red in the tips line and in the empty box, and hides the product
     * list.
     */
    @Override
    public void showError(String message) {
        tvLeftTips.setVisibility(View.VISIBLE);
        tvLeftTips.setTextColor(Color.parseColor("#FC4F39"));
        tvLeftTips.setText(message);
        rvContent.setVisibility(View.GONE);
        clEmptyBox.setVisibility(View.VISIBLE);
        tvEmptyText.setText(message);
    }

    /**
     * After the switch, each click is also sent to the click-tracking probe; any Throwable from it
     * is swallowed so tracking cannot interrupt the click handling.
     */
    @OnClick({R.id.img_back, R.id.img_delete, R.id.rl_history_box, R.id.tv_buy,
            R.id.img_custom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_custom: {
                Map<String, Object> context = new HashMap<>();
                // Builds the context for the support contact screen: user id, nickname, avatar and
                // a fixed source label.
                context.put("用户编号", LoginManager.getInstance().getMainUserId());
                context.put("用户昵称", LoginManager.getInstance().getUserInfo().userBasicInformation.fansName);
                context.put("用户头像", LoginManager.getInstance().getUserInfo().userBasicInformation.headImgUrl);
                context.put("用户来源", "话费流量充值");
                AppRouter.openContact(context, null);
                break;
            }
            case R.id.img_delete:
                // Clearing goes through the same path as typing, so the selection, hint, tips and
                // buy colour are all reset.
                onPhoneNumberChanged("");
                break;
            case R.id.img_back: {
                goBack();
                break;
            }
            case R.id.rl_history_box:
                hideHistoryAndKeyboard();
                break;
            case R.id.tv_buy:
                onBuyClick();
                break;
            default:
                break;
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shared by the back icon and the activity's back press; the keyboard and dropdown are hidden
     * before the activity finishes.
     */
    public void goBack() {
        hideHistoryAndKeyboard();
        getActivity().finish();
    }

    @Override
    public void showData(PhoneRechargeConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The steps run in order: style the status bar, read the default type (-1 if absent), choose
     * the number, wire the three adapters and the edit listener, and finally issue the first
     * query.
     */
    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.with(getActivity())
                .setColor(Color.parseColor("#FC4F39"))
                .init()
                .setStatusTextColorAndPaddingTop(false, getActivity());
        productType = AppRouter.getExtra(getActivity().getIntent(), "defaultType",
                -1);
        final String lastNo = PreferencesUtils.getString(getActivity(), lastRechargeNoKey, "");
        // An empty stored value means nothing has been bought yet, so the login account's mobile
        // is used instead.
        phoneNumber = TextUtils.isEmpty(lastNo) ? LoginManager.getInstance().getLoginInfo().getMobile() : lastNo;

        contentItems = new Items();
        contentAdapter = this.presenter.getAdapter();
        contentAdapter.setItems(contentItems);
        contentAdapter.register(RechargeProductRuleBean.class, new PhoneProductRuleViewBinder());
        contentAdapter.register(RechargeProductTitleBean.class, new PhoneProductTitleViewBinder());
        contentAdapter.register(PhoneRechargeFlowProductBean.class, new PhoneFlowTypeViewBinder());
        // The list binder reports taps back through selectProduct, which is how a user's choice
        // reaches selectedProduct.
        listBinder = new PhoneRechargeListViewBinder(getActivity(),
                this::selectProduct);
        contentAdapter.register(PhoneRechargeListInfoBean.class, listBinder);

        final LinearLayoutManager contentManager = new LinearLayoutManager(getActivity());
        contentManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(contentManager);
        rvContent.setAdapter(contentAdapter);

        historyItems = new Items();
        historyAdapter = new MultiTypeAdapter(historyItems);
        historyAdapter.register(RechargeHistoryInfoBean.class,
                new PhoneRechargeHistoryViewBinder(this::fillFromHistory));
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHistoryContent.setLayoutManager(linearLayoutManager);
        rvHistoryContent.setAdapter(historyAdapter);

        // Touching the product list hides the keyboard; hideKeyboardOnTouch returns false, so the
        // list still receives the touch and can scroll.
        rvContent.setOnTouchListener(this::hideKeyboardOnTouch);

        typeItems = new Items();
        typeAdapter = new MultiTypeAdapter(typeItems);
        typeAdapter.register(RechargeProductTypeBean.class, new PhoneProductTypeViewBinder(this::onProductTypeSelected));
        final LinearLayoutManager typeManager = new LinearLayoutManager(getActivity());
        typeManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTypeContent.setLayoutManager(typeManager);
        rvTypeContent.setAdapter(typeAdapter);

        etPhone.setText(StringUtils.formatPhoneNumber(phoneNumber));
        etPhone.setEditTextListener(new QxEditText.QxEditTextListener() {

            @Override
            public void onFocusChanged(boolean focused) {
                // Focusing the input opens the history dropdown under the input box, and losing
                // focus closes it.
                showHistoryBox(focused, inputBox);
            }

            @Override
            public void onInputChanged(String s) {
                onPhoneNumberChanged(s);
            }
        });
        // The first query may carry productType -1 when no default type was passed; the reply then
        // provides currentProductType.
        presenter.queryProducts(phoneNumber, productType);
    }

    @Override
    public void showRechargeData(PhoneRechargeDataInfoBean data) {
        // The content list is rebuilt from scratch on each reply; only the type tabs survive
        // between replies.
        contentItems.clear();
        rechargeData = data;
        productType = rechargeData.currentProductType;
        // The list binder receives the product type as its span count, so the grid shape follows
        // the current type.
        listBinder.setSpanCount(productType);

        historyItems.clear();
        if (!QxArrayUtils.isEmpty(rechargeData.associatePhone)) {
            // At most three associated numbers are shown; with five entries, subList(0, 3) keeps
            // the first three.
            historyItems.addAll(rechargeData.associatePhone.size() > 3 ?
                    rechargeData.associatePhone.subList(0, 3) : rechargeData.associatePhone);
            historyAdapter.notifyDataSetChanged();
        }

        // The tabs are filled only on the first non-empty reply; afterwards onProductTypeSelected
        // maintains their checked state.
        if (typeItems.size() == 0) {
            typeItems.addAll(markCheckedType(data.productTypeList, data.currentProductType));
            typeAdapter.notifyDataSetChanged();
        }

        // The three product lists are checked together, and when QxArrayUtils reports them empty
        // the empty box replaces the list.
        final boolean isDataEmpty = QxArrayUtils.isEmpty(true,
                data.fastBillProductList, data.slowBillProductList, data.trafficProductList);
        updateLeftTips(isDataEmpty);
        if (isDataEmpty) {
            rvContent.setVisibility(View.GONE);
            clEmptyBox.setVisibility(View.VISIBLE);
            tvEmptyText.setText("运营商正在维护中，请稍后在试");
            // Notified even on the empty path so that the items cleared above also disappear from
            // the screen.
            contentAdapter.notifyDataSetChanged();
            return;
        }
        rvContent.setVisibility(View.VISIBLE);
        clEmptyBox.setVisibility(View.GONE);

        final String typeTips = findTypeTips(data.productTypeList, data.currentProductType);
        // A title row is added above the products only when the current type has a non-empty tip.
        if (!TextUtils.isEmpty(typeTips)) {
            contentItems.add(new RechargeProductTitleBean(typeTips));
        }
        // 1: fast bill, 2: traffic, 3: slow bill
        switch (data.currentProductType) {
            case 2:
                addFlowProducts(data.trafficProductList);
                break;
            // The previous selection is restored by id. Example: if product A was selected and A
            // is in the new list, A is checked. If A is missing, nothing is checked and
            // selectedProduct becomes null. With no previous selection the id is empty, so the
            // first product is checked.
            case 1: {
                final String id = selectedProduct != null ? selectedProduct.productId : "";
                final List<PhoneProductInfoBean> list = markCheckedProduct(id,
                        data.fastBillProductList);
                selectedProduct = findCheckedProduct(list);
                contentItems.add(new PhoneRechargeListInfoBean(list));
                break;
            }
            case 3: {
                final String id = selectedProduct != null ? selectedProduct.productId : "";
                final List<PhoneProductInfoBean> list = markCheckedProduct(id,
                        data.slowBillProductList);
                selectedProduct = findCheckedProduct(list);
                contentItems.add(new PhoneRechargeListInfoBean(list));
                break;
            }
        }

        // The usage guide of the selected product is appended as a rule row after the products and
        // remembered in productRuleBean.
        if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.useGuide)) {
            productRuleBean = new RechargeProductRuleBean(selectedProduct.useGuide);
            contentItems.add(productRuleBean);
        }
        contentAdapter.notifyDataSetChanged();
        // Hides the dropdown and keyboard and redraws the buy button; the button is left as it is
        // when nothing ended up selected.
        resetAndUpdateBuy(selectedProduct);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData runs on every resume. A later resume with an 11-character number also
        // schedules a product requery through DebounceHelper with a timeout of 1000.
        presenter.refreshData();
        if (!firstResume && isPhoneValid() && presenter != null) {
            DebounceHelper.getInstance().timeOut(1000,
                    this::onDebounceTimeout);
        }
        firstResume = false;
    }

    @Override
    public void refresh() {
        // Reloads with the current number and type, keeping whatever selection is held so
        // showRechargeData can restore it.
        presenter.queryProducts(phoneNumber, productType);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortMessageIn(getActivity(), message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_recharge;
    }

    /**
     * Returns false so that the touch is not consumed.
     */
    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        KeyboardUtil.hide(etPhone, KernelContext.getApplicationContext());
        return false;
    }

    /**
     * Re-marks the tabs, then clears the selection so that the new type's reply checks its first
     * product by default, and then queries.
     */
    private void onProductTypeSelected(RechargeProductTypeBean type) {
        typeItems.clear();
        typeItems.addAll(markCheckedType(rechargeData.productTypeList, type.productType));
        typeAdapter.notifyDataSetChanged();
        productType = type.productType;
        selectedProduct = null;
        presenter.queryProducts(phoneNumber, productType);
    }

    /**
     * The action argument is ignored; the requery uses the current number and type.
     */
    private void onDebounceTimeout(Object action) {
        presenter.queryProducts(phoneNumber, productType);
    }

    /**
     * Every edit drops the selection, stores the trimmed value and writes the formatted form back
     * into the input. The hint shows only while the input is empty. The tips line is shown only at
     * exactly 11 characters, and is hidden and cleared otherwise. Below 11 characters the buy
     * button turns grey; at exactly 11 a query is issued; above 11 neither happens.
     */
    private void onPhoneNumberChanged(String s) {
        selectedProduct = null;
        phoneNumber = StringUtils.trim(s);
        etPhone.setText(StringUtils.formatPhoneNumber(phoneNumber));

        if (tvHint.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(phoneNumber)) {
            tvHint.setVisibility(View.GONE);
        }
        if (tvHint.getVisibility() == View.GONE && TextUtils.isEmpty(phoneNumber)) {
            tvHint.setVisibility(View.VISIBLE);
        }

        if (phoneNumber.length() == 11) {
            tvLeftTips.setVisibility(View.VISIBLE);
        } else {
            tvLeftTips.setVisibility(View.INVISIBLE);
            tvLeftTips.setText("");
        }

        if (phoneNumber.length() < 11) {
            tvBuy.setBackgroundColor(Color.parseColor("#BABABA"));
        } else if (phoneNumber.length() == 11) {
            presenter.queryProducts(phoneNumber, productType);
        }
    }

    /**
     * Returns true when the current number equals any associated number, and false for a null or
     * empty list.
     */
    private boolean isAssociatePhone(List<RechargeHistoryInfoBean> list) {
        if (QxArrayUtils.isEmpty(list)) {
            return false;
        }
        for (RechargeHistoryInfoBean info : list) {
            if (TextUtils.equals(info.associatePhone, phoneNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only on an 11-character number, and picks one of three texts. With empty data and known
     * carrier info, it shows a red maintenance notice. With carrier info and products, it shows
     * province and carrier in grey, plus a not-frequent-number note when the number is not
     * associated. Without carrier info, it shows a red ask for a valid number; for example, empty
     * data with a null mobileInfoBO lands here.
     */
    private void updateLeftTips(boolean isDataEmpty) {
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
            tvLeftTips.setVisibility(View.VISIBLE);
            final String error = (isDataEmpty && rechargeData.mobileInfoBO != null ?
                    "*当地运营商维护中，请稍后再试"
                    : "");
            if (!TextUtils.isEmpty(error)) {
                tvLeftTips.setTextColor(Color.parseColor("#FC4F39"));
                tvLeftTips.setText(error);
            } else if (rechargeData.mobileInfoBO != null) {
                tvLeftTips.setTextColor(Color.parseColor("#999999"));
                tvLeftTips.setText(rechargeData.mobileInfoBO.provinceName + rechargeData.mobileInfoBO.carrierName);
                if (!isAssociatePhone(rechargeData.associatePhone)) {
                    tvLeftTips.append("(非常用号码)");
                }
            } else {
                tvLeftTips.setTextColor(Color.parseColor("#FC4F39"));
                tvLeftTips.setText("*请输入正确的手机号码");
            }
        }
    }

    /**
     * The dropdown closes when focus is lost, no data is loaded or there are no associated
     * numbers, and the input regains its fully rounded background. Otherwise the dropdown sits
     * right under the anchor: an anchor at screen y 300 with height 120 and a 60 status bar gives
     * translationY 360, and the input switches to a top-only rounded shape.
     */
    private void showHistoryBox(boolean visibility, View anchor) {
        if (!visibility || rechargeData == null || QxArrayUtils.isEmpty(rechargeData.associatePhone)) {
            rlHistoryBox.setVisibility(View.GONE);
            inputBox.setBackgroundResource(R.drawable.shape_white_circle_20);
        } else if (anchor != null) {
            final int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            rlHistoryBox.setVisibility(View.VISIBLE);
            rlHistoryBox.setTranslationY(location[1] + anchor.getMeasuredHeight() - StatusBarUtils.getStatusBarHeight(getActivity()));
            inputBox.setBackgroundResource(R.drawable.shape_white_top_circle_20);
        }
    }

    /**
     * A null product returns early, leaving the button's colour and text unchanged. The colour
     * follows number validity, and the price text depends on rechargeType and the recommended
     * benefit.
     */
    private void updateBuyButton(PhoneProductInfoBean selectedProduct) {
        if (selectedProduct == null) {
            return;
        }
        if (isPhoneValid()) {
            tvBuy.setBackgroundColor(Color.parseColor("#FC4F39"));
        } else {
            tvBuy.setBackgroundColor(Color.parseColor("#BABABA"));
        }
        final PhoneBenefitsInfoBean benefit = PhoneRechargeProductViewBinder.findRecommendBenefit(
                selectedProduct);
        if (selectedProduct.rechargeType == 0 && benefit != null) {
            // discount type 1 deducts from the face value, otherwise from the sale price
            final double deal = benefit.discountType == 1 ?
                    selectedProduct.face : selectedProduct.salePrice;
            // Example: discountType 1, face 50 and deductAmount 5 give 45, formatted by
            // clearNumber into the pay text; any other discountType subtracts from salePrice
            // instead.
            final String price = StringUtils.clearNumber(deal - benefit.deductAmount);
            tvBuy.setText("确认支付" + price + "元");
        } else {
            tvBuy.setText("确认支付" + StringUtils.clearNumber(selectedProduct.salePrice) + "元");
        }
        tvBuy.setVisibility(View.VISIBLE);
        // A positive cashPrice appends "+" and the gift money amount after the price text.
        if (selectedProduct.cashPrice > 0) {
            tvBuy.append("+" + StringUtils.clearNumber(selectedProduct.cashPrice) + "礼金");
        }
    }

    private void resetAndUpdateBuy(PhoneProductInfoBean selectedProduct) {
        hideHistoryAndKeyboard();
        updateBuyButton(selectedProduct);
    }

    /**
     * Each flow group adds its header item followed by its product list. When nothing is selected
     * yet, the first product of the first group becomes the selection.
     */
    private void addFlowProducts(List<PhoneRechargeFlowProductBean> flowProducts) {
        if (QxArrayUtils.isEmpty(flowProducts)) {
            return;
        }
        for (int index = 0; index < flowProducts.size(); index++) {
            PhoneRechargeFlowProductBean flowProduct = flowProducts.get(index);
            contentItems.add(flowProduct);
            if (index == 0 && selectedProduct == null) {
                selectedProduct = QxArrayUtils.isEmpty(flowProduct.productList) ?
                        null : flowProduct.productList.get(0);
            }
            // Without a selection, the empty id makes the first group check its first product,
            // while "-1" gives the later groups no default check. With a selection, every group is
            // marked against the same id, so only the group holding it shows a check.
            final String id = index == 0 ? "" : "-1";
            final List<PhoneProductInfoBean> list = markCheckedProduct(selectedProduct != null ? selectedProduct.productId : id,
                    flowProduct.productList);
            contentItems.add(new PhoneRechargeListInfoBean(list));
        }
    }

    private void onBuyClick() {
        // Nothing happens until data has loaded for exactly this number; for example, a number
        // edited after the last reply has a different rechargeAccount.
        if (rechargeData == null || !TextUtils.equals(phoneNumber, rechargeData.rechargeAccount)) {
            return;
        }
        if (!isPhoneValid()) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (selectedProduct == null) {
            showToast("请选择产品");
            return;
        }
        hideHistoryAndKeyboard();

        // The number is saved before payment is dispatched, so the next initData prefills it
        // whatever the payment's outcome.
        PreferencesUtils.put(getActivity(), lastRechargeNoKey, phoneNumber);
        if (rechargeData == null || !TextUtils.equals(phoneNumber, rechargeData.rechargeAccount)) {
            showToast("产品信息错误，请稍后再试");
        } else if (!isAssociatePhone(rechargeData.associatePhone)) {
            DialogUtil.showFirstRechargeConfirmDialog(getActivity(), phoneNumber,
                    new QxDialogListener() {
                        @Override
                        public void confirm(Object data) {
                            dispatchPay();
                        }
                    });
        } else {
            dispatchPay();
        }
    }

    /**
     * Rewrites each product's status in place and returns the same list, or null for an empty
     * list. A non-empty id checks only the matching product, and may check none. An empty id
     * forces the first product to checked.
     */
    private List<PhoneProductInfoBean> markCheckedProduct(String productId,
                                                          List<PhoneProductInfoBean> productList) {
        if (QxArrayUtils.isEmpty(productList)) {
            return null;
        }
        for (PhoneProductInfoBean product : productList) {
            product.status = TextUtils.equals(product.productId, productId) ?
                    "checked" :
                    "normal";
        }
        if (TextUtils.isEmpty(productId)) {
            productList.get(0).status = "checked";
        }
        return productList;
    }

    /**
     * Sets checked in place, true only where productType matches, and returns the same list, or
     * null when it is empty.
     */
    private List<RechargeProductTypeBean> markCheckedType(List<RechargeProductTypeBean> list, int productType) {
        if (QxArrayUtils.isEmpty(list)) {
            return null;
        }
        for (RechargeProductTypeBean type : list) {
            type.checked = (productType == type.productType);
        }
        return list;
    }

    /**
     * Uses the productType field, so the payment follows the type last loaded or chosen; any other
     * value, such as -1, starts no payment.
     */
    private void dispatchPay() {
        // 1: fast bill, 2: traffic, 3: slow bill
        switch (productType) {
            case 2:
                presenter.payTraffic(selectedProduct, phoneNumber);
                break;
            case 1:
                presenter.payFastBill(selectedProduct, phoneNumber);
                break;
            case 3:
                presenter.paySlowBill(selectedProduct, phoneNumber);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the first product whose status is checked, or null when none is.
     */
    private PhoneProductInfoBean findCheckedProduct(List<PhoneProductInfoBean> list) {
        if (QxArrayUtils.isEmpty(list)) {
            return null;
        }
        for (PhoneProductInfoBean product : list) {
            if (TextUtils.equals(product.status,
                    "checked")) {
                return product;
            }
        }
        return null;
    }

    /**
     * Returns the tips of the first type with a matching code, or an empty string when none
     * matches.
     */
    private String findTypeTips(List<RechargeProductTypeBean> list, int type) {
        for (RechargeProductTypeBean typeBean : list) {
            if (typeBean.productType == type) {
                return typeBean.tips;
            }
        }
        return "";
    }

    private void hideHistoryAndKeyboard() {
        rlHistoryBox.setVisibility(View.GONE);
        KeyboardUtil.hide(etPhone, KernelContext.getApplicationContext());
    }

    /**
     * Only the length is checked: any 11-character value counts as valid.
     */
    private boolean isPhoneValid() {
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11;
    }

    /**
     * Called by the list binder when a product is tapped. The old rule row is removed first so
     * that at most one rule row remains. For traffic, all groups are rebuilt so the check moves to
     * the group holding the new product. The new product's guide then becomes the rule row.
     */
    private void selectProduct(PhoneProductInfoBean product) {
        selectedProduct = product;
        if (productRuleBean != null) {
            contentItems.remove(productRuleBean);
        }
        if (selectedProduct != null) {
            if (productType == 2) {
                contentItems.clear();
                addFlowProducts(rechargeData.trafficProductList);
            }
            if (!TextUtils.isEmpty(selectedProduct.useGuide)) {
                productRuleBean = new RechargeProductRuleBean(selectedProduct.useGuide);
                contentItems.add(productRuleBean);
            }
            contentAdapter.notifyDataSetChanged();
        }
        // Runs even for a null product, so the dropdown and keyboard always close after a tap.
        resetAndUpdateBuy(selectedProduct);
    }

    /**
     * Applies a number picked from the history dropdown. The tips are cleared first and are shown
     * again by onPhoneNumberChanged only for an 11-character number, which also triggers the
     * query.
     */
    private void fillFromHistory(RechargeHistoryInfoBean historyInfoBean) {
        MobileInfoBean info = new MobileInfoBean();
        info.carrierName = historyInfoBean.carrierName;
        info.carrierNo = historyInfoBean.carrierNo;
        info.cityName = historyInfoBean.cityName;
        info.cityNo = historyInfoBean.cityNo;
        info.provinceName = historyInfoBean.provinceName;
        info.provinceNo = historyInfoBean.provinceNo;
        tvLeftTips.setText("");
        onPhoneNumberChanged(historyInfoBean.associatePhone);
        hideHistoryAndKeyboard();
    }
}
