/*
 * Provides the native error page that JavaScript renders as QXExceptionView. A numeric type prop
 * picks the EmptyLayout error type and attaches a retry listener. When retry is clicked, the
 * manager records that view as current and emits onRetryButtonClickedNative, which JavaScript
 * receives as the bubbling onRetryButtonClicked prop. It then reports the click to ASMProbeHelp. A
 * single context and current-view field serve all views this manager creates.
 */
package com.qx.qmflh.module.empty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qx.qmflh.ui.view.EmptyLayout;

import java.util.Map;

/**
 * 异常页
 */
public class EmptyViewManager extends SimpleViewManager<EmptyLayout> {

    /**
     * The view whose retry button was last clicked (or else the most recently created view) is
     * kept; events are sent with this view's id.
     */
    private ThemedReactContext context;
    private EmptyLayout currentView = null;

    @Override
    @NonNull
    public String getName() {
        return "QXExceptionView";
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // The key is the native event name, including the Native suffix that onReceiveNativeEvent
        // appends, and it is mapped to the bubbled JavaScript prop name; both names must change
        // together.
        return MapBuilder.<String, Object>builder()
                .put(
                        "onRetryButtonClickedNative",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onRetryButtonClicked")))
                .build();
    }

    @Override
    @NonNull
    protected EmptyLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Overwritten by each new view; onReceiveNativeEvent sends nothing until this is non-null.
        context = reactContext;
        EmptyLayout emptyLayout = new EmptyLayout(reactContext);
        this.currentView = emptyLayout;
        return emptyLayout;

    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
    }

    @ReactProp(name = "type")
    public void setErrorType(EmptyLayout view, int type) {
        // JavaScript types map to EmptyLayout error types: 0 becomes 3, 1 becomes 5, and any other
        // value, such as 2 or -1, becomes 6.
        if (type == 0) {
            view.setErrorType(3);
        } else if (type == 1) {
            view.setErrorType(5);
        } else {
            view.setErrorType(6);
        }
        // The listener is attached only here, so a view never given a type prop has no retry
        // listener. Setting currentView before handleRetryClick makes the event carry the clicked
        // view's id.
        view.setRetryClickListener((v) -> {
            currentView = view;
            handleRetryClick(v);
        });
    }

    //重试按钮点击
    private void handleRetryClick(View v) {
        // The name is passed without the suffix, because onReceiveNativeEvent appends Native to
        // match the exported constant.
        onReceiveNativeEvent("onRetryButtonClicked", null);
        try {
            // Any Throwable from click tracking is swallowed, so tracking cannot break the retry
            // flow.
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e){
        }
    }

    private void onReceiveNativeEvent(String eventName, WritableMap params) {
        // The event is dropped if no view has been created yet.
        if (context != null && currentView != null) {
            ((RCTEventEmitter) context.getJSModule(RCTEventEmitter.class))
                    .receiveEvent(currentView.getId(), eventName + "Native", params);
        }
    }
}
