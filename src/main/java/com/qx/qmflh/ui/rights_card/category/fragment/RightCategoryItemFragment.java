/*
 * Shows one brand's coupon products in a vertical, paged list that loads more when scrolled to the
 * end, and opens a detail page when an item is tapped. The first request is made in lazyLoad.
 * Later requests come from the scroll listener or the retry button, and all of them go through
 * getData. That method posts the brand number, page and page size, then handles the reply on the
 * main thread: each non-empty page is appended to the shared list and advances the page counter,
 * while an empty reply ends the footer. The first item's brand name becomes the title on mView.
 */
package com.qx.qmflh.ui.rights_card.category.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.fragment.LazyLoadBaseFragment;
import com.qx.qmflh.ui.rights_card.category.RightsCategoryConstruct;
import com.qx.qmflh.ui.rights_card.category.adapter.RightsCategoryFooterAdapter;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBrandBean;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.app.utils.AppRouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RightCategoryItemFragment extends LazyLoadBaseFragment {

    /**
     * Sent as pageSize and also used by the scroll listener: more pages are requested only once
     * the adapter holds more than 10 items.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_rights_category)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Backing list handed to the adapter constructor; non-empty pages are appended here, and the
     * title is read from index 0.
     */
    private List<CouponItemBean> list = new ArrayList<>();
    private RightsCategoryFooterAdapter adapter;
    private String brandNo;
    /**
     * One-based page sent as currentPage; it is incremented only after a non-empty reply, so an
     * empty or failed reply leaves the next request asking for the same page.
     */
    private int page = 1;
    private View mRootView;
    /**
     * Set by the scroll listener before a request and cleared only when a non-empty page arrives;
     * while true, reaching the end starts no new request.
     */
    private boolean isLoading;
    /**
     * Null when the no-argument constructor is used, so every title update checks it first.
     */
    private RightsCategoryConstruct.View mView;
    /**
     * Written on every scroll by onScrolled and read by the idle check in onScrollStateChanged.
     */
    private int lastVisibleItem;
    private static final String NO_STOCK_TIP = "小福正在努力补充库存，请耐心等待~";

    public RightCategoryItemFragment() {
    }

    public RightCategoryItemFragment(String brandNo, RightsCategoryConstruct.View mView) {
        this.brandNo = brandNo;
        this.mView = mView;
    }

    /**
     * Reloads the current page, then reports the click; any Throwable from the tracking call is
     * swallowed so it cannot break the retry.
     */
    private void onRetryClick(View view) {
        getData();
        // analytics click tracking
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    private void getData() {
        emptyLayout.setErrorType(EmptyLayout.LOADING);
        Map<String, Object> map = new HashMap<>();
        map.put("brandNo", brandNo);
        map.put("currentPage", page);
        map.put("pageSize", PAGE_SIZE);
        // Posts a JSON body with no caching and parses the reply as CouponItemBrandBean.
        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_COUPON_PRODUCT_LIST), map,
                CacheMode.NO_CACHE, CouponItemBrandBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        // Work runs on the io scheduler and results are delivered on the main
                        // thread, so onNext and onError may touch views directly.
                        observable.observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((Observer<? super T>) new Observer<CouponItemBrandBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CouponItemBrandBean couponItemBrandBean) {
                                        emptyLayout.setErrorType(EmptyLayout.HIDE);
                                        String defaultTitle = "权益分类";
                                        // Treats a null reply, null data, or a null or empty
                                        // product list the same way.
                                        if (couponItemBrandBean == null || couponItemBrandBean.getData() == null || couponItemBrandBean.getData().getProductList() == null || couponItemBrandBean.getData().getProductList().isEmpty()) {
                                            // The no-stock message and default title appear only
                                            // when nothing is listed yet; an empty later page just
                                            // switches the footer to its end state.
                                            if (!adapter.hasItems()) {
                                                if (null != mView) {
                                                    mView.setTitle(defaultTitle);
                                                }
                                                emptyLayout.setErrorType(EmptyLayout.NO_DATA_MSG, NO_STOCK_TIP);
                                            }
                                            adapter.setState(RightsCategoryFooterAdapter.STATE_END);
                                        } else {
                                            recyclerView.setVisibility(View.VISIBLE);
                                            // Example: page 1 returns items, page becomes 2, and
                                            // the next request asks for currentPage 2.
                                            page++;
                                            list.addAll(couponItemBrandBean.getData().getProductList());
                                            if (null != mView) {
                                                // Index 0 always holds the first page's first item,
                                                // so later pages do not change the title; an empty
                                                // brand name falls back to the default title.
                                                mView.setTitle(!TextUtils.isEmpty(list.get(0).getBrandName())
                                                    ? list.get(0).getBrandName() : defaultTitle);
                                            }
                                            // Creates and attaches an adapter over the shared list
                                            // if initView has not already done so.
                                            if (adapter == null) {
                                                adapter = new RightsCategoryFooterAdapter(list, getActivity());
                                                recyclerView.setAdapter(adapter);
                                            } else {
                                                adapter.addItems(couponItemBrandBean.getData().getProductList());
                                            }
                                            isLoading = false;
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR, NO_STOCK_TIP);
                                        adapter.setState(RightsCategoryFooterAdapter.STATE_END);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is recreated; binding runs every
        // time so the fields point into that view.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rights_category_item, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initView(final View contentView) {
        emptyLayout.setRetryClickListener(this::onRetryClick);
        // Keeping the existing adapter preserves the loaded items when the view is recreated.
        if (adapter == null) {
            adapter = new RightsCategoryFooterAdapter(list, getActivity());
        }
        recyclerView.setAdapter(adapter);
        // Products with an id of zero or less are ignored; couponSource and productId are passed
        // as strings.
        adapter.setOnItemClickListener((view, position, bean) -> {
            int productId = bean.getProductId();
            if (productId <= 0 ) {
                return;
            }
            int businessType = bean.getBusinessType();
            Bundle bundle = new Bundle();
            bundle.putString("couponSource", "" + bean.getCouponSource());
            bundle.putString("productId", "" + bean.getProductId());
            // Types 2 and 4 open the recharge detail page keyed by brand number; types 1, 3 and
            // any other value open the general detail page keyed by product id.
            switch (businessType) {
                case 2:
                case 4:
                    bundle.putString("id", bean.getBrandNo());
                    AppRouter.openPageWithBundle("privilegeDetailRecharge", bundle);
                    break;
                case 1:
                case 3:
                    bundle.putString("id", "" + bean.getProductId());
                    AppRouter.openPageWithBundle("privilegeDetail", bundle);
                    break;
                default:
                    bundle.putString("id", "" + bean.getProductId());
                    AppRouter.openPageWithBundle("privilegeDetail", bundle);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 11 items and lastVisibleItem 10, 10 + 1 equals 11, so the next
                // page loads; with exactly 10 items, scrolling never requests more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount()
                        && !isLoading && adapter.getItemCount() > PAGE_SIZE) {
                    isLoading = true;
                    adapter.setState(RightsCategoryFooterAdapter.STATE_LOADING);
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position so the idle check can tell whether the end of
                // the list was reached.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

        });

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
