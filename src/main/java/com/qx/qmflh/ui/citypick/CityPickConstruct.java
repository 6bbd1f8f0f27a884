/*
 * Pairs the city-pick view and presenter contracts; the presenter adds only release() to the base
 * presenter.
 */
package com.qx.qmflh.ui.citypick;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;

public interface CityPickConstruct {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

        void release();
    }
}
