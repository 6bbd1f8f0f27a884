package com.qx.qmflh.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page fragment that builds its view at once but loads its data only the first time it is
 * visible to the user (a pager's current page, not hidden, resumed).
 */
public abstract class LazyLoadBaseFragment extends Fragment {

    /**
     * Guards against visibility callbacks that arrive before onCreateView or after onDestroyView.
     */
    private boolean viewCreated;
    /**
     * Never reset, so a rebuilt view does not load again.
     */
    private boolean loaded;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void initListener();

    /** Runs once, when the page is first visible. */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        initView(view);
        initListener();
        viewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility, resume and hide changes can come in any order; each one retries, and the
        // first time all conditions hold loads.
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        // Until a new view is created, no visibility change can trigger a load.
        viewCreated = false;
        super.onDestroyView();
    }

    private void tryLazyLoad() {
        if (viewCreated && !loaded && isResumed() && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            lazyLoad();
        }
    }
}
