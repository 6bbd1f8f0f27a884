package com.qx.qmflh.ui.mine;

import android.app.Activity;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;
import com.qx.qmflh.ui.mine.vb.VIPInfo;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Contract between the mine tab's delegate (View) and MinePresenter.
 */
public interface MineConstruct {

    interface View extends BaseView<Presenter> {
        /**
         * EmptyLayout state: 2 loading, 4 hidden, 5 empty, 6 network error.
         */
        void showErrorType(int type);

        /**
         * Receives the guide key of the user centre answer.
         */
        void openUrl(String url);

        /**
         * The delegate only recolours its header from this; it does not keep the object.
         */
        void showVipInfo(VIPInfo vipInfo);

        /**
         * Called with the answer of the unread letter request, separately from the user centre.
         */
        void showUnreadCount(UnreadCount unreadCount);
    }

    interface Presenter extends BasePresenter {
        /**
         * The delegate calls this once, in initData, and sets the returned adapter on its list;
         * the presenter fills it later.
         */
        MultiTypeAdapter createAdapter(Activity activity);

        /**
         * Reloads the user centre.
         */
        void refresh();

        /**
         * Loads the unread letter count.
         */
        void loadData();
    }
}
