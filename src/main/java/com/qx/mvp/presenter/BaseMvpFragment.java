/*
 * An abstract fragment that creates a view delegate by reflection in onCreate and hands it each
 * lifecycle step. onCreateView has the delegate build and return its root view. onViewCreated
 * optionally registers the delegate on the event bus and then calls initData, and onStart and
 * onResume are forwarded. onDestroy runs onViewHideCompleted, which destroys the delegate,
 * unregisters it when both event flags allow, and then clears the field. Reflection failures are
 * only printed, which leaves mViewDelegate null.
 */
package com.qx.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qx.base.utils.EventBusUtils;
import com.qx.mvp.lifecycle.BaseLifecycleFragment;
import com.qx.mvp.view.IDelegate;

/**
 * @description Fragment基类
 */
public abstract class BaseMvpFragment<T extends IDelegate> extends BaseLifecycleFragment {


    /**
     * Null before onCreate, after onDestroy, or when instantiation failed.
     */
    public T mViewDelegate;

    protected abstract Class<T> getDelegateClass();

    @Override
    @SuppressLint("RestrictedApi")
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // Uses the host activity's inflater while attached, and falls back to the framework's own
        // inflater otherwise.
        if (null != getActivity()) {
            return getActivity().getLayoutInflater();
        } else {
            return super.getLayoutInflater(savedInstanceState);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            mViewDelegate = getDelegateClass().newInstance();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mViewDelegate.getMenuId() != 0) {
            inflater.inflate(mViewDelegate.getMenuId(), menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // The container is passed to the delegate, but AppDelegate inflates with attachToRoot
        // false, so the returned view is attached by the fragment framework.
        mViewDelegate.createView(inflater, container, savedInstanceState);

        View rootView = mViewDelegate.getRootView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The delegate's onDestroy runs first, through the overridable onViewHideCompleted, and
        // only then is the delegate unregistered.
        onViewHideCompleted();
        // If isNeedKillEventListener returns false, the delegate stays registered even after the
        // field is cleared below.
        if (isNeedEventListener() && isNeedKillEventListener()){
            EventBusUtils.unregister(mViewDelegate);
            Log.e("search","unregister::"+mViewDelegate.toString());
        }
        mViewDelegate = null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (isNeedEventListener()){
            EventBusUtils.register(mViewDelegate);
            Log.e("search","register::"+mViewDelegate.toString());
        }
        mViewDelegate.initData();

    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Recreates the delegate only when onCreate left it null.
        if (mViewDelegate == null) {
            try {
                mViewDelegate = getDelegateClass().newInstance();
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
    }


    //是否初始化事件监听
    protected boolean isNeedEventListener() {
        return false;
    }

    //是否要在onDestroy的时候注销
    protected boolean isNeedKillEventListener() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewDelegate.onStart();
    }

    /**
     * Empty hook that nothing in this class calls.
     */
    public void onViewShowCompleted() {

    }

    /**
     * Called from onDestroy. An override that skips super leaves the delegate's onDestroy
     * uncalled.
     */
    public void onViewHideCompleted() {
        mViewDelegate.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        mViewDelegate.onResume();
    }

}
