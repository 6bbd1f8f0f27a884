package com.qx.qmflh.ui.view.verticalbannerview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of a VerticalBannerView: createView builds one row, bindView fills it with
 * an item.
 */
public abstract class BaseBannerAdapter<T> {

    private final List<T> data = new ArrayList<>();

    /**
     * Copies the list, so later changes to the caller's list don't reach the banner. A null list
     * gives an empty adapter.
     */
    public BaseBannerAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View createView(VerticalBannerView parent);

    public abstract void bindView(View view, T data);
}
