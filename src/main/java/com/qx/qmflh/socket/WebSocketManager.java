/*
 * Keeps one OkHttp web socket open for the logged-in user and routes its JSON messages to the UI
 * and to app state. start opens the socket and begins a heartbeat every 15 seconds. A failed
 * heartbeat send cancels the socket and opens a new one, and stop ends both. Each non-empty text
 * frame goes to the task launcher, is parsed into a SocketMessageBean and, if an activity is
 * current, is dispatched on its UI thread by category. The mWebSocket field is shared by start,
 * stop, the heartbeat and the socket callbacks.
 */
package com.qx.qmflh.socket;

import static com.qx.base.config.AppConfig.SOCKET_TAG;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.BaseApplication;
import com.qx.base.config.HostConfig;
import com.qx.base.entity.EventMessage;
import com.qx.base.listener.QxDialogListener;
import com.qx.base.log.QxLogHelper;
import com.qx.base.utils.EventBusUtils;
import com.qx.base.utils.LogUtils;
import com.qx.base.utils.PreferencesUtils;
import com.qx.login.LoginManager;
import com.qx.qmflh.R;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.qmflh.ui.pw.OnlyOneOrder;
import com.qx.qmflh.ui.pw.OnlyOneOrderViewBinder;
import com.qx.qmflh.ui.pw.OrderNotification;
import com.qx.qmflh.ui.pw.OrderNotificationViewBinder;
import com.qx.qmflh.ui.view.WindowHeadToast;
import com.qx.qmflh.ui.view.popup.RebateOrderPopupWindow;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DialogUtil;
import com.qx.app.utils.FeedbackUtils;
import com.qx.app.utils.TaskServiceLauncher;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * socket连接
 */
public class WebSocketManager {

    /**
     * The field is volatile so that a thread which sees it non-null in the unlocked check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile WebSocketManager instance = null;

    /**
     * Uses double-checked locking. The outer check skips the lock once the instance exists. The
     * inner check, made under the class lock, stops two racing first callers from each creating an
     * instance.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    private WebSocketManager() {
    }


    /**
     * 每隔15秒进行一次对长连接的心跳检测
     */
    private Disposable disposable = null;
    /**
     * This is the heartbeat period, read as seconds by the interval in start.
     */
    private static final long HEART_BEAT_RATE = 15;
    /**
     * Set as soon as initSocket creates the socket and again in onOpen, and cleared only by stop.
     * When it is null, checkConnect does nothing.
     */
    private WebSocket mWebSocket = null;

    /**
     * True from a successful start until the next stop. It stops start from opening a second
     * socket and a second timer.
     */
    private boolean connectStart = false;

    /**
     * 开启轮询
     */
    public synchronized void start() {
        // A second start while running only logs, so a restart needs stop first.
        if (connectStart){
            LogUtils.d(SOCKET_TAG,"start command repeat");
            return;
        }
        // The socket URL ends in the main user id, so without a login nothing opens. connectStart
        // then stays false, and a later start can try again.
        if (!LoginManager.getInstance().isLogin()) {
            LogUtils.d(SOCKET_TAG,"not logged in, socket connect cancel");
            return;
        }
        connectStart = true;

        // The socket is created before the timer, so the first tick already has a socket to probe.
        initSocket();

        // An initial delay of 0 fires the first tick at once. Ticks 0, 1 and 2 become counts 1, 2
        // and 3, which are used only for logging. Ticks run on RxJava's computation scheduler, not
        // on the main thread.
        disposable = Observable.interval(0, HEART_BEAT_RATE, TimeUnit.SECONDS)
                .map(aLong -> aLong + 1)
                .subscribe(this::heartbeatCheck);
    }

    /**
     * 关闭轮询
     */
    public synchronized void stop() {
        // Clearing the flag first lets a later start go ahead. Disposing stops further ticks, and
        // cancel drops the socket at once without a close handshake.
        connectStart = false;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
            LogUtils.d(SOCKET_TAG,"心跳轮询结束");
        }

        if (mWebSocket != null) {
            mWebSocket.cancel();
            mWebSocket = null;
            LogUtils.d(SOCKET_TAG, "socket断开");
        }
    }

    /**
     * 心跳探测
     */
    private void heartbeatCheck(Long count) throws Exception {
        Log.d(SOCKET_TAG, "socket 心跳检查开始,count: " + count);
        checkConnect();
    }


    /**
     * 检测socket连接是否正常
     */
    private void checkConnect() {
        // There is no socket to probe before the first initSocket or after stop.
        if (mWebSocket == null) {
            return;
        }
        // OkHttp's send returns false once the socket is closing, closed or failed, or when its
        // outgoing queue is full, and that triggers the reconnect. A true result only means the
        // frame was queued.
        if (mWebSocket.send("{ \"msgType\":\"hb\"}")) {
            LogUtils.d(SOCKET_TAG, "socket 心跳检查正常.");
        } else {
            LogUtils.d(SOCKET_TAG, "socket reconnect start");
            // The dead socket releases its resources before initSocket overwrites the field with a
            // new one.
            mWebSocket.cancel();

            initSocket();
        }
    }

    private void initSocket() {
        LogUtils.d(SOCKET_TAG, "Socket创建连接");
        // A read timeout of 0 disables the timeout, so a server that stays quiet between
        // heartbeats does not fail the connection.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
        // The user id is appended directly. With socket host H and user id 42, the URL is H42, so
        // the host value must end with its own separator.
        Request request = new Request.Builder()
                .url(HostConfig.get(HostConfig.SOCKET) + LoginManager.getInstance().getMainUserId())
                .build();
        // OkHttp calls these methods on its own thread, not the main thread, which is why
        // onReceive posts the UI work to the activity.
        mWebSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                toast("Socket已关闭");
                LogUtils.d(SOCKET_TAG, String.format("Socket已关闭，code：%1$s，reason：%2$s", code, reason));
                super.onClosed(webSocket, code, reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                toast("Socket关闭");
                LogUtils.d(SOCKET_TAG, String.format("Socket关闭，code：%1$s，reason：%2$s", code, reason));
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                final String msg = String.format("Socket连接失败，%1$s", response == null ? "" : response.toString());
                toast(msg);
                LogUtils.d(SOCKET_TAG, msg);
                super.onFailure(webSocket, t, response);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                toast("Socket收到消息");
                LogUtils.d(SOCKET_TAG, "Socket收到消息：" + text);
                // Empty frames are dropped. Any other text is forwarded to the task launcher
                // before parsing, so it is forwarded even when no activity is shown.
                if (text != null && !"".equals(text)) {
                    TaskServiceLauncher.sendSocketMessage(text);
                    // fastjson throws on text that is not JSON, and in that case onReceive is not
                    // reached.
                    SocketMessageBean socketMessageBean = JSON.parseObject(text, SocketMessageBean.class);
                    onReceive(socketMessageBean);
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // Points the field at the opened socket, which is the one the heartbeat will
                // probe.
                mWebSocket = webSocket;
                LogUtils.d(SOCKET_TAG, "Socket连接成功：" + response.toString());
                toast("Socket连接成功");
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                toast(String.format("Socket收到字节码消息：%1$s", bytes.toString()));
                super.onMessage(webSocket, bytes);
            }
        });

        // Shutting down the dispatcher's executor lets the already queued connect run but refuses
        // new calls, so each reconnect builds a fresh client.
        client.dispatcher().executorService().shutdown();
    }

    private void toast(String tip) {
    }

    /**
     * 处理socket消息
     */
    private void onReceive(SocketMessageBean socketMessageBean) {
        if (null == socketMessageBean) {
            return;
        }
        final SocketMessageBean.MessageBean messageBean = socketMessageBean.getMessage();
        if (null == messageBean) {
            return;
        }
        // With no current activity the message is dropped, including system actions that need no
        // activity.
        final Activity activity = BaseApplication.currentActivity();
        if (null == activity) {
            return;
        }
        // Dialogs, notices and pop-ups have to be built on the main thread, and this method runs
        // on OkHttp's thread.
        activity.runOnUiThread(() -> dispatchMessage(messageBean, activity));
    }

    private void dispatchMessage(SocketMessageBean.MessageBean messageBean, Activity activity) {
        // Switching on a null category throws a NullPointerException. Unknown categories are
        // ignored. The top category always uses a fixed order-created title.
        switch (messageBean.getCategory()) {
            case "dialog":
                handleDialog(activity, messageBean);
                break;
            case "invoke":
                String action = messageBean.getAction();
                if (TextUtils.equals(action, "invoke_yidun")) {


                }
                break;
            case "top":
                handleTopMsg(activity, "订单创建", messageBean);
                break;
            case "system":
                handleSystem(messageBean);
                break;
        }
    }

    /**
     * Plays the notification sound, then shows a head notice whose text is the content followed by
     * " >>". Tapping the notice opens the message link.
     */
    public void handleTopMsg(Activity activity, String title, SocketMessageBean.MessageBean messageBean) {
        FeedbackUtils.playNotificationSound(activity);
        WindowHeadToast toast = new WindowHeadToast(activity, title, messageBean.getContent() + " >>");
        toast.show();
        toast.setListener(() -> {
            AppRouter.openUrl(messageBean.getLink());
        });
    }

    private void handleDialog(Activity activity, SocketMessageBean.MessageBean messageBean) {
        // A null action throws here as well. Each case uses the activity only to inflate or show
        // its UI.
        switch (messageBean.getAction()) {
            case "rights_fund_expire":
                String content = messageBean.getContent();
                // A rights_fund_expire message with empty content shows nothing.
                if (TextUtils.isEmpty(content)) {
                    break;
                }
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_gift_gold_callback, null);

                TextView title = customView.findViewById(R.id.tv_title);
                title.setText(content);
                ImageView openRedBag = customView.findViewById(R.id.iv_red_bag_bg);
                ImageView close = customView.findViewById(R.id.iv_close);
                // Both buttons dismiss by the same window name that presentView registers below,
                // so the three strings must stay equal. The tracking call is wrapped so that any
                // Throwable from it never interrupts the click.
                openRedBag.setOnClickListener(view -> {
                    AppRouter.openUrlWithFallback(messageBean.getLink(), null);
                    RNWindowsManager.getInstance().dismiss("rights_fund_expire", null);
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    } catch (Throwable e) {
                    }
                });
                close.setOnClickListener(view -> {
                    RNWindowsManager.getInstance().dismiss("rights_fund_expire", null);
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    } catch (Throwable e) {
                    }
                });
                // The dialog is shown through the window manager under the name
                // rights_fund_expire, not directly on the activity.
                RNWindowsManager.getInstance().presentView("rights_fund_expire", customView, false, true, R.style.SplashScreen_Fullscreen_Black_Bg);
                break;
            case "rebateOrderPush":
            case "diversionVipSuccess":
                handleOrderDialog(activity, messageBean);
                break;
            case "yidun_check_warning":
                // Empty content returns without showing the check dialog.
                if (TextUtils.isEmpty(messageBean.getContent())) {
                    return;
                }
                DialogUtil.showYDCheckDialog(activity);
                break;
            default:
                break;
        }

    }

    private void handleOrderDialog(Activity activity, SocketMessageBean.MessageBean messageBean) {
        // A finishing activity cannot host the pop-up.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        final RebateOrderPopupWindow window = createPopupWindow(activity).initView();
        // Empty content shows nothing.
        if (TextUtils.isEmpty(messageBean.getContent())) {
            return;
        }
        // The same JSON is parsed into both models, and only one of them is shown.
        OrderNotification popModel = JSON.parseObject(messageBean.getContent(), OrderNotification.class);
        OnlyOneOrder onlyOneOrder = JSON.parseObject(messageBean.getContent(), OnlyOneOrder.class);
        Items items = new Items();
        // Marks the single-order model as vipSuccess. This only takes effect when that model is
        // the one shown.
        if (TextUtils.equals(messageBean.getAction(), "diversionVipSuccess")) {
            onlyOneOrder.setOrderType("vipSuccess");
        }
        // Exactly one order selects the single-order model. A missing list or any other count,
        // such as 0 or 3, shows the list model.
        if (popModel.getOrderList() == null || popModel.getOrderList().size() != 1) {
            items.add(popModel);
        } else {
            items.add(onlyOneOrder);
        }
        window.setItems(items);
        // The pop-up is shown centred in the activity's content frame.
        window.showAt((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER);
    }

    private RebateOrderPopupWindow createPopupWindow(Activity activity) {
        // The model classes and their binders are added in matching order: OrderNotification with
        // OrderNotificationViewBinder, and OnlyOneOrder with OnlyOneOrderViewBinder.
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(OrderNotification.class);
        classes.add(OnlyOneOrder.class);
        RebateOrderPopupWindow window = new RebateOrderPopupWindow(activity);
        // A confirm from either item binder closes the whole pop-up.
        QxDialogListener qxDialogListener = new QxDialogListener() {
            @Override
            public void confirm(Object any) {
                window.dismiss();
            }
        };
        ArrayList<ItemViewBinder> binders = new ArrayList<>();
        binders.add(new OrderNotificationViewBinder(activity, qxDialogListener));
        binders.add(new OnlyOneOrderViewBinder(activity, qxDialogListener));
        window.registerBinders(classes, binders);
        return window;
    }

    public void handleSystem(SocketMessageBean.MessageBean messageBean) {
        if (null == messageBean) {
            return;
        }
        // Unknown actions are ignored, and a null action throws as in dispatchMessage.
        switch (messageBean.getAction()) {
            case "flush_cache": {
                String key = messageBean.getContent();
                // Empty content clears every stored preference. Otherwise only the key named by
                // the content is removed.
                if (TextUtils.isEmpty(key)) {
                    PreferencesUtils.clear(BaseApplication.getContext());
                } else {
                    PreferencesUtils.remove(BaseApplication.getContext(), key);
                }
                break;
            }
            case "log_upload":
                // Uploads the logs under the main user id, passing null as the second argument.
                QxLogHelper.getInstance().uploadLog(LoginManager.getInstance().getMainUserId(), null);
                break;

            case "flush_rights_amount":
                String money = messageBean.getContent();
                // The amount is posted on the event bus as a string, and only when it is present.
                if (!TextUtils.isEmpty(money)) {
                    EventBusUtils.post(new EventMessage<>(13, money));
                }
                break;
        }
    }

}
