package com.qx.cache.func;

import com.qx.cache.utils.HttpLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * For retryWhen: a transport failure (an IOException: refused, reset, timed out) is tried again up
 * to {@code count} times, waiting {@code delay} ms, plus {@code increaseDelay} ms more for each
 * earlier retry. Any other error, such as a server's answer, ends the stream at once.
 */
public class RetryExceptionFunc implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int count;
    private final long delay;
    private final long increaseDelay;
    private final boolean sync;

    /** @param sync the request runs on the caller's thread, so the wait does too */
    public RetryExceptionFunc(int count, int delay, int increaseDelay, boolean sync) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
        this.sync = sync;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        // In an array so the inner function can change it. There is one counter for each
        // subscription of the retryWhen stream.
        final int[] retries = {0};
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable error) {
                // count 0 never retries. With count 3, delay 1000 and increaseDelay 500 the waits
                // are 1000, 1500 and 2000 ms, and a fourth IOException is passed on.
                if (!(error instanceof IOException) || retries[0] >= count) {
                    return Observable.error(error);
                }
                // The first retry waits delay alone, because retries[0] is still 0 here.
                long wait = delay + retries[0] * increaseDelay;
                retries[0]++;
                HttpLog.i("retry " + retries[0] + "/" + count + " in " + wait + " ms: " + error);
                // The timer's item is what makes retryWhen subscribe again. With trampoline the
                // wait blocks the calling thread, the same thread a synchronous request runs on.
                return Observable.timer(wait, TimeUnit.MILLISECONDS,
                        sync ? Schedulers.trampoline() : Schedulers.computation());
            }
        });
    }
}
