/*
 * Defines the view and presenter contract for the empty search screen. The presenter loads default
 * data, supplies the recommendation and history adapters and edits history, while the view shows a
 * banner and exposes the history container.
 */
package com.qx.qmflh.ui.search.empty;

import android.widget.LinearLayout;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;

import me.drakeet.multitype.MultiTypeAdapter;

public interface EmptyConstruct {

    interface View extends BaseView<Presenter> {

        /**
         * 显示广告
         */
        public void showBanner(SearchDefaultBean.DataBean.BannerListBeanX bannerListBeanX);

        /**
         * The presenter shows this container when history gains an entry and hides it when history
         * is cleared.
         */
        public LinearLayout getHistoryLayout();

    }

    interface Presenter extends BasePresenter {

        public void loadDefault();

        /**
         * 获取推荐adapter
         */
        public MultiTypeAdapter getRecommendAdapter();


        /**
         * 获取历史记录adapter
         */
        public MultiTypeAdapter getHistoryAdapter();

        /**
         * 清除历史记录
         */
        public void clearHistory();

        public void addHistory(String message);
    }

}
