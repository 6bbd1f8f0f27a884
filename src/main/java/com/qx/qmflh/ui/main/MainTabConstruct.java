package com.qx.qmflh.ui.main;

import android.app.Activity;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.bean.MainTabBean;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Contract for the main tab: the view renders coupons, tab data, banner and titles, and the
 * presenter loads, refreshes and pages them.
 */
public interface MainTabConstruct {

    interface View extends BaseView<Presenter> {

        void showErrorType(int errorType);

        void showCoupons(List<CouponItemBean> couponList);

        void showTabData(MainTabBean.MainTabData data);

        /**
         * Ends the refresh indicator once loading finishes.
         */
        void finishRefresh();

        /**
         * Removes the float window of the previous load; called as each tab request starts.
         */
        void hideFloatWindow();

        void showBanner(BannerBean banner);

        void setCity(String cityName, String cityCode);
    }

    interface Presenter extends BasePresenter {

        void loadInitialData();

        /**
         * 刷新数据
         */
        void refreshData();

        /**
         * Loads the next page of tab data after the initial load.
         */
        void loadMore();


        /**
         * 重新加载Banner
         */
        void reloadBanner();

        /**
         * 创建adapter
         */
        MultiTypeAdapter createAdapter(android.app.Activity reference);

        /**
         * 搜索
         *
         * @param key 关键词
         */
        void search(String key);

    }

}
