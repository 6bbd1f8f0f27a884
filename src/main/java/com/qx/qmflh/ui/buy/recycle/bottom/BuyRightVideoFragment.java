/*
 * Shows one category's videos in a two-column grid and pages them in from the server on demand.
 * onViewCreated sends the first request, and the scroll listener asks for the next page when the
 * last visible row comes within three of the adapter's end. loadPage reads pageNo, loading and
 * hasMore, which the response callbacks update, so loadPage sends no second request while one is
 * pending and sends none after an empty or short page. getCurrentRecyclerView exposes the grid to
 * code that coordinates scrolling with it.
 */
package com.qx.qmflh.ui.buy.recycle.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.HttpApi;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.ui.buy.bean.ProductVideoBeanPage;
import com.qx.qmflh.ui.buy.bean.VideoListBean;
import com.qx.qmflh.ui.buy.recycle.FooterAdapter;
import com.qx.qmflh.ui.main.recycle.ChildRecyclerView;
import com.qx.qmflh.ui.main.recycle.space.BuyVideoSpace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One page of the buy-right video section: the videos of a category in two columns, loaded a page
 * of 10 at a time as the list nears its end; the footer shows loading or the end of the list.
 */
public class BuyRightVideoFragment extends Fragment {

    /**
     * Argument key under which the category id is stored; loadPage reads it back to build the
     * request.
     */
    private static final String ARG_CATEGORY_ID = "categoryId";
    /**
     * Requested page size; a page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private ChildRecyclerView recyclerView;
    private FooterAdapter adapter;
    /**
     * Next page to request, starting at 1 and advanced only after a page with at least one row
     * arrives; onResume treats 1 as meaning no page has loaded yet.
     */
    private int pageNo = 1;
    /**
     * True from sending a request until its onNext or onError runs, so scroll events and onResume
     * do not send a second request meanwhile.
     */
    private boolean loading = false;
    /**
     * Cleared once an empty or short page arrives; after that loadPage returns at once.
     */
    private boolean hasMore = true;

    /**
     * Used when the framework recreates the fragment; no argument is set here, but a recreated
     * fragment gets back its saved arguments bundle.
     */
    public BuyRightVideoFragment() {
    }

    /**
     * The category id goes into the arguments bundle rather than a field, so it survives the
     * fragment being recreated.
     */
    public BuyRightVideoFragment(String categoryId) {
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        setArguments(args);
    }

    /**
     * Null until onCreateView has run.
     */
    public ChildRecyclerView getCurrentRecyclerView() {
        return recyclerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new ChildRecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passed no initial list; video rows are added through addItems as pages arrive.
        adapter = new FooterAdapter(null, inflater.getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), 2);
        // The footer row spans both columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isLoadMorePosition(position) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new BuyVideoSpace());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // With getItemCount() at 12, scrolling down so that position 9 becomes the last
                // visible one triggers loadPage; dy > 0 limits this to scrolling toward the end,
                // and loadPage's guards drop repeated calls.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    loadPage();
                }
            }
        });
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging restarts from the first page whenever the view is built again.
        pageNo = 1;
        hasMore = true;
        loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks again only while no page has arrived yet, for example after a failed first request;
        // loadPage ignores the call if a request is already pending.
        if (pageNo == 1) {
            loadPage();
        }
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        Map<String, Object> params = new HashMap<>();
        // A missing bundle or key sends an empty category id.
        params.put("categoryId", getArguments() == null ? "" : getArguments().getString(ARG_CATEGORY_ID, ""));
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        // Posts without caching; the callback receives an observable, and its result is observed
        // on the main thread so views can be updated.
        LoaderManager.getInstance().postJson(null, new HttpApi(QxHttpUrl.TRY, QxHttpUrl.URL_BUY_RIGHT_VIDEO_LIST), params,
                CacheMode.NO_CACHE, VideoListBean.class, new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<VideoListBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(VideoListBean bean) {
                                // Cleared before the isAdded check, so an answer that arrives
                                // after the fragment has left its host still frees loadPage for
                                // later calls.
                                loading = false;
                                if (!isAdded()) {
                                    return;
                                }
                                // A null answer, an unsuccessful result or missing data is treated
                                // like an empty list.
                                List<ProductVideoBeanPage> list = bean != null && bean.getResult() != null && bean.getResult().isSuccess()
                                        && bean.getData() != null ? bean.getData().getProductVideoBeanPageList() : null;
                                if (list == null || list.isEmpty()) {
                                    hasMore = false;
                                    adapter.setLoadState(2);
                                    return;
                                }
                                // Advances only on a non-empty page, so an empty answer leaves
                                // pageNo where it was.
                                pageNo++;
                                adapter.addItems(list);
                                // A short page, for example 7 rows when 10 were asked for, is
                                // shown and then ends paging.
                                if (list.size() < PAGE_SIZE) {
                                    hasMore = false;
                                    adapter.setLoadState(2);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The footer keeps showing loading; the next scroll, or the next resume while no page has loaded, asks again.
                                loading = false;
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
    }
}
