/*
 * Lists the products of one category page by page in a vertical RecyclerView. The first page loads
 * on lazyLoad, and each later page loads when scrolling stops on the last row. Every page appends
 * to a list shared with the adapter, and pageNo advances only after a non-empty page. A tap works
 * out a rebate type from the locked product id and passes the product to
 * FreeZoneHelper.buyProduct. A first page that holds a single chosen product triggers
 * LockCallBack.
 */
package com.qx.qmflh.ui.freezone.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.HttpApi;
import com.qx.base.utils.EventBusUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.fragment.LazyLoadBaseFragment;
import com.qx.qmflh.ui.freezone.adapter.FreeZoneFooterAdapter;
import com.qx.qmflh.ui.freezone.bean.FreeZoneProductBean;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;
import com.qx.qmflh.ui.main.recycle.ScrollRecycleView;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeBottomProductFragment extends LazyLoadBaseFragment {
    /**
     * Passed to the adapter at creation and added to by every successful page.
     */
    private List<GoodsBean> list = new ArrayList<>();
    @BindView(R.id.rv_free_zone_bottom)
    ScrollRecycleView recyclerView;

    private FreeZoneFooterAdapter adapter;
    private Context context;
    private boolean hasRebateInAdvance;
    /**
     * Starts at 1 and goes up only after a page with at least one product. An empty page or an
     * error leaves it as it is.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private String productCategory = "";
    private int lastVisibleItem;
    /**
     * Set before a scroll-triggered request and cleared only in onNext after a non-empty page.
     * While it stays true, scrolling requests no further pages.
     */
    private boolean isLoading;
    private View mRootView;
    private String rebateInAdvanceProductId;
    private String lockProductTime;
    private LockCallBack callBack;

    /**
     * Leaves every field at its default: productCategory is an empty string, the callback and ids
     * are null, and context is filled in by onCreate.
     */
    public FreeBottomProductFragment() {
    }

    public FreeBottomProductFragment(Context context, String productCategory, boolean hasRebateInAdvance, String rebateInAdvanceProductId, String lockProductTime, LockCallBack callBack) {
        this.productCategory = productCategory;
        this.context = context;
        this.hasRebateInAdvance = hasRebateInAdvance;
        this.rebateInAdvanceProductId = rebateInAdvanceProductId;
        this.lockProductTime = lockProductTime;
        this.callBack = callBack;
    }

    @Nullable
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is created again. Binding still
        // runs every time so that recyclerView points into that root.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(context).inflate(R.layout.fragment_free_zone_bottom, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initListener() {

    }

    private void onGoodsClick(View view, int position, GoodsBean goodsInfo, TextView textView) {
        // Locking depends only on whether a rebate-in-advance product id was supplied.
        boolean isLocked = TextUtils.isEmpty(rebateInAdvanceProductId) ? false : true;
        isOverTime(lockProductTime);

        int rebateType = 0; //0：未设置预返商品，1：点击的是预返商品，2：其他商品
        if (!isLocked) {
            rebateType = 0;
        } else if (TextUtils.equals(goodsInfo.getGoodsId(), rebateInAdvanceProductId)) {
            rebateType = 1;
        } else {
            rebateType = 2;
        }

        // The completion callback posts an EventMessage with code 8. FreeZoneProductDelegate.fresh
        // reacts to that code by requesting the activity data again.
        FreeZoneHelper.getInstance().buyProduct((Activity) context, goodsInfo, hasRebateInAdvance, rebateType, item -> EventBusUtils.post(new EventMessage<>(8)));

    }

    @Override
    protected void initView(View view) {
        // The adapter survives view recreation, so the list it already holds is shown again
        // without a new request.
        if (adapter == null) {
            adapter = new FreeZoneFooterAdapter(list, context, hasRebateInAdvance);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setNeedHScroll(false);
        adapter.setOnItemClickListener((view1, position, goodsInfo, textView) -> onGoodsClick(view1, position, goodsInfo, textView));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling goes idle on the last adapter row. For example, with 11
                // rows, lastVisibleItem 10 gives 10 + 1 == 11, and since 11 > pageSize 10 the next
                // page is requested. With 10 rows or fewer nothing loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading) {
                    //到最后啦
                    if (adapter.getItemCount() > pageSize) {
                        isLoading = true;
                        adapter.setLoadState(1);
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step so the idle check above sees the latest position.
                lastVisibleItem = manager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    /**
     * Sends the current pageNo, pageSize and category as the JSON body, and appends the page the
     * server returns.
     */
    private void getData() {
        Map<String, Object> paramas = new HashMap<>();
        paramas.put("pageNo", pageNo);
        paramas.put("pageSize", pageSize);
        paramas.put("productCategory", productCategory);
        LoaderManager.getInstance().postJson(
                null,
                new HttpApi(QxHttpUrl.RESTRICT, QxHttpUrl.URL_FREE_ZONE_ONGOING_PRODUCT_QUERY),
                paramas, CacheMode.NO_CACHE, FreeZoneProductBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        observable
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Observer<? super T>) new Observer<FreeZoneProductBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(FreeZoneProductBean data) {
                                        // A missing body or an empty list sets load state 2 and
                                        // appends nothing. Only an empty first page of the "all"
                                        // category also posts an EventMessage with code 12.
                                        if (data == null || data.getData() == null || data.getData().getProductList() == null || data.getData().getProductList().isEmpty()) {
                                            adapter.setLoadState(2);
                                            if (TextUtils.equals(productCategory, "all") && pageNo == 1) {
                                                EventBusUtils.post(new EventMessage<>(12));
                                            }
                                            return;
                                        }
                                        // A first page made of one chosen product calls
                                        // onProductLocked. Later pages never do, and the product
                                        // is still appended below.
                                        if (data.getData().getProductList().size() == 1 && data.getData().getProductList().get(0).isChosen()) {//说明补贴加锁了
                                                if (callBack != null && pageNo ==1) {
                                                    callBack.onProductLocked();
                                            }
                                        }
                                        list.addAll(data.getData().getProductList());
                                        if (adapter == null) {
                                            adapter = new FreeZoneFooterAdapter(list, context, hasRebateInAdvance);
                                            recyclerView.setAdapter(adapter);
                                        } else {
                                            adapter.addData(data.getData().getProductList());
                                        }
                                        // Advancing here means the next request asks for the
                                        // following page.
                                        pageNo++;
                                        isLoading = false;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Only the load state changes; pageNo stays put.
                                        adapter.setLoadState(2);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });


    }

    /**
     * Parses the value as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. It returns true
     * only while the device clock is before that moment. Text that cannot be parsed returns false.
     */
    public boolean isOverTime(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = s;
        Date endT = null;
        try {
            endT = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Date nowT = new Date(); //本地时间
        if (nowT.before(endT)) {
            //当前系统时间再结束时间之前
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances made through the no-arg constructor get the host activity as their context
        // here, before createView inflates with it.
        if (context == null) {
            context = getActivity();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Implemented by the creator of the fragment, which receives the lock notice for the first
     * page.
     */
    public interface LockCallBack {
        public void onProductLocked();
    }

}
