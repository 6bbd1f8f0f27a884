/*
 * Wraps RxJava streams to rate-limit callbacks. callFirst lets only the first of repeated
 * identical messages through in each interval, onChange debounces EditText text, onClick throttles
 * taps, and timeOut fires once on the main thread after a delay. Only callFirst keeps state in the
 * singleton: the emitter, message and subscription of its latest stream. A later call with the
 * same message reuses that stream, and the stream's timeout error clears the state.
 */
package com.qx.base.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.listener.QxSuccessListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DebounceHelper {
  /**
   * volatile so the double-checked locking in getInstance never hands another thread a partly
   * constructed object; the outer null check skips the lock once the instance exists.
   */
  private static volatile DebounceHelper instance;
  //当前发射器
  private ObservableEmitter<String> currentEmitter = null;
  //当前消息
  private String currentMsg = "";
  /**
   * Subscription of the stream most recently created by callFirst; each stream's onError compares
   * it with its own before clearing the shared fields.
   */
  private Disposable disposable = null;
  private static String TAG = "DebounceHelper";

  private DebounceHelper() {
  }

  //双重检查单例
  public static DebounceHelper getInstance() {
    if (instance == null) {
      synchronized (DebounceHelper.class) {
        if (instance == null) {
          instance = new DebounceHelper();
        }
      }
    }
    return instance;
  }

  /**
   * 第一次触发生效
   *
   * @param msg      要发射的消息
   * @param millis   防抖间隔
   * @param listener 监听器
   */
  public synchronized void callFirst(String msg, int millis, QxSuccessListener listener) {
    //限制相同消息只第一次触发生效

    if (currentEmitter != null && TextUtils.equals(msg, currentMsg)) {
      //相同消息，且发射器仍在
      currentEmitter.onNext(msg);
    } else {
      //消息不同记录到当前消息
      currentMsg = msg;
      // Observable.create runs emitIfActive during the subscribe below, on the calling thread and
      // still inside this lock, so currentEmitter is set and the first message is delivered before
      // callFirst returns.
      Observable<String> observable = Observable.create(e -> emitIfActive(msg, e));
      Observer<String> observer = new Observer<String>() {
        private Disposable self;

        @Override
        public void onSubscribe(Disposable d) {
          self = d;
          disposable = d;
        }

        @Override
        public void onNext(String s) {
          // Exceptions from the listener are logged and swallowed here, so they don't escape
          // onNext into the stream.
          if (TextUtils.equals(msg, s)) {
            try {
              listener.success(msg);
            } catch (Exception e) {
              Log.e(TAG, String.valueOf(e.getMessage()));
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          // The timeout error arrives on an Rx timer thread, so clearing state takes the same lock
          // as callFirst. Only the stream that still owns the shared fields clears them; an older
          // stream for another message times out later and must not wipe the newer stream's
          // emitter.
          synchronized (DebounceHelper.this) {
            if (disposable != null && disposable == self) {
              disposable.dispose();
              //释放资源
              disposable = null;
              currentEmitter = null;
              currentMsg = "";
            }
          }
        }

        @Override
        public void onComplete() {

        }
      };

      // timeout sits before throttleFirst, so every repeat restarts the idle timer, even one that
      // is then dropped. With millis 500, calls at 0 and 200 ms give one callback. With no call by
      // 700 ms a TimeoutException reaches onError, which resets the state, so the next call starts
      // a new stream and fires again.
      observable.timeout(millis, TimeUnit.MILLISECONDS)
          .throttleFirst(millis, TimeUnit.MILLISECONDS).subscribe(observer);
    }
  }

  /**
   * 记录当前发射器并发射消息
   *
   * @param msg     要发射的消息
   * @param emitter 当前消息发射源
   */
  private void emitIfActive(String msg, ObservableEmitter<String> emitter) throws Exception {
    if (!emitter.isDisposed()) {
      currentEmitter = emitter;
      String m = msg + "---" + System.currentTimeMillis();

      currentEmitter.onNext(msg);
    }
  }


  /**
   * Each text change emits the full text, and debounce forwards only the last value after millis
   * without changes. observeOn moves delivery to the main thread because debounce emits on its
   * timer thread. Typing a, ab, abc within 300 ms with millis 300 delivers only abc.
   */
  public void onChange(EditText editText, int millis, QxSuccessListener listener) {
    Observable.<String>create(emitter -> emitTextChanges(editText, emitter))
        .debounce(millis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
      @Override
      public void onSubscribe(Disposable d) {
      }

      @Override
      public void onNext(String s) {
        listener.success(s);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {
      }
    });
  }

  /**
   * 防抖点击
   */
  public void onClick(View view, int millis, QxSuccessListener listener) {
    // Replaces the view's click listener; throttleFirst passes the first click, drops those within
    // the next millis and hands the view itself to the listener.
    Observable.<View>create(emitter -> view.setOnClickListener(v -> {
              emitter.onNext(view);
              try {
                // Reports the click to the probe helper after emitting; any Throwable from it is
                // ignored.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
              } catch (Throwable ignored) {
                return;
              }
            }
        )
    ).throttleFirst(millis, TimeUnit.MILLISECONDS)
        .subscribe(new Observer<View>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(View v) {
            listener.success(v);
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });

  }

  /**
   * 延时后在主线程回调
   */
  public void timeOut(int millis, QxSuccessListener listener) {
    // The timer emits a single 0L on the main thread after millis, and the listener is called with
    // null.
    Observable.timer(millis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(Long aLong) {

        listener.success(null);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }

  /**
   * 监听文本变化并发射
   */
  private void emitTextChanges(final EditText editText, final ObservableEmitter<String> emitter) throws Exception {
    //添加监听者
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      // Only onTextChanged emits, and it passes the whole current text rather than the changed
      // range.
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        //发射数据
        emitter.onNext(charSequence.toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
  }


}
