/*
 * Calls one React Native module method from Java as JS would, and prints what comes back. Module,
 * method and JSON arguments come from system properties. Every package of the app's
 * ReactNativeHost is turned into a name-sorted map of module holders, and the view managers are
 * listed. The chosen module is then wrapped in a JavaModuleWrapper whose JSInstance records each
 * callback it fires. After the main looper runs for a while, the fired callbacks and the JS calls
 * recorded by ReactTestHost are printed. The callbacks list ties jsArguments to the JSInstance: a
 * list index is the callback id passed in the arguments.
 */
package com.qx.qmflh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JSInstance;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ViewManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qx.backend.BackendServer;
import com.qx.qmflh.module.BridgeShadows;
import com.qx.qmflh.module.ReactTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * React Native's JS side played from Java on the host (Robolectric): the package list of the app's own
 * ReactNativeHost, its modules and view managers created in a ReactApplicationContext as React Native
 * creates them, and one module method called by its JS name with JSON arguments, as the bridge calls it.
 * What the call resolves, rejects or calls back, and what native code emits (RNNotificationCenter's
 * events), is printed. Not a test: README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BridgeShadows.ShadowNativeMap.class, BridgeShadows.ShadowReadableNativeMap.class,
        BridgeShadows.ShadowWritableNativeMap.class, BridgeShadows.ShadowNativeArray.class,
        BridgeShadows.ShadowReadableNativeArray.class, BridgeShadows.ShadowWritableNativeArray.class},
        instrumentedPackages = {"com.facebook.react.bridge.NativeMap", "com.facebook.react.bridge.NativeArray",
                "com.facebook.react.bridge.ReadableNative", "com.facebook.react.bridge.WritableNative"})
public class ReactNativeExample {

    // Starts empty for each run. jsArguments adds one entry per callback id ("resolve", "reject"
    // or "callback"), and firing id n appends a new entry "kind: args". Only appended entries
    // contain ": ", which is how the printout tells them apart. For example, a Promise gives ids 0
    // and 1, and resolving with [ok] appends "resolve: [ok]".
    private final List<String> callbacks = new ArrayList<>();

    @Test
    public void call() throws Exception {
        BackendServer.startForTests();
        // Defaults: CCBPay.payAppOrder with one string. qx.args must parse as a JSON array, or
        // getAsJsonArray throws.
        String moduleName = System.getProperty("qx.module", "CCBPay");
        String methodName = System.getProperty("qx.method", "payAppOrder");
        JsonArray args = JsonParser.parseString(System.getProperty("qx.args", "[\"MERCHANTID=1&PAYMENT=0.01\"]")).getAsJsonArray();

        ReactInstanceManager manager = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
        ReactTestHost host = new ReactTestHost();
        // The TreeMap prints names in order. If two packages give the same module name, the later
        // package's holder replaces the earlier one.
        Map<String, ModuleHolder> modules = new TreeMap<>();
        for (ReactPackage reactPackage : manager.getPackages()) {
            // TurboReactPackage gives ModuleHolders directly. Other packages create their modules
            // here, and each module is wrapped in a holder so both kinds are handled alike.
            if (reactPackage instanceof TurboReactPackage) {
                for (ModuleHolder holder : ((TurboReactPackage) reactPackage).getNativeModuleIterator(host.context)) {
                    modules.put(holder.getName(), holder);
                }
            } else {
                for (NativeModule module : reactPackage.createNativeModules(host.context)) {
                    modules.put(module.getName(), new ModuleHolder(module));
                }
            }
        }
        List<String> views = new ArrayList<>();
        for (ViewManager viewManager : manager.getOrCreateViewManagers(host.context)) {
            views.add(viewManager.getName());
        }
        System.out.println("modules (" + modules.size() + "): " + modules.keySet());
        System.out.println("view managers (" + views.size() + "): " + views);

        // Gets RNNotificationCenter's module so it exists while the call runs.
        modules.get("RNNotificationCenter").getModule();
        // An unknown qx.module leaves holder null, so the run stops with a NullPointerException on
        // the next line.
        ModuleHolder holder = modules.get(moduleName);
        holder.getModule().initialize();
        // Puts the context in the resumed state, with no current activity.
        host.context.onHostResume(null);
        JSInstance js = (id, arguments) -> callbacks.add(callbacks.get(id) + ": " + arguments);
        JavaModuleWrapper wrapper = new JavaModuleWrapper(js, holder);
        List<JavaModuleWrapper.MethodDescriptor> methods = wrapper.getMethodDescriptors();
        // The descriptor's index is the method id that invoke takes. Every descriptor with the
        // name is invoked; with no match, nothing is called and only the lists are printed.
        for (int i = 0; i < methods.size(); i++) {
            if (ReflectionHelpers.getField(methods.get(i), "name").equals(methodName)) {
                System.out.println("call " + moduleName + "." + methodName + args);
                wrapper.invoke(i, jsArguments(holder.getModule().getClass(), methodName, args));
            }
        }
        // 50 passes of 100 ms on the looper clock, about 5 s of app time, with a short real sleep
        // each so other threads can answer.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        for (String callback : callbacks) {
            if (callback.contains(": ")) {
                System.out.println(callback);
            }
        }
        for (List<Object> jsCall : host.jsCalls) {
            System.out.println("JS " + jsCall.get(0) + "." + jsCall.get(1) + " " + jsCall.subList(2, jsCall.size()));
        }
    }

    /** The arguments as JS sends them: the JSON values, and a callback id for each function. */
    private WritableNativeArray jsArguments(Class<?> module, String name, JsonArray json) {
        // If overloads share the name, the last annotated match found wins. If none is annotated,
        // method stays null and the loop below throws.
        Method method = null;
        for (Method m : module.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(ReactMethod.class)) {
                method = m;
            }
        }
        WritableNativeArray array = new WritableNativeArray();
        int next = 0;
        // Parameters are filled in order. A Promise takes two ids, resolve then reject; a Callback
        // takes one; any other type takes the next JSON value. For example, a (String, Callback)
        // method with ["a"] gives ["a", 0]. Too few JSON values makes json.get throw; extra values
        // are ignored.
        for (Class<?> type : method.getParameterTypes()) {
            if (type == Promise.class) {
                array.pushInt(callbackId("resolve"));
                array.pushInt(callbackId("reject"));
            } else if (type == com.facebook.react.bridge.Callback.class) {
                array.pushInt(callbackId("callback"));
            } else {
                push(array, json.get(next++));
            }
        }
        return array;
    }

    private int callbackId(String kind) {
        callbacks.add(kind);
        // The id is the new entry's index in callbacks.
        return callbacks.size() - 1;
    }

    // Converts recursively, with push and put calling each other for nested arrays and maps. Every
    // number goes in as a double, as JS numbers are, so 3 is sent as 3.0.
    private static void push(WritableNativeArray array, JsonElement value) {
        if (value.isJsonNull()) {
            array.pushNull();
        } else if (value.isJsonArray()) {
            WritableNativeArray inner = new WritableNativeArray();
            value.getAsJsonArray().forEach(item -> push(inner, item));
            array.pushArray(inner);
        } else if (value.isJsonObject()) {
            WritableNativeMap map = new WritableNativeMap();
            value.getAsJsonObject().entrySet().forEach(entry -> put(map, entry.getKey(), entry.getValue()));
            array.pushMap(map);
        } else if (value.getAsJsonPrimitive().isBoolean()) {
            array.pushBoolean(value.getAsBoolean());
        } else if (value.getAsJsonPrimitive().isNumber()) {
            array.pushDouble(value.getAsDouble());
        } else {
            array.pushString(value.getAsString());
        }
    }

    private static void put(WritableNativeMap map, String key, JsonElement value) {
        if (value.isJsonNull()) {
            map.putNull(key);
        } else if (value.isJsonArray()) {
            WritableNativeArray inner = new WritableNativeArray();
            value.getAsJsonArray().forEach(item -> push(inner, item));
            map.putArray(key, inner);
        } else if (value.isJsonObject()) {
            WritableNativeMap inner = new WritableNativeMap();
            value.getAsJsonObject().entrySet().forEach(entry -> put(inner, entry.getKey(), entry.getValue()));
            map.putMap(key, inner);
        } else if (value.getAsJsonPrimitive().isBoolean()) {
            map.putBoolean(key, value.getAsBoolean());
        } else if (value.getAsJsonPrimitive().isNumber()) {
            map.putDouble(key, value.getAsDouble());
        } else {
            map.putString(key, value.getAsString());
        }
    }
}
