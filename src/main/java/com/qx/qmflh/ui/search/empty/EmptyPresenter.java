/*
 * Backs the empty search screen by building the two keyword adapters and fetching the default
 * banner and recommended keywords from the server. It keeps search history both in memory and as a
 * comma-joined string in preferences under searchContent. The view must request both adapters
 * before loadDefault's result arrives, since the callback appends into their item lists. Taps on
 * any keyword chip come back through onItemClick and are posted on the event bus.
 */
package com.qx.qmflh.ui.search.empty;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.HttpApi;
import com.qx.base.utils.EventBusUtils;
import com.qx.base.utils.PreferencesUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.SophixStubApplication;
import com.qx.qmflh.ui.search.SearchKeyword;
import com.qx.qmflh.ui.search.empty.vb.HisRecViewBinder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class EmptyPresenter implements EmptyConstruct.Presenter, HisRecViewBinder.OnItemClicked {

    private ILifeCycle lifeCycle;
    private EmptyConstruct.View view;
    private MultiTypeAdapter recommendAdapter;
    private MultiTypeAdapter historyAdapter;
    /**
     * Both item lists stay null until the matching get...Adapter method runs, and each call
     * replaces both the list and the adapter.
     */
    private Items recommendItems;
    private Items historyItems;

    public EmptyPresenter(ILifeCycle lifeCycle, EmptyConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public void loadDefault() {
        HashMap<String, Object> map = new HashMap<>();
        // Posts an empty JSON body with caching off and asks for the raw response as a String.
        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi("try", "ma.v1.product.search.default"), map, CacheMode.NO_CACHE, String.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // The cast is needed because the callback's type parameter is unbound here;
                // requesting String.class makes the emitted values Strings.
                observable.subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        if (value != null) {
                            SearchDefaultBean searchDefaultBean = JSON.parseObject(value, SearchDefaultBean.class);
                            if (searchDefaultBean.getData() != null) {
                                if (searchDefaultBean.getData().getBannerList() != null && searchDefaultBean.getData().getBannerList().size() > 0) {
                                    view.showBanner(searchDefaultBean.getData().getBannerList().get(0));
                                }
                                if (searchDefaultBean.getData().getRecommendedKeyWords() != null && searchDefaultBean.getData().getRecommendedKeyWords().size() > 0) {
                                    List<String> recommendKeys = searchDefaultBean.getData().getRecommendedKeyWords();
                                    // Appends, so keywords from a later loadDefault would follow
                                    // any already shown.
                                    recommendItems.addAll(recommendKeys);
                                    recommendAdapter.notifyDataSetChanged();
                                }
                                // Example: a stored value of "shoes,phone" shows two history
                                // chips, shoes then phone, and makes the container visible.
                                String contents = PreferencesUtils.getString(SophixStubApplication.getInstance(), "searchContent", "");
                                if (!TextUtils.isEmpty(contents)) {
                                    String[] searchArray = contents.split(",");
                                    if (searchArray.length > 0) {
                                        view.getHistoryLayout().setVisibility(View.VISIBLE);
                                        List<String> histories = Arrays.asList(searchArray);
                                        historyItems.addAll(histories);
                                        historyAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }

                });

            }
        });
    }

    @Override
    public MultiTypeAdapter getRecommendAdapter() {
        recommendItems = new Items();
        recommendAdapter = new MultiTypeAdapter(recommendItems);
        // Both adapters use the same binder type with this presenter as click handler, so a tap in
        // either list reaches onItemClick.
        recommendAdapter.register(String.class, new HisRecViewBinder(this));
        return recommendAdapter;
    }

    @Override
    public MultiTypeAdapter getHistoryAdapter() {
        historyItems = new Items();
        historyAdapter = new MultiTypeAdapter(historyItems);

        historyAdapter.register(String.class, new HisRecViewBinder(this));
        return historyAdapter;
    }

    @Override
    public void clearHistory() {
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
        view.getHistoryLayout().setVisibility(View.GONE);
    }

    @Override
    public void addHistory(String message) {
        LinearLayout historyLayout = view.getHistoryLayout();
        // The container is shown even when the term is already listed.
        historyLayout.setVisibility(View.VISIBLE);
        // Prepends a new term so the most recent is shown first; as in the stored history, a term
        // already held stays where it is and at most 10 are kept.
        if (!historyItems.contains(message)) {
            historyItems.add(0, message);
            if (historyItems.size() > 10) {
                // Example: with ten items, a new term makes eleven, and the one at index 10, the
                // oldest, is dropped.
                historyItems.remove(10);
            }
        }
        historyAdapter.notifyDataSetChanged();
        String contents = PreferencesUtils.getString(SophixStubApplication.getInstance(), "searchContent", "");
        StringBuilder sb = new StringBuilder();
        // A stored term is never moved to the front.
        if (!Arrays.asList(contents.split(",")).contains(message)) {
            sb.append(message);
            if (!TextUtils.isEmpty(contents)) {
                String[] searchArray = contents.split(",");
                // keep at most 10 entries including the new one
                int end = 9;
                // Example: twelve stored terms give end 9, so the new term plus the first nine
                // make ten; three stored terms give end 3, making four.
                if (searchArray.length >= 10) {
                    end = 9;
                } else {
                    end = searchArray.length;
                }
                for (int i = 0; i < end; i++) {
                    sb.append(",").append(searchArray[i]);
                }
            }
            PreferencesUtils.put(SophixStubApplication.getInstance(), "searchContent", sb.toString());
        }
    }

    @Override
    public void onItemClick(String content) {
        SearchKeyword searchKeyword = new SearchKeyword();
        searchKeyword.keyword = content;
        // Code 2 carries a SearchKeyword holding the tapped text to whatever subscribes to that
        // event.
        EventBusUtils.post(new EventMessage<>(2, searchKeyword));
    }
}
