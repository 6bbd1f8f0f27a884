/*
 * Keeps the lifecycle owner and the view it is given. release() does nothing, so the presenter
 * holds nothing beyond these two references.
 */
package com.qx.qmflh.ui.citypick;

import com.qx.mvp.lifecycle.ILifeCycle;

public class CityPickPresenter implements CityPickConstruct.Presenter {
    private ILifeCycle lifecycle;
    private CityPickConstruct.View view;

    public CityPickPresenter(ILifeCycle lifecycle, CityPickConstruct.View view) {
        this.lifecycle = lifecycle;
        this.view = view;
    }

    @Override
    public void release() {

    }
}
