/*
 * Runs page tagging: a floating icon over the app that lets a user label the current screen and
 * upload that label. init builds the icon through FloatWindow under the tag "iconView" and must
 * run first, since it sets mContext and other methods look the icon up by that tag; release
 * destroys it. Tapping the icon hides it and opens TagSettingActivity. showCustomizeDialog offers
 * a dialog for the same job, and pageViewUpload posts the alias as a "$pageview" event.
 */
package com.obtaren.easdk.view.tag;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.ConfigManager;
import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.R;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.NetworkCommUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.WindowsViewItemUtils;
import com.obtaren.easdk.view.collect.ActivityLifeManager;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageTagManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static PageTagManager sInstance;
    /**
     * Application context set by init; the dialog's list, the tag screen launch and showKeyboard
     * all use it.
     */
    private Context mContext;

    private static final String TAG = "PageTagManager";
    private static final String UPLOAD_URL = "/push/sdk/pageview/upload";

    /**
     * Views of the most recent dialog built by showCustomizeDialog; each call replaces them, and
     * the confirm button reads editTextTag.
     */
    private RecyclerView recyclerView;
    private RecyclerViewAdapter recyclerAdapter;
    private EditText editTextTag;

    /**
     * new Handler() binds to the Looper of the thread that constructs the singleton. Its only use
     * is delaying the keyboard request.
     */
    private Handler handler = new Handler();

    /**
     * Only logs the overlay permission result; nothing else reacts to it.
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSuccess() {
            Log.d(TAG, "onSuccess");
        }

        @Override
        public void onFail() {
            Log.d(TAG, "onFail");
        }
    };

    //浮动窗口回调接口
    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onPositionUpdate(int x, int y) {
            Log.d(TAG, "onPositionUpdate: x=" + x + " y=" + y);
        }

        @Override
        public void onShow() {
            Log.d(TAG, "onShow");
        }

        @Override
        public void onHide() {
            Log.d(TAG, "onHide");
        }

        @Override
        public void onDismiss() {
            Log.d(TAG, "onDismiss");
        }

        @Override
        public void onMoveAnimStart() {
            Log.d(TAG, "onMoveAnimStart");
        }

        @Override
        public void onMoveAnimEnd() {
            Log.d(TAG, "onMoveAnimEnd");
        }

        @Override
        public void onBackToDesktop() {
            Log.d(TAG, "onBackToDesktop");
        }
    };

    private PageTagManager() {
    }

    /**
     * The lock is taken only while the instance is still null, and the inner check keeps two
     * racing callers from both creating one.
     */
    public static PageTagManager getInstance() {
        if (sInstance == null) {
            synchronized (PageTagManager.class) {
                if (sInstance == null) {
                    sInstance = new PageTagManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the JSON body for one upload: the login token, the user id stored under "xwho" in
     * preferences, and a single "$pageview" event carrying the alias and context. Returns null
     * when no user id is stored or serialization throws.
     */
    private String getPostData(String alias, Map<String, Object> xcontext) {
        PageViewUploadBean pageViewUploadBean = new PageViewUploadBean();
        pageViewUploadBean.setToken(LoginManager.getToken());
        String userID = PreferencesUtils.getString(ContextManager.getContext(), "xwho", "");
        LogUtils.d(TAG, "userID = " + userID);
        if (TextUtils.isEmpty(userID)) {
            LogUtils.e(TAG, "userID is empty");
            return null;
        }
        pageViewUploadBean.setUserId(userID);

        PageViewUploadBean.TagEventBean tagEvent = new PageViewUploadBean.TagEventBean();
        tagEvent.setXwhat("$pageview");
        tagEvent.setAlias(alias);
        tagEvent.setXcontext(xcontext);
        List<PageViewUploadBean.TagEventBean> events = new ArrayList<>();
        events.add(tagEvent);
        pageViewUploadBean.setEvents(events);
        try {
            return JSON.toJSONString(pageViewUploadBean);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "Page getPostData:", throwable);
        }
        return null;
    }

    /**
     * 上报
     *
     * @param xcontext
     */
    void pageViewUpload(String alias, Map<String, Object> xcontext) {
        // The target is the configured base URL joined with UPLOAD_URL. Both success and failure
        // are only logged.
        String tagEvent = getPostData(alias, xcontext);
        LogUtils.i(TAG, "URL = " + ConfigManager.getsInstance().getHttpUrl() + UPLOAD_URL);
        NetworkCommUtils.httpPostRequest(ConfigManager.getsInstance().getHttpUrl() + UPLOAD_URL, tagEvent, new NetworkCommUtils.httpRequestListener() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, "pageViewUpload response = " + response);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(TAG, "onFailue:" + msg);
            }
        });
    }

    /**
     * The current activity row is always listed first, then any child entries WindowsViewItemUtils
     * finds. With none found, the list holds only that row.
     */
    private void showCustomizeDialog() {
        TextView title = new TextView(ActivityLifeManager.getInstance().getActivity());
        List<Map<String, String>> mList = WindowsViewItemUtils.activityChild(ActivityLifeManager.getInstance().getActivity());
        title.setText("标注页面");
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(20);

        final AlertDialog.Builder customizeDialog = new AlertDialog.Builder(ActivityLifeManager.getInstance().getActivity());
        LayoutInflater inflater = LayoutInflater.from(ActivityLifeManager.getInstance().getActivity());
        View customizeDialogView = inflater.inflate(R.layout.ea_tag_view, null);
        customizeDialog.setCustomTitle(title);
        customizeDialog.setView(customizeDialogView);

        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> activityInfo = new HashMap<>();
        activityInfo.put("viewType", "activity");
        activityInfo.put("url", ActivityLifeManager.getInstance().getActivity().getClass().getCanonicalName());
        activityInfo.put("title", ActivityLifeManager.getInstance().getActivity().getTitle().toString());
        list.add(activityInfo);
        if (mList != null && mList.size() > 0) {
            list.addAll(mList);
        }

        recyclerView = customizeDialogView.findViewById(R.id.recycler_view);
        // The list is built with mContext, so init must have run before this dialog is shown.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerAdapter = new RecyclerViewAdapter(mContext, list);
        recyclerView.setAdapter(recyclerAdapter);
        editTextTag = customizeDialogView.findViewById(R.id.page_tag);

        customizeDialog.setNeutralButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons restore the floating icon that the icon's click handler
                        // hides.
                        FloatWindow.get("iconView").show();
                        try { ASMProbeHelp.getInstance().trackDialog(dialog, which, false); } catch (Throwable t) { }
                    }
                });
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FloatWindow.get("iconView").show();
                        // The alias is taken exactly as typed, empty included. The page is
                        // identified by the activity's canonical class name under "$url".
                        String alias = editTextTag.getText().toString();
                        Map<String, Object> json = new HashMap<>();
                        json.put("$url", ActivityLifeManager.getInstance().getActivity().getClass().getCanonicalName());
                        pageViewUpload(alias, json);
                        try { ASMProbeHelp.getInstance().trackDialog(dialog, which, false); } catch (Throwable t) { }
                    }
                });
        customizeDialog.show();

        // The keyboard is requested 300 ms after show(), so the dialog and its text field are on
        // screen first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editTextTag);
            }
        }, 300);
    }

    public void init(Context context) {
        // Keeps the application context so the icon and later launches do not hold on to whichever
        // context was passed in.
        mContext = context.getApplicationContext();
        ImageView iconView = new ImageView(mContext);
        iconView.setImageResource(R.drawable.ea_tag_icon);
        // Each size and position is a fraction of the screen dimension picked by the first
        // argument. Width and height use the same dimension and fraction, so the icon is square.
        FloatWindow.with(mContext)
                .setView(iconView)
                .setWidth(0, 0.2f)
                .setHeight(0, 0.2f)
                .setX(0, 0.8f)
                .setY(1, 0.3f)
                // move type 3 with left/right slide margins
                .setMoveType(3, 100, -100)
                .setMoveStyle(500, new BounceInterpolator())
                .setViewStateListener(mViewStateListener)
                .setPermissionListener(mPermissionListener)
                .setDesktopShow(false)
                .setTag("iconView")
                .build();

        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the icon while tagging is in progress; the dialog buttons show it again
                // under the same tag.
                FloatWindow.get("iconView").hide();
                List<Map<String, String>> mList = WindowsViewItemUtils.activityChild(ActivityLifeManager.getInstance().getActivity());
                Intent dialogIntent = new Intent(mContext, TagSettingActivity.class);
                String url = ActivityLifeManager.getInstance().getActivity().getClass().getCanonicalName();
                // h5 stays empty when the current activity has no child entries; otherwise it
                // takes the "url" of the first one.
                String h5 = "";
                if (mList != null && mList.size() > 0) {
                    h5 = mList.get(0).get("url");
                }
                Log.d(TAG, "url = " + url + "; eventName = " + h5);
                dialogIntent.putExtra("url", url);
                dialogIntent.putExtra("h5", h5);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(dialogIntent);
                // Tracking errors are swallowed so they never break the click.
                try { ASMProbeHelp.getInstance().trackViewOnClick(v, false); } catch (Throwable t) { }
            }
        });
    }

    public void release() {
        // Removes the window registered under "iconView"; later FloatWindow.get calls with that
        // tag depend on init running again.
        FloatWindow.destroy("iconView");
    }

    /**
     * Makes the field focusable, focuses it, then asks the input method to show the soft keyboard;
     * a null field is ignored.
     */
    public void showKeyboard(final EditText et) {
        if (et != null) {
            //设置可获得焦点
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            //请求获得焦点
            et.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
        }
    }

}
