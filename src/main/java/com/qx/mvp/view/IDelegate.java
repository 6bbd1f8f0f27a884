package com.qx.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * @description 对应V层的接口
 */
public interface IDelegate {


    /**
     * 创建根布局
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * view绑定值
     */
    void initData();

    /**
     * 返回根布局用于加载到activity 或者是fragment
     *
     * @return
     */
    View getRootView();


    /**
     * These lifecycle hooks are forwarded by the base activity and fragment after their own super
     * calls.
     */
    void onStart();

    void onResume();

    void onNewIntent(Intent intent);

    /**
     * The fragment calls this from onViewHideCompleted; the activity calls it before clearing its
     * reference.
     */
    void onDestroy();

    /**
     * 获取menu的resid
     *
     * @return
     */
    int getMenuId();

    /**
     * 返回toolbar
     *
     * @return
     */
    Toolbar getToolbar();
}
