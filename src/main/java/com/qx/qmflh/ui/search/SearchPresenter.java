/*
 * Turns a typed keyword into suggestion rows. loadSuggestions requests a suggest URL without
 * caching and parses the JSON reply into a LinkBean. It then strips HTML tags from every word and
 * refills the Items list behind the adapter. getAdapter must run first, since it creates that list
 * and adapter; replies that arrive while the list is null are dropped. The view supplies the
 * RecyclerView, which is made visible when results arrive.
 */
package com.qx.qmflh.ui.search;

import com.qx.base.config.HostConfig;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.ui.search.linkvb.LinkWord;
import com.qx.qmflh.ui.search.linkvb.LinkWordViewBinder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SearchPresenter implements SearchConstruct.Presenter {
    private ILifeCycle lifeCycle;

    private SearchConstruct.View view;

    public SearchPresenter(ILifeCycle lifeCycle, SearchConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    private Items items;

    private MultiTypeAdapter adapter;

    /**
     * Removes anything between angle brackets, then trims. For example, "<b>red</b> shoes "
     * becomes "red shoes". The pattern is compiled on every call.
     */
    private String stripHtml(String htmlStr) {
        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        return p_html.matcher(htmlStr).replaceAll("").trim();
    }


    /**
     * Creates a new Items list and adapter on each call, replacing any earlier ones. Only LinkWord
     * rows are registered.
     */
    @Override
    public MultiTypeAdapter getAdapter() {
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        adapter.register(LinkWord.class, new LinkWordViewBinder());

        return adapter;
    }

    @Override
    public void loadSuggestions(final String keyword) {
        String url = HostConfig.get(HostConfig.SUGGEST);

        String encodedKeyword;
        try {
            encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedKeyword = keyword;
        }
        // For the keyword "red shoe" the query becomes q=red+shoe, since URLEncoder turns spaces
        // into plus signs. The code and area parameters are fixed.
        url = url + "?q=" + encodedKeyword + "&code=utf-8&area=c2c";
        LoaderManager.getInstance().getJson4Other(lifeCycle, url, CacheMode.NO_CACHE, String.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {

                        // An empty reply changes nothing and leaves the previous suggestions in
                        // place.
                        if (!TextUtils.isEmpty(s)) {
                            LinkBean linkBean = JSON.parseObject(s, LinkBean.class);
                            if(items==null){
                                return;
                            }

                            // Old rows are cleared before the result check, so a reply with no
                            // results empties the list without changing its visibility.
                            items.clear();
                            if (linkBean != null && linkBean.getResult() != null && linkBean.getResult().size() > 0) {
                                view.getRecyclerView().setVisibility(View.VISIBLE);
                                // Each inner list of the result becomes one LinkWord row, holding
                                // its tag-stripped words and the keyword that was typed.
                                for (int i = 0; i < linkBean.getResult().size(); i++) {
                                    List<String> linkWorks = linkBean.getResult().get(i);
                                    List<String> stripedWorks = new ArrayList<>();
                                    for (String lineWord : linkWorks) {
                                        stripedWorks.add(stripHtml(lineWord));
                                    }
                                    LinkWord linkWord = new LinkWord();
                                    linkWord.setKeyWord(keyword);
                                    linkWord.setList(stripedWorks);
                                    items.add(linkWord);
                                }
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }

                    // Failed requests are ignored and the previous rows stay.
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
}
