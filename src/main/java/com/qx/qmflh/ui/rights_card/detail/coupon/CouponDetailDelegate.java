/*
 * Drives the coupon detail screen. It reads the coupon id, source and activity type from the
 * launching intent, asks the presenter to fetch the coupon, then fills one RecyclerView with a top
 * card, usage guide, detail image and a paged recommendation list. The buy button's text and
 * colour are derived from the fetched coupon, and its click handler repeats those checks before
 * the presenter builds the order route. Collecting, sharing, the order list and recommendation
 * paging go through the CouponActionManager singleton, which is reset on init and on each later
 * resume so its paging restarts with the reloaded coupon.
 */
package com.qx.qmflh.ui.rights_card.detail.coupon;

import android.graphics.Color;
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

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.utils.QxArrayUtils;
import com.qx.cache.exception.ApiException;
import com.qx.login.LoginManager;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.coupon.action.CouponActionManager;
import com.qx.qmflh.ui.main.recycle.data_module.AlreadyBottomItem;
import com.qx.qmflh.ui.main.recycle.data_module.AlreadyBottomViewBinder;
import com.qx.qmflh.ui.main.recycle.data_module.CouponListViewBinder;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponDetailRecommendTitleBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponImgBean;
import com.qx.qmflh.ui.rights_card.detail.bean.CouponInfoBean;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailImgInfoBinder;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailRecommendTitleViewBinder;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailRuleViewBinder;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.CouponDetailTopViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.NumberUtils;
import com.qx.app.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CouponDetailDelegate extends BaseDelegate implements CouponDetailConstruct.View {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.ll_contact)
    LinearLayout llContact;

    @BindView(R.id.ll_my_coupon)
    LinearLayout llMyCoupon;

    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.tv_bubble_deduct)
    TextView tvBubbleDeduct;

    @BindView(R.id.el_loading)
    EmptyLayout emptyLayout;

    @BindView(R.id.iv_back_to_top)
    ImageView imgBackTop;

    @BindView(R.id.img_collect_icon)
    ImageView imgCollect;

    @BindView(R.id.ll_float_root)
    LinearLayout llFloatRoot;

    @BindView(R.id.ll_go_top)
    LinearLayout llGoTop;

    @BindView(R.id.ll_go_bottom)
    LinearLayout llGoBottom;

    /**
     * Set by showData before initData runs; initData dereferences it to create the adapter and
     * start loading.
     */
    private CouponDetailConstruct.Presenter presenter;
    /**
     * Null until the first successful fetch; the click handlers check it before use, and every
     * reload replaces it.
     */
    private CouponInfoBean couponInfo = null;
    /**
     * Intent extras, kept so retry and resume can repeat the same request; activityType falls back
     * to "-1" when the extra is absent.
     */
    private String couponId = "";
    private String couponSource = "";

    private String activityType = "";

    /**
     * Lets onResume skip its first call, since initData has already started the initial load.
     */
    private boolean firstResume = true;

    /**
     * Kept so the buy click can read the quantity chosen on the top card; the binder reports
     * quantity changes back through showDiscount.
     */
    private CouponDetailTopViewBinder topBinder = null;
    private MultiTypeAdapter adapter = null;
    /**
     * Backing list shared with the adapter, in this order: top card, guide, image, then the
     * recommendation title and pages.
     */
    private Items items;
    /**
     * Last known collect state, passed to the manager when toggling and updated from its callback.
     */
    private boolean collected = false;

    @Override
    public void showData(CouponDetailConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    private void setCollected(Boolean collected) {
        this.collected = collected;
    }

    /**
     * Called by the top binder when the quantity changes. It recomputes the deduction text from
     * the coupon's discount amount and that quantity, so couponInfo must already be loaded.
     */
    private void showDiscount(int quantity) {
        //购买数量 购买具体礼金
        showDeduct("" + NumberUtils.formatAmount(couponInfo.discountAmount, quantity));
    }

    /**
     * Repeats the last request with the same stored extras, then reports the click to the tracking
     * probe, ignoring any error the probe throws.
     */
    private void onRetryClick(View v) {
        presenter.loadData(couponId, couponSource, activityType);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    /**
     * Every change in the back-to-top button's visibility requests another recommendation page,
     * whichever way it flips.
     */
    private void onBackTopVisibilityChanged(Boolean visible) {
        loadRecommendations();
    }

    private void updateCollectIcon(Boolean isCollected) {
        collected = isCollected;
        if (isCollected) {
            imgCollect.setBackgroundResource(R.mipmap.ic_coupon_detail_collect_checked);
        } else {
            imgCollect.setBackgroundResource(R.mipmap.ic_coupon_detail_collect);
        }
    }

    /**
     * Appends one recommendation page to the list. When the utility reports the result empty on
     * page 1, nothing is added. Otherwise page 1 first gets a title row; a page with data is
     * appended, and an empty later page ends the list with a bottom marker.
     */
    private void onRecommendLoaded(List list) {
        // 空数据判断
        if (QxArrayUtils.isEmpty(new List[]{list})) {
            // 首次加载
            if (CouponActionManager.getInstance().getPage() == 1) {
                return;
            }
        }

        // Example: page 1 with five items adds the title and then five rows; page 3 with none adds
        // only the bottom marker.
        if (CouponActionManager.getInstance().getPage() == 1) {
            CouponDetailRecommendTitleBean titleBean = new CouponDetailRecommendTitleBean("推荐");
            items.add(titleBean);
        }

        if (!QxArrayUtils.isEmpty(new List[]{list})) {
            // 正常加载数据
            items.addAll(list);
        } else {
            // 空数据判断
            Log.i("CouponDetail", "noMore!!");
            items.add(new AlreadyBottomItem());
        }
        // Redraws the whole list after rows were appended at the end.
        adapter.notifyDataSetChanged();

        // 只有第一次才对 FloatRoot 进行显示操作，并且有数据
        if (this.llFloatRoot.getVisibility() == View.GONE && !QxArrayUtils.isEmpty(new List[]{list})) {
            // This branch needs the root to be GONE, so the scroll-to-top binding runs only once
            // while the root stays visible.
            this.llFloatRoot.setVisibility(View.VISIBLE);
            // 滚动监听
            CouponActionManager.getInstance().bindScrollToTop(getActivity(), rvContent, llGoTop, llGoBottom);
        }
    }

    /**
     * Renders a fetched coupon, and later checks override earlier ones. For example, activityType
     * 15 sets the zero-price button text, but stockStatus 0 or status 2 then replaces it with the
     * out-of-stock text and grey colour.
     */
    @Override
    public void showCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;

        tvTitle.setText(this.couponInfo.productName);
        int boughtCount = this.couponInfo.boughtCount;
        int maxBuyCount = this.couponInfo.maxBuyCount;

        //已达最大购买数量
        if (boughtCount >= maxBuyCount && this.couponInfo.couponSource == 2 && maxBuyCount > 0) {
            tvBuy.setBackgroundColor(Color.parseColor("#BFBFBF"));
            tvBuy.setText("已达最大购买数量");
        }
        if (couponInfo.discountAmount > 0) {
            tvBubbleDeduct.setVisibility(View.VISIBLE);
            tvBubbleDeduct.setText("礼金抵扣：¥" + couponInfo.discountAmount);
        }
        // For activityType 15, this bubble text replaces the discount text set just above.
        if (couponInfo.activityType == 15) {
            tvBubbleDeduct.setVisibility(View.VISIBLE);
            tvBubbleDeduct.setText("支付" + couponInfo.officialPrice + "元，可全额返还");
            tvBuy.setText("0元购买");
        }
        if (this.couponInfo.stockStatus == 0 || this.couponInfo.status == 2) {
            tvBuy.setBackgroundColor(Color.parseColor("#BFBFBF"));
            tvBuy.setText("暂无库存");
        }

        // Clearing first makes a reload replace the rows instead of stacking them; recommendations
        // are appended again afterward.
        items.clear();

        items.add(this.couponInfo);
        items.add(this.couponInfo.useGuide);
        items.add(new CouponImgBean(this.couponInfo.detailUrl));
        adapter.notifyDataSetChanged();

        // Recommendation paging starts only after couponInfo is set, because the request reads its
        // brandNo.
        this.loadRecommendations();

        // The collect icon is refreshed later, from the manager's asynchronous callback.
        CouponActionManager.getInstance().queryCollectStatus(couponId, couponSource, isCollected -> {
            updateCollectIcon(isCollected);
        });

    }

    @Override
    public void showError(ApiException e) {
        ToastUtils.showShortMessageIn(getActivity(), e.getMessage());
    }

    @Override
    public void showDeduct(String quantity) {
        this.tvBubbleDeduct.setText("礼金抵扣：¥" + quantity);
    }

    @Override
    public void setViewState(int state) {
        emptyLayout.setErrorType(state);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void initData() {
        super.initData();

        StatusBarUtils.with(getActivity()).setColor(Color.TRANSPARENT).init().setStatusTextColor(false, getActivity());

        // 初始化actionManager
        CouponActionManager.getInstance().reset();

        items = new Items();
        adapter = presenter.createAdapter();
        adapter.setItems(items);
        // Rows are matched to binders by item class, so each row type added to items needs a
        // registration here.
        topBinder = new CouponDetailTopViewBinder(this::showDiscount);
        adapter.register(CouponInfoBean.class, topBinder);
        adapter.register(String.class, new CouponDetailRuleViewBinder());
        adapter.register(CouponImgBean.class, new CouponDetailImgInfoBinder(getActivity()));
        adapter.register(CouponDetailRecommendTitleBean.class, new CouponDetailRecommendTitleViewBinder());
        adapter.register(CouponItemBean.class, new CouponListViewBinder(getActivity(), "coupon_detail_list"));
        adapter.register(AlreadyBottomItem.class, new AlreadyBottomViewBinder());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(adapter);

        // With no extras, nothing loads and no retry listener is set.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            couponId = bundle.getString("id", "");
            couponSource = bundle.getString("couponSource", "");
            activityType = bundle.getString("activityType", "-1");
            presenter.loadData(couponId, couponSource, activityType);

            emptyLayout.setRetryClickListener(v -> {
                onRetryClick(v);
            });
        }

        // 绑定滚动监听
        CouponActionManager.getInstance().bindScrollListener(rvContent, imgBackTop, visible -> {
            onBackTopVisibilityChanged(visible);
        });
    }

    /**
     * Sends the current collected flag so the manager can toggle it, and stores the resulting
     * state from the callback.
     */
    public void onCollectClick() {
        CouponActionManager.getInstance().collectCouponWithCallback(getActivity(), imgCollect, couponId, couponSource, collected, result -> {
            this.setCollected(result);
        });
    }

    @OnClick({R.id.ll_collect, R.id.tv_buy, R.id.rl_back, R.id.rl_menu, R.id.ll_my_coupon, R.id.ll_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            // Collecting is blocked until the coupon loads, and status 2 shows a delisted toast
            // instead.
            case R.id.ll_collect: {
                CouponInfoBean couponInfo = this.couponInfo;
                if(couponInfo == null) {
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                    return;
                }
                if (this.couponInfo.status == 2) {
                    Toast.makeText(getActivity(), "商品已下架", Toast.LENGTH_SHORT).show();
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                    return;
                }
                onCollectClick();
                break;
            }
            case R.id.ll_contact:
                // Before the coupon loads, contact does nothing but log the click.
                if (couponInfo == null) {
                    break;
                }
                // The first map holds labelled fields for the contact page; the second describes a
                // card whose info and link are empty.
                Map<String, Object> map = new HashMap<>();
                map.put("用户编号", LoginManager.getInstance().getMainUserId());
                map.put("商品标题", couponInfo.productName);
                map.put("商品主图", couponInfo.mainUrl);
                map.put("原价", couponInfo.officialPrice);
                map.put("礼金抵扣", couponInfo.discountAmount);
                map.put("到手价", couponInfo.settlePrice);
                Map<String, Object> metaInfoMap = new HashMap<>();
                metaInfoMap.put("card_title", couponInfo.productName);
                metaInfoMap.put("card_info", "");
                metaInfoMap.put("card_link", "");
                metaInfoMap.put("card_img", couponInfo.mainUrl);
                AppRouter.openContact(map, metaInfoMap);
                break;
            case R.id.ll_my_coupon:
                CouponActionManager.getInstance().openOrderList();
                break;
            case R.id.rl_back:
                getActivity().finish();
                break;
            case R.id.rl_menu:
                // Sharing is skipped until the coupon loads.
                if (couponInfo != null) {
                    CouponActionManager.getInstance().shareCoupon(couponInfo, false);
                }
                break;
            case R.id.tv_buy: {
                CouponInfoBean item = couponInfo;

                //库存校验
                if (item == null || this.couponInfo.stockStatus == 0 || this.couponInfo.status == 2) {
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                    return;
                }
                if (item.couponSource == 2) {
                    int maxBuyCount = item.maxBuyCount;
                    //已达最大购买数量
                    if (maxBuyCount > 0 && item.boughtCount >= maxBuyCount) {
                        ToastUtils.showShortMessageIn(getActivity(), "已达最大购买数量");
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        } catch (Throwable e) {}
                        return;
                    }
                }
                //下单
                presenter.placeOrder(topBinder.getQuantity());
                break;
            }
            default:
                break;
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            // 自动更新数据
            if (!TextUtils.isEmpty(couponId) && presenter != null) {
                // 重置actionManager
                CouponActionManager.getInstance().reset();
                presenter.loadData(couponId, couponSource, activityType);
            }
        }
        firstResume = false;
    }

    /**
     * Requests the next recommendation page for the coupon's brand; couponInfo must be set for
     * brandNo to be read.
     */
    public void loadRecommendations() {
        CouponActionManager.getInstance().loadRecommendList(couponInfo.brandNo, list -> {
            onRecommendLoaded(list);
        });
    }
}
