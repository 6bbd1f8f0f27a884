/*
 * Contract pairing the search view, which exposes the suggestion RecyclerView, with a presenter
 * that supplies that list's adapter and loads suggestions for a keyword.
 */
package com.qx.qmflh.ui.search;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.mvp.presenter.BasePresenter;
import com.qx.mvp.view.BaseView;

import me.drakeet.multitype.MultiTypeAdapter;

public interface SearchConstruct {
    interface View extends BaseView<Presenter> {

        RecyclerView getRecyclerView();

    }

    interface Presenter extends BasePresenter {

        MultiTypeAdapter getAdapter();

        void loadSuggestions(String keyword);
    }
}
