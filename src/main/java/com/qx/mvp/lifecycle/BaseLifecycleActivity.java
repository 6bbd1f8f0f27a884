package com.qx.mvp.lifecycle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * An activity whose {@link #bindLife()} ends the bound streams when it is destroyed.
 */
public class BaseLifecycleActivity extends AppCompatActivity implements ILifeCycle {

    /**
     * A BehaviorSubject replays its last value, so a stream bound after destroy ends at once.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    public <T> ObservableTransformer<T, T> bindLife() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    @Override
    protected void onDestroy() {
        // Emitted before super.onDestroy, so bound streams stop before the activity tears down.
        destroyed.onNext(true);
        super.onDestroy();
    }
}
