package com.qx.mvp.view;

/**
 * @description View层接口
 */
public interface BaseView<T> {

    /**
     * 展示数据
     * @param t
     */
    void showData(T t);
}
