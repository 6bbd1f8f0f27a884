/*
 * Builds a ReactApplicationContext on a CatalystInstance made of dynamic proxies, so modules and
 * view managers run with no JS engine. The queue proxy posts runOnQueue work to the main looper
 * and answers true to isOnThread, so work sent to the React queues runs when a test idles the main
 * looper. Each getJSModule call returns a recording proxy whose calls land in jsCalls, which
 * lastCall searches from the newest. module, viewManager and view build objects as the React host
 * and UI manager would, and TestPromise keeps how a promise settled.
 */
package com.qx.qmflh.module;

import android.os.Handler;
import android.view.View;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the JS side of the bridge: a ReactApplicationContext whose JS modules record what
 * native code sends to JS (events), and whose queue threads are the main looper.
 */
public class ReactTestHost {

    /** Each call native code made on a JS module: module name, method, then the arguments. */
    public final List<List<Object>> jsCalls = new ArrayList<>();
    /**
     * The constructor attaches the proxy instance to this context, so it is ready before any
     * module is created from it.
     */
    public final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    public ReactTestHost() {
        Handler main = new Handler(Looper.getMainLooper());
        // runOnQueue posts the runnable to the main looper instead of running it, and isOnThread
        // answers true; other methods get false.
        MessageQueueThread queue = proxy(MessageQueueThread.class, (method, args) -> {
            if (method.equals("runOnQueue")) {
                main.post((Runnable) args[0]);
            }
            return method.equals("isOnThread");
        });
        // Whichever queue is asked for, the configuration hands back the same main-looper queue.
        ReactQueueConfiguration queues = proxy(ReactQueueConfiguration.class, (method, args) -> queue);
        context.initializeWithInstance(proxy(CatalystInstance.class, (method, args) -> {
            if (method.equals("getReactQueueConfiguration")) {
                return queues;
            }
            if (method.equals("getJSModule")) {
                Class<?> module = (Class<?>) args[0];
                // Each call is stored as the module's simple name, the method name, then its
                // arguments, and returns null.
                return proxy(module, (name, callArgs) -> {
                    List<Object> call = new ArrayList<>(Arrays.asList(module.getSimpleName(), name));
                    call.addAll(Arrays.asList(callArgs));
                    jsCalls.add(call);
                    return null;
                });
            }
            // hasRunJSBundle answers true; other methods get null, which proxy replaces with false
            // or 0 when the return type is primitive.
            return method.equals("hasRunJSBundle") ? true : null;
        }));
    }

    /** Creates the module a package registers for this context, as the React host does. */
    public <T extends NativeModule> T module(ReactPackage reactPackage, Class<T> type) {
        // The first registered module that is an instance of type is returned; a package
        // registering none fails the test.
        for (NativeModule module : reactPackage.createNativeModules(context)) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError(type + " not registered by " + reactPackage);
    }

    public <T extends ViewManager> T viewManager(ReactPackage reactPackage, Class<T> type) {
        for (ViewManager manager : reactPackage.createViewManagers(context)) {
            if (type.isInstance(manager)) {
                return type.cast(manager);
            }
        }
        throw new AssertionError(type + " not registered by " + reactPackage);
    }

    /** Creates a view of the manager as the UI manager does, with the given props and a view id. */
    public <V extends View> V view(ViewManager<V, ?> manager, int id, JavaOnlyMap props) {
        ThemedReactContext themed = new ThemedReactContext(context, context);
        V view = manager.createView(themed, null, null, null);
        // Events the view sends to JS are addressed by this id, which shows up as the first
        // argument of recorded calls.
        view.setId(id);
        manager.updateProperties(view, new ReactStylesDiffMap(props));
        return view;
    }

    /** The last JS call made to the given method (e.g. "emit", "receiveEvent"), or null. */
    public List<Object> lastCall(String method) {
        // Scans from the end so the newest match wins; entry 1 of each recorded call is the method
        // name.
        for (int i = jsCalls.size() - 1; i >= 0; i--) {
            if (jsCalls.get(i).get(1).equals(method)) {
                return jsCalls.get(i);
            }
        }
        return null;
    }

    interface Handling {
        Object handle(String method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Handling handling) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            // A call without arguments gives args as null; an empty array lets handlers index
            // without a null check.
            Object result = handling.handle(method.getName(), args == null ? new Object[0] : args);
            Class<?> returns = method.getReturnType();
            // A proxy may not return null for a primitive type, so a null answer becomes false for
            // boolean methods and 0 otherwise.
            if (result == null && returns.isPrimitive() && returns != void.class) {
                return returns == boolean.class ? false : 0;
            }
            return result;
        });
    }

    /** A promise that keeps how JS would see it settled. */
    public static class TestPromise implements Promise {
        /**
         * Volatile so a promise settled on another thread is seen by the test thread reading these
         * fields.
         */
        public volatile boolean settled;
        public volatile Object value;
        public volatile String code;
        public volatile String message;

        /**
         * Every reject overload ends here with a code and message only: a throwable gives just its
         * message and userInfo is dropped.
         */
        private void fail(String code, String message) {
            this.code = code;
            this.message = message;
            // settled is written last, so a reader that sees it true also sees code and message.
            settled = true;
        }

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        @Override
        public void reject(String code, String message) {
            fail(code, message);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            fail(code, throwable.getMessage());
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            fail(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            fail(null, throwable.getMessage());
        }

        @Override
        public void reject(Throwable throwable, WritableMap userInfo) {
            fail(null, throwable.getMessage());
        }

        @Override
        public void reject(String code, WritableMap userInfo) {
            fail(code, null);
        }

        @Override
        public void reject(String code, Throwable throwable, WritableMap userInfo) {
            fail(code, throwable.getMessage());
        }

        @Override
        public void reject(String code, String message, WritableMap userInfo) {
            fail(code, message);
        }

        @Override
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
            fail(code, message);
        }

        @Override
        public void reject(String message) {
            fail(null, message);
        }
    }
}
