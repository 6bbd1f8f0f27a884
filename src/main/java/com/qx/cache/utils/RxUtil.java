package com.qx.cache.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Thread choices of request streams. */
public class RxUtil {

    /** Runs on an IO thread and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Unlike _io_main, disposing runs on the thread that disposes, usually the main
                // thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * For a request: runs on an IO thread, is cancelled there too (cancelling closes the call's
     * socket), and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> _io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Disposing from the main thread would otherwise close the socket there. Only
                // delivery moves to the main thread, because observeOn comes last.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** For a synchronous request: runs on the subscribing thread and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> _main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Without subscribeOn the request and any retry wait block the subscribing thread.
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
