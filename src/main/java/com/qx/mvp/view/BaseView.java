package com.qx.mvp.view;

/**
 * @description View层接口
 */
public interface BaseView<T> {

    /**
     * 展示数据
     * @param t
     */
    default void showData(T t) {
        setPresenter(t);
    }

    /**
     * 交给视图它的presenter；展示数据的视图覆写showData，只保存presenter的覆写本方法
     */
    default void setPresenter(T t) {
    }
}
