package com.qx.qmflh.ui.main;

import com.qx.qmflh.ui.main.bean.MainTabBean;
import com.qx.qmflh.ui.view.EmptyLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the main tab response. It reports its outcome to the view through showErrorType
 * codes: HIDE on any response, NO_DATA when there is no usable data, NETWORK_ERROR on error.
 */
class MainTabLoadObserver implements Observer<MainTabBean> {
    final MainTabLoadCallback callback;

    MainTabLoadObserver(MainTabLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(MainTabBean response) {
        // This is called before the result is checked, so a failed response reports HIDE and then
        // NO_DATA.
        callback.presenter.view.showErrorType(EmptyLayout.HIDE);
        if (callback.showLoading) {
            callback.presenter.view.finishRefresh();
        }
        // If result is null this throws, because getResult() is dereferenced without a check.
        if (response != null && response.getResult().isSuccess()) {
            if (response.getData() != null) {
                callback.presenter.view.showTabData(response.getData());
                // Paging restarts at page 2 only after a successful load.
                callback.presenter.pageNo = 2;
                return;
            }
        }
        callback.presenter.view.showErrorType(EmptyLayout.NO_DATA);
    }

    @Override
    public void onError(Throwable e) {
        if (callback.showLoading) {
            callback.presenter.view.finishRefresh();
        }
        callback.presenter.view.showErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onComplete() {

    }
}
