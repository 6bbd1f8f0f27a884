/*
 * A base view delegate that inflates a root view from the layout id a subclass supplies, and keeps
 * that view for the host activity or fragment. Each lifecycle hook is an empty default, and
 * getMenuId and getToolbar return 0 and null, so subclasses override only what they use.
 */
package com.qx.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * @description fragment 或是 activity的视图管理类
 */
public abstract class AppDelegate implements IDelegate {

    protected View rootView;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = generateRootView(inflater, container, savedInstanceState);
    }

    /**
     * 需要自定义根布局的生成时重写这个方法
     *
     * @return
     */
    protected View generateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false the container only supplies layout parameters, and the host
        // attaches the view.
        return inflater.inflate(getLayoutId(), container, false);

    }

    public abstract int getLayoutId();

    /**
     * 返回根布局所在的Activity，根布局为空时返回null。
     * 注意强转的时候是否有可能为空
     *
     * @param <T>
     * @return
     */
    public <T extends Activity> T getActivity() {
        if (rootView == null) {
            return null;
        }
        // This is an unchecked cast of the view's context. It throws ClassCastException if that
        // context is not an instance of the caller's T.
        return (T) rootView.getContext();
    }

    /**
     * Replaces the root view without inflating. getActivity and getRootView then use the new view.
     */
    public void setRootView(View view){
        this.rootView = view;
    }

    @Override
    public View getRootView() {
        return rootView;
    }
    /**
     * 子类都默认返回0   需要设置menu的子类覆写改方法
     *
     * @return
     */
    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

}
