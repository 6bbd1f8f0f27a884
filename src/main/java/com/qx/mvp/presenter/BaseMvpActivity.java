/*
 * An abstract activity that owns a view delegate and forwards its lifecycle to it. The constructor
 * creates the delegate by reflection from the subclass-supplied class. onCreate has the delegate
 * build its view, sets that view as content, installs the toolbar, optionally registers the
 * delegate on the event bus, and then calls initData. onResume and onNewIntent are passed through.
 * onDestroy unregisters the delegate, destroys it and drops the reference, so the field is null
 * from then on.
 */
package com.qx.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.qx.base.utils.EventBusUtils;
import com.qx.mvp.lifecycle.BaseLifecycleActivity;
import com.qx.mvp.view.IDelegate;

/**
 * @description Activity的基类
 */
public abstract class BaseMvpActivity<T extends IDelegate> extends BaseLifecycleActivity {

    protected T delegate;

    public BaseMvpActivity() {
        try {
            // newInstance needs the delegate class to have an accessible no-argument constructor.
            // Either reflection failure is rethrown unchecked, so the activity itself cannot be
            // constructed.
            this.delegate = getDelegateClass().newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("create IDelegate error");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("create IDelegate error");
        }
    }

    /**
     * Subclasses return the concrete delegate class. It is instantiated in the constructor, and
     * again in onRestoreInstanceState if the field is null.
     */
    protected abstract Class<T> getDelegateClass();

    /**
     * 从delegate获取Toolbar，存在时设置为ActionBar
     */
    protected void initToolbar() {
        Toolbar toolbar = delegate.getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * 子类覆写该方法自定义初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate inflates with no parent container, so its root view is attached only by
        // setContentView below.
        this.delegate.createView(getLayoutInflater(), null, savedInstanceState);
        if (null == delegate) {
            return;
        }
        if (delegate.getRootView() != null) {
            setContentView(this.delegate.getRootView());
        }
        initToolbar();
        // Registration here and unregistration in onDestroy both read isNeedEventListener, so an
        // override should return the same value each time to keep them paired.
        if (isNeedEventListener()){
            EventBusUtils.register(delegate);
        }
        // initData runs last, after the content view and toolbar are in place.
        delegate.initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isNeedEventListener()){
            EventBusUtils.unregister(delegate);
        }
        this.delegate.onDestroy();
        // After this the delegate is null, and onRestoreInstanceState is the only place here that
        // would create a new one.
        this.delegate = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.delegate.onNewIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu id of 0, which is the AppDelegate default, means no menu is inflated.
        if (delegate.getMenuId() != 0) {
            this.getMenuInflater().inflate(delegate.getMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null == delegate) {
            try {
                this.delegate = getDelegateClass().newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("create IDelegate error");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("create IDelegate error");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.delegate.onResume();
    }


    /**
     * Subclasses return true to have the delegate registered with EventBusUtils in onCreate and
     * unregistered in onDestroy.
     */
    protected boolean isNeedEventListener() {
        return false;
    }
}
