/*
 * Loads the captain tab from the server and turns it into the ordered rows of a MultiTypeAdapter
 * list. getAdapter must run first: it creates the shared items list and adapter, registers one
 * view binder per row type and reads head data from a bundled asset. loadCaptainData then shows
 * the loading state, posts the request, parses the JSON on the main thread into CaptainBean,
 * clears the earlier rows and appends the profile, banner, total income, today income, cloud order
 * and daily task rows before one refresh. Parse and transport failures show the network error
 * state; a null body shows the no-data state.
 */
package com.qx.qmflh.ui.leader.isleader;

import com.alibaba.fastjson.JSON;
import com.qx.base.entity.HttpApi;
import com.qx.base.utils.StringUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.request.NetCallBack;
import com.qx.mvp.lifecycle.ILifeCycle;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.ui.leader.vb.Banner;
import com.qx.qmflh.ui.leader.vb.BannerViewBinder;
import com.qx.qmflh.ui.leader.vb.CloudOrderItem;
import com.qx.qmflh.ui.leader.vb.CloudOrderViewBinder;
import com.qx.qmflh.ui.leader.vb.EveryDayTask;
import com.qx.qmflh.ui.leader.vb.EveryDayTaskViewBinder;
import com.qx.qmflh.ui.leader.vb.IncomeInfo;
import com.qx.qmflh.ui.leader.vb.IncomeInfoViewBinder;
import com.qx.qmflh.ui.leader.vb.LeaderInfo;
import com.qx.qmflh.ui.leader.vb.LeaderInfoViewBinder;
import com.qx.qmflh.ui.leader.vb.UserHeadBeans;
import com.qx.qmflh.ui.leader.vb.taskchild.UpGradeLevel;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 队长界面P层
 */
public class IsLeaderPresenter implements IsLeaderConstruct.Presenter {

    /**
     * This is the IsLeaderFragment itself: getAdapter casts it to reach a Context, and
     * loadCaptainData passes it to LoaderManager.
     */
    private ILifeCycle lifeCycle;
    private IsLeaderConstruct.View view;
    /**
     * Created in getAdapter and backing the adapter; loadCaptainData changes it in place, so new
     * rows appear only after notifyDataSetChanged.
     */
    private Items items;
    private MultiTypeAdapter adapter;
    /**
     * Parsed in getAdapter and attached to the profile row of each successful load.
     */
    private List<UserHeadBeans> userHeadBeans;

    public IsLeaderPresenter(ILifeCycle lifeCycle, IsLeaderConstruct.View view) {
        this.lifeCycle = lifeCycle;
        this.view = view;
    }

    @Override
    public MultiTypeAdapter getAdapter() {
        // Replaces any earlier list and adapter, so the RecyclerView must hold the adapter from
        // the latest call for loads to show.
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        // Each row class maps to one binder; a row type added to items without being registered
        // here has no binder to draw it.
        adapter.register(Banner.class, new BannerViewBinder(((IsLeaderFragment) lifeCycle).getContext()));
        adapter.register(CloudOrderItem.class, new CloudOrderViewBinder());
        adapter.register(EveryDayTask.class, new EveryDayTaskViewBinder(((IsLeaderFragment) lifeCycle).getContext()));
        adapter.register(IncomeInfo.class, new IncomeInfoViewBinder());
        adapter.register(LeaderInfo.class, new LeaderInfoViewBinder(((IsLeaderFragment) lifeCycle).getContext()));
        // The bundled file is read on the calling thread each time getAdapter runs.
        String userInfo = StringUtils.getStringFromAssets(((IsLeaderFragment) lifeCycle).getContext(), "local_user_info.json");
        userHeadBeans = JSON.parseArray(userInfo, UserHeadBeans.class);
        return adapter;
    }

    @Override
    public void loadCaptainData() {
        // Set before the request so the EmptyLayout covers the list until the response decides the
        // state.
        view.setErrorType(EmptyLayout.LOADING);
        HashMap<String, Object> params = new HashMap<>();
        // Posts an empty parameter map in NO_CACHE mode, so each load asks the server rather than
        // reusing a stored response.
        LoaderManager.getInstance().postJson(lifeCycle, new HttpApi("restrict", "ma.v1.captain.tab"), params, CacheMode.NO_CACHE, String.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // Observed on the main thread because onNext changes views and the adapter; the
                // cast fits a String observer to the generic observable, which carries String
                // because String.class was requested.
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String data) {
                        if (data != null) {
                            // The notify is skipped when nothing is shown yet, as on the first
                            // load.
                            if (items != null && items.size() > 0) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Malformed or blank JSON is reported as an error.
                            CaptainBean captainBean;
                            try {
                                captainBean = JSON.parseObject(data, CaptainBean.class);
                            } catch (RuntimeException e) {
                                captainBean = null;
                            }
                            if (captainBean == null) {
                                view.setErrorType(EmptyLayout.NETWORK_ERROR);
                                return;
                            }
                            // HIDE is set before the success check, so a response whose result is
                            // missing or unsuccessful shows neither the error layout nor any rows.
                            view.setErrorType(EmptyLayout.HIDE);
                            if (captainBean.getResult() != null && captainBean.getResult().isSuccess()) {

                                // Returning early leaves the list empty, since the clear above
                                // has already been notified.
                                if (captainBean.getData() == null) {
                                    return;
                                }
                                String availableGuideKey = captainBean.getData().getAvailableGuideKey();
                                // Runs before the profile check, so the guide can open even when
                                // no rows are built.
                                view.showGuideKey(availableGuideKey);
                                LeaderInfo captainProfileVo = captainBean.getData().getCaptainProfileVo();
                                if (captainProfileVo == null) {
                                    return;
                                }
                                // The contract button's visibility follows the profile's hasLeader
                                // flag.
                                view.setContractVisible(captainProfileVo.isHasLeader());
                                captainProfileVo.setUserHeadBeans(userHeadBeans);
                                items.add(captainProfileVo);
                                // Only the first banner becomes a row, placed after the profile
                                // row.
                                if (captainBean.getData().getCaptainBannerListVo() != null && captainBean.getData().getCaptainBannerListVo().getBannerList().size() > 0) {
                                    Banner banner = captainBean.getData().getCaptainBannerListVo().getBannerList().get(0);
                                    items.add(banner);
                                }
                                // The total row takes total income, total coin amount and the
                                // history amount; the today row below takes the today values and
                                // no history amount.
                                IncomeInfo incomeInfo = new IncomeInfo();
                                incomeInfo.setType("Total");
                                incomeInfo.setIncome(captainBean.getData().getCaptainProfitVo().getIncomeStatistics().getTotalAmount());
                                incomeInfo.setCoin(captainBean.getData().getCaptainProfitVo().getCoinStatistics().getTotalCoinAmount());
                                incomeInfo.setHistoryPublicAward(captainBean.getData().getCaptainProfitVo().getHistoryAmount());
                                items.add(incomeInfo);
                                IncomeInfo incomeToday = new IncomeInfo();
                                incomeToday.setType("Today");
                                incomeToday.setIncome(captainBean.getData().getCaptainProfitVo().getIncomeStatistics().getTodayAmount());
                                incomeToday.setCoin(captainBean.getData().getCaptainProfitVo().getCoinStatistics().getTodayCoinAmount());
                                items.add(incomeToday);
                                // The cloud order row carries no data from this response.
                                items.add(new CloudOrderItem());
                                // The daily-task row wraps its own Items list: the first task
                                // group's tasks followed by one UpGradeLevel built from the
                                // profile.
                                Items tasks = new Items();
                                EveryDayTask everyDayTask = new EveryDayTask();
                                tasks.addAll(captainBean.getData().getCaptainTaskVo().getTaskGroupList().get(0).getTaskList());
                                // Splits on a literal bar; for example taskStr "Invite
                                // friends|Need & more" with nextNum 3 gives taskDesc "Invite
                                // friends" and subject "Need 3 more".
                                String[] taskStr = captainBean.getData().getCaptainProfileVo().getTaskStr().split("\\|");
                                UpGradeLevel upGradeLevel = new UpGradeLevel();
                                upGradeLevel.setRedPacketActivityStatus(captainProfileVo.getRedPacketActivityStatus());
                                // The split must yield at least two parts, since index 1 is read
                                // on the next line.
                                upGradeLevel.setTaskDesc(taskStr[0]);
                                upGradeLevel.setSubject(taskStr[1].replace("&", captainBean.getData().getCaptainProfileVo().getNextNum() + ""));
                                tasks.add(upGradeLevel);
                                everyDayTask.setList(tasks);
                                items.add(everyDayTask);
                                // A full refresh runs after all rows are added.
                                adapter.notifyDataSetChanged();

                                // The popup is requested only after the list refresh, with
                                // whatever window info the data carried.
                                QxAdManager.getInstance().showGlobalActivityModal(captainBean.getData().getWindowPopupInfo());
                            }

                        } else {
                            // A null body counts as no data, a state kept apart from the network
                            // error used for parse and transport failures.
                            view.setErrorType(EmptyLayout.NO_DATA);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows from an earlier load stay in items here; only the EmptyLayout state
                        // changes.
                        view.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }
}
