/*
 * Supplies dictionary entries to callers, looking first in memory, then in a string cache that
 * expires after an hour, and only then posting a network request. Lookups by key or name go
 * through fetchDictionary, which passes the list to a private listener. A network request queues
 * each listener it is given and answers all of them when the response arrives, so overlapping
 * lookups share one request. The requesting flag is true when a new request may be sent; it is
 * cleared while one is in flight and set back on error or completion.
 */
package com.qx.qmflh.manager.dictionary;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qx.base.BaseApplication;
import com.qx.base.entity.HttpApi;
import com.qx.base.utils.CacheUtil;
import com.qx.base.utils.DateUtils;
import com.qx.base.utils.PreferencesUtils;
import com.qx.base.utils.QxArrayUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.qmflh.manager.dictionary.beans.DictionaryResultBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DictionaryManager {

    /**
     * Starts true so the first request goes out; while it is false, later calls only add their
     * listener to the queue.
     */
    private boolean requesting = true;
    private final String cacheKey = "qx_dictionary_cache";
    private List<DictionaryResultBean.DictionaryVo> dictionaryList = new ArrayList<>();
    /**
     * Copy-on-write, so the response callbacks can iterate the queue while other calls add
     * listeners without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<DictionaryListener> listeners = new CopyOnWriteArrayList<>();

    private static DictionaryManager instance;

    /**
     * Constructing directly also replaces the shared instance that getInstance returns.
     */
    public DictionaryManager() {
        instance = this;
    }

    public static DictionaryManager getInstance() {
        if (instance == null) {
            instance = new DictionaryManager();
        }
        return instance;
    }

    /**
     * Answers synchronously from memory or from the cache string when either has data. An empty
     * in-memory list counts as absent, so after clearCache the cache string or the network is
     * consulted.
     */
    private void fetchDictionary(DictionaryListener listener) {
        if (dictionaryList != null && dictionaryList.size() > 0) {
            listener.onLoaded(dictionaryList);
            return;
        }
        String cacheString = CacheUtil.getString(cacheKey, "");
        if (!TextUtils.isEmpty(cacheString)) {
            Gson gson = new Gson();
            // Parses the cached JSON back into DictionaryVo objects and keeps them in memory, so
            // the next call is answered by the first check.
            dictionaryList = gson.fromJson(cacheString, new TypeToken<List<DictionaryResultBean.DictionaryVo>>() {
            }.getType());
            listener.onLoaded(dictionaryList);
            return;
        } else {
            requestDictionary(listener);
        }

    }

    /**
     * The listener is queued before the flag check, so a call made while a request is in flight
     * still gets that request's outcome; refresh passes null and only triggers the request.
     */
    private void requestDictionary(DictionaryListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        if (!requesting) {
            return;
        }
        requesting = false;
        Map<String, Object> map = new HashMap<>();
        map.put("platForm", "app_new");
        LoaderManager.getInstance().postJson(
                null,
                new HttpApi("relax", "welfare.v1.dictionary.list"),
                map,
                CacheMode.NO_CACHE,
                DictionaryResultBean.class,
                new NetCallBack() {
                    @Override
                    public <T> void callBack(Observable<T> observable) {
                        observable.subscribe((Observer<? super T>) new Observer<DictionaryResultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(DictionaryResultBean bean) {
                                // A null bean returns without notifying and leaves the queued
                                // listeners in place.
                                if (bean == null) {
                                    return;
                                }
                                // An unsuccessful result reports failure to every queued listener
                                // and clears them.
                                if (!bean.result.isSuccess()) {
                                    for (DictionaryListener listener : listeners) {
                                        listener.fail();
                                    }
                                    listeners.clear();
                                    return;
                                }
                                // Replaces the in-memory list with the response data, which may be
                                // null.
                                dictionaryList = bean.data.dictionaryList;
                                if (dictionaryList != null) {
                                    // Written only for a non-null list, with an expiry one hour
                                    // from now taken from DateUtils.addHour.
                                    CacheUtil.putString(
                                            cacheKey,
                                            JSON.toJSONString(dictionaryList),
                                            DateUtils.addHour(new Date(), 1)
                                    );
                                }

                                // A null list in a successful response is reported as a failure to
                                // each queued listener.
                                if (!QxArrayUtils.isEmpty(listeners)) {
                                    for (DictionaryListener listener : listeners) {
                                        if (dictionaryList == null) {
                                            listener.fail();
                                        } else {
                                            listener.onLoaded(dictionaryList);
                                        }
                                    }
                                }

                                // Cleared after notifying so each listener is called once; later
                                // lookups are served from memory.
                                listeners.clear();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                for (DictionaryListener listener : listeners) {
                                    listener.fail();
                                }
                                listeners.clear();
                                // Resetting the flag here lets the next lookup or refresh post a
                                // fresh request.
                                requesting = true;
                            }

                            @Override
                            public void onComplete() {
                                // Completion, not onNext, re-enables requests, so the flag stays
                                // false until the stream finishes.
                                requesting = true;
                            }
                        });
                    }
                }
        );
    }

    /**
     * Removes the stored entry under cacheKey and empties the in-memory list in place, so the next
     * lookup must reread the cache or go to the network.
     */
    public void clearCache() {
        PreferencesUtils.remove(BaseApplication.getContext(), cacheKey);
        if (dictionaryList != null) {
            dictionaryList.clear();
        }
    }

    /**
     * Collects the value of every entry whose key matches. One match is returned as-is; several
     * come back as a Gson JSON array, so matches "a" and "b" give ["a","b"]. No list, no match or
     * a failure each yield an empty string through success, so this method never calls the
     * callback's fail.
     */
    public void getValueByKey(String key, final DictionaryCallBack callBack) {
        fetchDictionary(new DictionaryListener() {
            @Override
            public void onLoaded(List<DictionaryResultBean.DictionaryVo> dictionaryList) {
                if (dictionaryList == null) {
                    callBack.success("");
                    return;
                }
                List<String> values = new ArrayList<>();
                for (DictionaryResultBean.DictionaryVo vo : dictionaryList) {
                    if (TextUtils.equals(vo.key, key)) {
                        values.add(vo.value);
                    }
                }
                if (values.size() == 0) {
                    callBack.success("");
                    return;
                }
                String value = values.size() > 1 ? (new Gson().toJson(values)) : values.get(0);
                callBack.success(value);
            }

            @Override
            public void fail() {
                callBack.success("");
            }
        });
    }

    /**
     * Unlike getValueByKey, the result always passes through Gson, so a single match "a" arrives
     * quoted as "\"a\"" and several arrive as a JSON array. No match or a failure gives an empty
     * string.
     */
    public void getValueByName(String name, final DictionaryCallBack callBack) {
        fetchDictionary(new DictionaryListener() {
            @Override
            public void onLoaded(List<DictionaryResultBean.DictionaryVo> dictionaryList) {
                if (dictionaryList == null) {
                    callBack.success("");
                    return;
                }
                ArrayList<String> values = new ArrayList<>();
                for (DictionaryResultBean.DictionaryVo vo : dictionaryList) {
                    if (TextUtils.equals(vo.name, name)) {
                        values.add(vo.value);
                    }
                }
                if (values.size() == 0) {
                    callBack.success("");
                    return;
                }
                Object value = values.size() > 1 ? values : values.get(0);
                callBack.success(new Gson().toJson(value));
            }

            @Override
            public void fail() {
                callBack.success("");
            }
        });
    }

    /**
     * Forces a network request with no listener. It is skipped while another request is in flight,
     * and its result updates memory and the cache.
     */
    public void refresh() {
        requestDictionary(null);
    }

    /**
     * Links fetchDictionary to the public lookups; fail is reached only from a network response.
     */
    private interface DictionaryListener {
        void onLoaded(List<DictionaryResultBean.DictionaryVo> dictionaryList);

        void fail();
    }

    public interface DictionaryCallBack {
        void success(String value);

        void fail();
    }
}
