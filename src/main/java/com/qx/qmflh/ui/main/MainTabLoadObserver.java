package com.qx.qmflh.ui.main;

import com.qx.qmflh.ui.main.bean.MainTabBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the main tab response. It reports its outcome to the view through onTabSelected
 * codes: 4 on any response, 5 when there is no usable data, 6 on error.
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
        // This is called before the result is checked, so a failed response reports 4 and then 5.
        callback.presenter.view.onTabSelected(4);
        if (callback.showLoading) {
            callback.presenter.view.showEmpty();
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
        callback.presenter.view.onTabSelected(5);
    }

    @Override
    public void onError(Throwable e) {
        if (callback.showLoading) {
            callback.presenter.view.showEmpty();
        }
        callback.presenter.view.onTabSelected(6);
    }

    @Override
    public void onComplete() {

    }
}
