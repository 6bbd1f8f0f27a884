package com.qx.qmflh.ui.webview;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;

/**
 * Contract of the native web view page: its presenter reports the read message.
 */
public interface QxNativeWebViewConstruct {
    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        /**
         * The page calls this once, when it is created.
         */
        void fetchTaojinMsg();
    }
}
