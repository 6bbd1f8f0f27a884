/*
 * Drives the recharge coupon detail screen. It reads the coupon id, product id, coupon source and
 * activity type from the launching intent and asks the presenter to load the detail. When
 * showRechargeDetail gets the data, it picks the quick or slow product list, selects a default
 * product and fills the adapter with three cards in order: recharge content, usage-guide text and
 * detail image. Product or delivery-mode changes reported by the recharge binder swap the
 * dependent cards in place. The collect icon follows per-product flags fetched after each load.
 * selectedProduct is the shared state that the contact, share, collect and purchase actions read.
 */
package com.qx.qmflh.ui.rights_card.detail.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DialogUtil;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.log.QxLog;
import com.qx.base.utils.QxArrayUtils;
import com.qx.login.LoginManager;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.coupon.action.CouponActionManager;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponCollectStatusDataBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponDetailRecommendTitleBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponFormBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponImgBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailDataBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailInfoBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponRechargeDetailTypeBean;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailImgInfoBinder;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailRechargeContentViewBinder;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailRecommendTitleViewBinder;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailRuleViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CouponRechargeDetailDelegate extends BaseDelegate implements CouponRechargeDetailConstruct.View {

    /**
     * Shows the loading and error states; showErrorType forwards to it, and initData attaches the
     * retry listener.
     */
    @BindView(R.id.el_loading)
    EmptyLayout emptyLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_bubble_deduct)
    TextView tvBubbleDeduct;
    @BindView(R.id.ll_float_root)
    LinearLayout llFloatRoot;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.iv_back_to_top)
    ImageView imgBackTop;
    @BindView(R.id.ll_my_coupon)
    LinearLayout llMyCoupon;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.img_collect_icon)
    ImageView imgCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_go_top)
    LinearLayout llGoTop;
    @BindView(R.id.ll_go_bottom)
    LinearLayout llGoBottom;
    /**
     * Set by the activity before super.onCreate runs, so it is already available in initData.
     */
    private CouponRechargeDetailConstruct.Presenter presenter;

    /**
     * 商品数据
     */
    private Items cardItems = null;
    /**
     * Comes from presenter.createAdapter. It holds cardItems after the first successful
     * showRechargeDetail.
     */
    private MultiTypeAdapter adapter = null;
    /**
     * Reports product and delivery-mode changes, and holds the account input that submitPurchase
     * reads.
     */
    private CouponDetailRechargeContentViewBinder rechargeBinder = null;
    /**
     * The last loaded response. Mode switches take their quick or slow list from it, and so does
     * the collect-status request.
     */
    private CouponRechargeDetailDataBean detailData = null;
    /**
     * The first card. A new instance is made on each showRechargeDetail call, and it stays null
     * until the first one. While it is null, submitPurchase and mode switching do nothing.
     */
    private CouponRechargeDetailInfoBean detailInfo = null;
    /**
     * The list chosen on load: slow first when couponSource is 2, otherwise quick, falling back to
     * the other list if the first is empty.
     */
    private List<CouponRechargeDetailTypeBean> typeList = null;
    /**
     * 选中的默认商品
     */
    private CouponInfoBean selectedProduct = null;

    /**
     * The quick and slow products flattened in list order by requestCollectStatus. Their positions
     * line up with the collect-status records that applyCollectStatus writes back.
     */
    private List<CouponInfoBean> fastProducts = null;
    private List<CouponInfoBean> slowProducts = null;

    /**
     * The usage-guide text is itself a card, drawn by the binder registered for String. Removing
     * it from cardItems matches by equals.
     */
    private String useGuide = "";
    /**
     * The detail-image card built from the selected product's detailUrl. It is replaced, never
     * mutated, when the product changes.
     */
    private CouponImgBean detailImg = null;


    /**
     * 优惠券ID
     */
    private String couponId = "";
    /**
     * 商品ID，如果值为-1，则什么商品都没有传递
     */
    private int productId = -1;
    /**
     * A value of 2 makes the slow list the first choice. It stays -1 when the intent has no
     * extras.
     */
    private int couponSource = -1;
    /**
     * A value of 15 turns on the 0元购 branch in showRechargeDetail. The value is also copied onto
     * enabled products and passed to submitRecharge.
     */
    private int activityType = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.with(getActivity())
                .setColor(0)
                .init().setStatusTextColor(true, getActivity());
        tvTitle.setText("充值");

        // The binders are registered right after this, before showRechargeDetail sets any items.
        adapter = presenter.createAdapter();
        rechargeBinder = new CouponDetailRechargeContentViewBinder(getActivity(), new CouponDetailRechargeContentViewBinder.ProductSelectListener() {
            @Override
            public void onProductSelected(CouponInfoBean productInfo) {
                //点击商品子项
                updateProductInfo(productInfo);
            }

            @Override
            public void onDeliveryModeChanged(boolean isSlow) {
                //切换快充或慢充
                if (detailInfo == null) {
                    return;
                }
                //分别移除卡片
                cardItems.remove(detailInfo);
                cardItems.remove(useGuide);
                cardItems.remove(detailImg);

                detailInfo.currentTypeList = isSlow ? detailData.slowChargeProduct : detailData.quickChargeProduct;

                //重新选择子项
                selectDefaultProduct(detailInfo.currentTypeList, -1);
                detailInfo.isSlow = isSlow;
                // The form fields come from the product's ext JSON and are null when there is no
                // product or ext is empty. submitPurchase uses the first field's name as the
                // account label.
                detailInfo.currentFormList = (selectedProduct == null || TextUtils.isEmpty(selectedProduct.ext) ? null : JSON.parseArray(selectedProduct.ext, CouponFormBean.class));
                useGuide = selectedProduct == null ? "" : selectedProduct.useGuide;
                detailImg = new CouponImgBean(selectedProduct == null ? "" : selectedProduct.detailUrl);
                QxLog.d("PQY", JSON.toJSONString(detailInfo));
                //重新添加卡片
                cardItems.add(detailInfo);
                cardItems.add(useGuide);
                cardItems.add(detailImg);
                adapter.notifyDataSetChanged();
            }
        });
        // Items are bound by their class: the recharge info bean, the guide String, the image bean
        // and the recommend title bean each have their own binder.
        adapter.register(CouponRechargeDetailInfoBean.class, rechargeBinder);
        adapter.register(String.class, new CouponDetailRuleViewBinder());
        adapter.register(CouponImgBean.class, new CouponDetailImgInfoBinder(getActivity()));
        adapter.register(CouponDetailRecommendTitleBean.class, new CouponDetailRecommendTitleViewBinder());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(adapter);
        // Every extra arrives as a String. Missing keys default to "-1", so they become -1, while
        // a non-numeric value makes Integer.parseInt throw NumberFormatException.
        Bundle bundle =  getActivity().getIntent().getExtras();
        if (bundle != null){
            this.couponId = bundle.getString("id","");
            this.productId = Integer.parseInt(bundle.getString("productId","-1"));
            this.couponSource = Integer.parseInt(bundle.getString("couponSource","-1"));
            this.activityType = Integer.parseInt(bundle.getString("activityType","-1"));
            // Loading and the retry listener are both set up only when the intent carries extras.
            presenter.loadRechargeDetail(couponId,couponSource,productId);
            //重新加载数据
            emptyLayout.setRetryClickListener(view -> onRetryClick(view));
        }

    }

    @OnClick({R.id.ll_contact, R.id.ll_my_coupon, R.id.rl_back, R.id.rl_menu, R.id.ll_collect, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_contact:
                //联系客服
                if (selectedProduct == null) {
                    // This branch returns early and skips the tracking at the end of the method,
                    // so it reports the click here first.
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    } catch (Throwable e) {

                    }
                    return;
                }
                //设置配置参数，传入用户id
                Map<String, Object> initInfo = new HashMap<>();
                initInfo.put("用户编号", LoginManager.getInstance().getMainUserId());
                //初始化信息
                initInfo.put("商品标题", selectedProduct.productName);
                initInfo.put("商品主图", selectedProduct.mainUrl);
                initInfo.put("原价", selectedProduct.officialPrice);
                initInfo.put("礼金抵扣", selectedProduct.discountAmount);
                initInfo.put("到手价", selectedProduct.settlePrice);
                //卡片信息
                Map<String, Object> cardInfo = new HashMap<>();
                cardInfo.put("card_title", selectedProduct.productName);
                cardInfo.put("card_info", "");
                cardInfo.put("card_link", "");
                cardInfo.put("card_img", selectedProduct.logoUrl);
                AppRouter.openContact(initInfo, cardInfo);
                break;
            case R.id.ll_my_coupon:
                //跳转到我的订单
                CouponActionManager.getInstance().openOrderList();
                break;
            case R.id.rl_back:
                getActivity().finish();
                break;
            case R.id.rl_menu:
                if (selectedProduct != null) {
                    CouponActionManager.getInstance().shareCoupon(selectedProduct, false);
                }
                break;
            case R.id.ll_collect:
                onCollectClick();
                break;
            case R.id.tv_buy:
                submitPurchase();
                break;
        }

        // Reports every handled click to ASMProbeHelp. Any Throwable it throws is swallowed so
        // that tracking cannot break the click.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData.
        presenter.refresh();
    }

    @Override
    public void setPresenter(CouponRechargeDetailConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorType(int errorType) {
        emptyLayout.setErrorType(errorType);
    }

    private void submitPurchase() {
        if (detailInfo == null) {
            return;
        }
        // The label defaults to 账号 and is replaced by the first form field's name when the product
        // defines one.
        String title = "账号";
        if (detailInfo.currentFormList != null && detailInfo.currentFormList.size() > 0) {
            title = detailInfo.currentFormList.get(0).name;
        }
        // The account must be non-empty and at least 6 characters long. For example, "12345" has
        // length 5 and gets the 请输入正确的 toast.
        if (TextUtils.isEmpty(rechargeBinder.getAccount())) {
            Toast.makeText(getActivity(), "请输入" + title, Toast.LENGTH_SHORT).show();
            return;
        }
        if (rechargeBinder.getAccount().length() < 6) {
            Toast.makeText(getActivity(), "请输入正确的" + title, Toast.LENGTH_SHORT).show();
            return;
        }

        // The recharge is submitted only on confirm, and it uses the selectedProduct and account
        // text current at that moment.
        DialogUtil.showRightsRechargeConfirmDialog(getActivity(), rechargeBinder.getAccount(), selectedProduct.productName, new QxDialogListener() {
            @Override
            public void confirm(Object params) {

                presenter.submitRecharge(selectedProduct, rechargeBinder.getAccount(), activityType);
            }
        });
    }

    /**
     * 设置0元购，只有选定的才可购买，其他的均不可购买
     *
     * @param list
     * @param productId
     */
    private List<CouponRechargeDetailTypeBean> enableMatchingProducts(List<CouponRechargeDetailTypeBean> list, int productId) {
        // Returns null for an empty input and changes nothing.
        if (QxArrayUtils.isEmpty(list)) {
            return null;
        }

        // Only categories with products are collected. For example, with productId 7 and
        // categories A[5,7] and B[9], product 7 and category A become enabled, while 5, 9 and B
        // become disabled.
        List<CouponRechargeDetailTypeBean> typeList = new ArrayList<>();
        for (CouponRechargeDetailTypeBean typeBean : list) {
            if (QxArrayUtils.isEmpty(typeBean.productList)) {
                continue;
            }
            boolean isTypeEnable = false;
            for (CouponInfoBean productInfo : typeBean.productList) {
                if (productId == productInfo.productId) {
                    productInfo.enable = true;
                    productInfo.activityType = activityType;
                    isTypeEnable = true;

                    // Shows the matching product's officialPrice in the bubble. When no product
                    // matches, the bubble is left as it was.
                    tvBubbleDeduct.setVisibility(View.VISIBLE);
                    tvBubbleDeduct.setText("支付" + productInfo.officialPrice + "元，可全额返还");
                } else {
                    productInfo.enable = false;
                }
            }
            //如果类目下的商品有生效的，则整个类目生效
            typeBean.enable = isTypeEnable;
            typeList.add(typeBean);
        }
        return typeList;
    }

    /**
     * 重新加载
     *
     * @param view
     */
    private void onRetryClick(View view) {
        // Retries with the same arguments that were read in initData.
        presenter.loadRechargeDetail(couponId, couponSource, productId);

        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {

        }
    }

    /**
     * 更新优惠券详情，收藏状态单独请求
     *
     * @param bean
     */
    @Override
    public void showRechargeDetail(CouponRechargeDetailDataBean bean) {
        // detailData and a new detailInfo are stored before the emptiness checks, so an early
        // return still leaves them replaced.
        this.detailData = bean;
        this.detailInfo = new CouponRechargeDetailInfoBean();
        //选择默认的充值方式
        if (couponSource == 2) {
            // Example: with couponSource 2 and an empty slow list, the fallback below takes the
            // quick list and sets isSlow to false.
            typeList = bean.slowChargeProduct;
            detailInfo.isSlow = true;
        } else {
            typeList = bean.quickChargeProduct;
            detailInfo.isSlow = false;
        }
        if (QxArrayUtils.isEmpty(typeList)) {
            if (couponSource == 2) {
                typeList = bean.quickChargeProduct;
                detailInfo.isSlow = false;
            } else {
                typeList = bean.slowChargeProduct;
                detailInfo.isSlow = true;
            }
        }
        //如果两种类型都是空的，则直接结束
        if (QxArrayUtils.isEmpty(typeList)) {
            return;
        }
        // A menu is hidden when its list is empty, regardless of which list was chosen.
        detailInfo.hideFastMenu = QxArrayUtils.isEmpty(bean.quickChargeProduct);
        detailInfo.hideSlowMenu = QxArrayUtils.isEmpty(bean.slowChargeProduct);

        // In the 0元购 case the menu for the other delivery mode is also hidden, so the user cannot
        // switch away from the list whose products were enabled.
        if (activityType == 15) {
            //如果是0元购活动，则有匹配id优先匹配，否则只能看不能购买
            if (detailInfo.isSlow) {
                detailInfo.hideFastMenu = true;
            } else {
                detailInfo.hideSlowMenu = true;
            }
            enableMatchingProducts(typeList, productId);
            tvBuy.setText("0元购买");
        }

        selectDefaultProduct(typeList, productId);
        // With no product selected there is nothing to render, so the cards stay as they were.
        if (selectedProduct == null) {
            Log.e("pqy", "数据异常");
            return;
        }

        // The same Items instance is reused across reloads and cleared, and then gets exactly
        // three cards.
        if (cardItems == null) {
            cardItems = new Items();
        } else {
            cardItems.clear();
        }
        useGuide = selectedProduct.useGuide;
        detailImg = new CouponImgBean(selectedProduct.detailUrl);

        detailInfo.brandName = this.selectedProduct.brandName;
        detailInfo.brandImg = this.selectedProduct.logoUrl;
        detailInfo.currentTypeList = typeList;
        detailInfo.currentFormList = (TextUtils.isEmpty(selectedProduct.ext) ? null : JSON.parseArray(selectedProduct.ext, CouponFormBean.class));

        cardItems.add(detailInfo);
        cardItems.add(useGuide);
        cardItems.add(detailImg);
        adapter.setItems(cardItems);
        adapter.notifyDataSetChanged();

        //请求详情后所有收藏信息
        requestCollectStatus();
    }

    /**
     * 从默认选项里面选取是否选择
     *
     * @param typeList
     */
    private void selectDefaultProduct(List<CouponRechargeDetailTypeBean> typeList, int defaultId) {
        // With a defaultId, the category and product flags follow the id. With -1, the first
        // category and its first product are chosen.
        if (QxArrayUtils.isEmpty(typeList)) {
            return;
        }
        for (int i = 0; i < typeList.size(); i++) {
            CouponRechargeDetailTypeBean typeBean = typeList.get(i);
            //默认类目选择，如果id为-1，则选第一个和其下面的选项，否则选择包含的那个id
            if (defaultId == -1) {
                // In -1 mode the first category is marked even if its product list is empty.
                typeBean.isSelect = i == 0;
            }
            if (QxArrayUtils.isEmpty(typeBean.productList)) {
                continue;
            }
            //判断是否选中了包含的那个id
            boolean isContainDefault = false;
            for (int j = 0; j < typeBean.productList.size(); j++) {
                CouponInfoBean productBean = typeBean.productList.get(j);

                if (defaultId == -1) {
                    // Every product's isSelect is rewritten, which clears selections from earlier
                    // calls.
                    productBean.isSelect = i == 0 && j == 0;
                } else {
                    productBean.isSelect = (defaultId == productBean.productId);
                }
                if (productBean.isSelect) {
                    // If several products match, the last one wins. For example, defaultId 9 with
                    // A[5,7] and B[9] selects 9 and marks B selected and A not.
                    selectedProduct = productBean;
                    isContainDefault = true;
                }
            }
            //如果类目下的商品有包含的，则选中整个类目
            if (defaultId != -1) {
                typeBean.isSelect = isContainDefault;
            }
        }
        // The fallback runs only while selectedProduct is still null. A product chosen by an
        // earlier call is kept.
        if (selectedProduct == null) {
            //如果没有选中任何商品，则默认第一个
            typeList.get(0).isSelect = true;
            if (!QxArrayUtils.isEmpty(typeList.get(0).productList)) {
                typeList.get(0).productList.get(0).isSelect = true;
                //默认选中第一个
                selectedProduct = typeList.get(0).productList.get(0);
            }
        }
    }


    /**
     * 优惠券点击收藏
     */
    public void onCollectClick() {
        // Collecting needs a product id and source, so nothing happens before one is selected.
        if (selectedProduct == null) {
            return;
        }
        // The current flag goes in with the product id and source as strings. The callback's
        // result is written back into the flattened lists.
        CouponActionManager.getInstance().collectCouponWithCallback(getActivity(), imgCollect, selectedProduct.productId + "", selectedProduct.couponSource + "", selectedProduct.isCollect, isCollect -> {
            setCollectState(isCollect);
        });
    }


    /**
     * 更新选择的商品数据
     *
     * @param productInfo
     */
    private void updateProductInfo(CouponInfoBean productInfo) {
        // Called from the binder when a product item is tapped. The recharge card (detailInfo)
        // stays first, and only the guide and image cards are swapped.
        if (productInfo == null) {
            return;
        }
        QxLog.d("pqy", "3___更新页面");
        // Every click handler and the collect icon read this shared selection.
        selectedProduct = productInfo;

        //分别移除卡片
        cardItems.remove(useGuide);
        cardItems.remove(detailImg);

        useGuide = selectedProduct.useGuide;
        detailImg = new CouponImgBean(selectedProduct.detailUrl);

        cardItems.add(useGuide);
        cardItems.add(detailImg);
        // detailInfo is mutated in place, so notifyDataSetChanged redraws its form fields.
        detailInfo.currentFormList = (TextUtils.isEmpty(selectedProduct.ext) ? null : JSON.parseArray(selectedProduct.ext, CouponFormBean.class));

        adapter.notifyDataSetChanged();
        // Brings the icon in line with the new product's stored collect flag.
        refreshCollectIcon();

    }

    /**
     * 请求所有的收藏信息
     */
    private void requestCollectStatus() {
        // Product ids are sent as strings, in the same order as the flattened lists, so the
        // returned records can be matched by position.
        List<String> fastIds = new ArrayList<>();
        List<String> slowIds = new ArrayList<>();
        fastProducts = flattenProducts(detailData.quickChargeProduct);
        slowProducts = flattenProducts(detailData.slowChargeProduct);
        for (CouponInfoBean info : fastProducts) {
            fastIds.add(info.productId + "");
        }
        for (CouponInfoBean info : slowProducts) {
            slowIds.add(info.productId + "");
        }
        CouponActionManager.getInstance().requestCollectStatus(fastIds, slowIds, coupons -> applyCollectStatus(coupons));
    }

    /**
     * 收藏信息赋值
     *
     * @param dataBean
     */
    private void applyCollectStatus(CouponCollectStatusDataBean dataBean) {
        // Records are applied by index. The i-th record belongs to the i-th flattened product, so
        // a records list must not be longer than its product list.
        if (!QxArrayUtils.isEmpty(dataBean.fastRecords)) {
            for (int i = 0; i < dataBean.fastRecords.size(); i++) {
                fastProducts.get(i).isCollect = dataBean.fastRecords.get(i);
            }
        }
        if (!QxArrayUtils.isEmpty(dataBean.slowRecords)) {
            for (int i = 0; i < dataBean.slowRecords.size(); i++) {
                slowProducts.get(i).isCollect = dataBean.slowRecords.get(i);
            }
        }
        refreshCollectIcon();
    }

    /**
     * 刷新收藏状态
     */
    private void refreshCollectIcon() {
        if (selectedProduct == null) {
            return;
        }
        // Copies the flag from the list entry before the icon is chosen.
        syncCollectFromList();
        if (selectedProduct.isCollect) {
            imgCollect.setBackgroundResource(R.mipmap.ic_coupon_detail_collect_checked);
        } else {
            imgCollect.setBackgroundResource(R.mipmap.ic_coupon_detail_collect);
        }
    }

    /**
     * 根据收藏状态更新Item的是否是收藏的状态
     *
     * @param isCollect
     */
    private void setCollectState(boolean isCollect) {
        // A couponSource of 2 selects the slow list; any other value selects the quick list. Only
        // the first product with the same id is updated.
        List<CouponInfoBean> productInfos = (selectedProduct.couponSource == 2 ? slowProducts : fastProducts);
        if (QxArrayUtils.isEmpty(productInfos)) {
            return;
        }
        for (CouponInfoBean info : productInfos) {
            if (info.productId == selectedProduct.productId) {
                info.isCollect = isCollect;
                break;
            }
        }
    }

    private void syncCollectFromList() {
        // Searches the list chosen by the same source rule as setCollectState. If nothing matches,
        // selectedProduct keeps its own flag.
        List<CouponInfoBean> productInfos = (selectedProduct.couponSource == 2 ? slowProducts : fastProducts);
        if (QxArrayUtils.isEmpty(productInfos)) {
            return;
        }
        for (CouponInfoBean info : productInfos) {
            if (info.productId == selectedProduct.productId) {
                selectedProduct.isCollect = info.isCollect;
                break;
            }
        }
    }

    /**
     * 打平所有的商品（便于收藏查询）
     *
     * @param typeList
     * @return
     */
    private List<CouponInfoBean> flattenProducts(List<CouponRechargeDetailTypeBean> typeList) {
        // Returns an empty list rather than null, so callers can iterate it without a check.
        List<CouponInfoBean> list = new ArrayList<>();
        if (QxArrayUtils.isEmpty(typeList)) {
            return list;
        }
        for (CouponRechargeDetailTypeBean typeBean : typeList) {
            if (QxArrayUtils.isEmpty(typeBean.productList)) {
                continue;
            }
            list.addAll(typeBean.productList);
        }
        return list;
    }


}
