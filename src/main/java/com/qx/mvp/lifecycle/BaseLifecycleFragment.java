package com.qx.mvp.lifecycle;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A fragment whose {@link #bindLife()} ends the bound streams when it is destroyed.
 */
public class BaseLifecycleFragment extends Fragment implements ILifeCycle {

    /**
     * A BehaviorSubject replays its last value, so a stream bound after destroy ends at once.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    public <T> ObservableTransformer<T, T> bindLife() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    public void onDestroy() {
        // Emitted before super.onDestroy, so bound streams stop before the fragment tears down.
        destroyed.onNext(true);
        super.onDestroy();
    }
}
