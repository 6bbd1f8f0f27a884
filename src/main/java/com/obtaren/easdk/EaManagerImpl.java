/*
 * Singleton entry point behind the SDK's public API. init must run first: it stores the
 * application context, sets up the local database, starts ObtarenAgent through tryInitUba, and
 * then posts the remaining setup (config, activity tracking, the dialog, trigger and banner
 * managers, and login) to ThreadUtils. Several API calls check the init flag, return early when it
 * is false, and post their work to ThreadUtils. EventAgent, the listener this class hands out,
 * passes agent events on to the three managers. When the user ID changes, it clears their lists
 * and downloads them again.
 */
package com.obtaren.easdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.multidex.MultiDex;

import com.obtaren.ObtarenAgent;
import com.obtaren.ObtarenConfig;
import com.obtaren.EncryptEnum;
import com.obtaren.ObserverListener;
import com.obtaren.easdk.banner.BannerManager;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.dialog.DialogManager;
import com.obtaren.easdk.event.TriggerEventManager;
import com.obtaren.easdk.event.UploadEventManager;
import com.obtaren.easdk.event.UploadPushManager;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.ThreadUtils;
import com.obtaren.easdk.view.collect.ActivityLifeManager;
import com.obtaren.easdk.view.tag.PageTagManager;
import com.obtaren.process.AgentProcess;
import com.obtaren.utils.ANSLog;

import java.util.HashMap;
import java.util.List;

/**
 * 管理类，客户通过该类提供的API，完成所有功能
 */
public class   EaManagerImpl {
    private static final String TAG = "EaManagerImpl";
    /**
     * 管理者实例
     */
    private static EaManagerImpl sInstance;
    /**
     * 是否已初始化
     */
    private boolean mIsInit = false;

    /**
     * 页面浏览次数
     */
    private int pageViewCount = 0;

    /**
     * 触发事件管理
     */
    private TriggerEventManager mTriggerEventManager;

    /**
     * Created once in the constructor. It is shared by init, downloadEvent, release and
     * EventAgent, and init's posted task calls its init.
     */
    private DialogManager mDialogManager;

    private BannerManager bannerManager;

    /**
     * Builds the three managers eagerly, so these fields are non-null even before init; their own
     * init methods run later in init's posted task.
     */
    private EaManagerImpl(){
        mTriggerEventManager = new TriggerEventManager();
        mDialogManager = new DialogManager();
        bannerManager = new BannerManager();
    }

    /**
     * Gate for API calls: logs and returns false until init has set mIsInit, and again after
     * release clears it.
     */
    private synchronized boolean checkStatus(){
        if(!mIsInit){
            LogUtils.e(TAG, "service is not init,please call interface init");
            return false;
        }
        return true;
    }

    /**
     * 静态方法提供外部接口共调用
     * @return 返回管理类实例
     */
    public static EaManagerImpl getInstance(){
        // Double-checked creation: the outer null test skips the lock once the instance exists,
        // and the inner test stops two threads that both saw null from each building an instance.
        if (sInstance == null){
            synchronized (EaManagerImpl.class){
                if (sInstance == null){
                    sInstance = new EaManagerImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化uba SDK
     * @param context 应用上下文
     * @param config 配置信息
     * @return 是否完成
     */
    private boolean tryInitUba(Context context, ObtarenEaConfig config){

        try {
            // If the agent class is missing, Class.forName throws ClassNotFoundException, which
            // the outer catch handles, so init still continues.
            Class logClass = Class.forName("com.obtaren.ObtarenAgent");
            if (logClass == null){
                LogUtils.e(TAG, "uba sdk is not exists");
                return true;
            }
            int showLog = 0;

            // Maps the SDK log level to the agent's debug mode: DEBUG gives 1, VERBOSE, INFO, WARN
            // and ERROR give 2, and NONE stays 0.
            switch (config.getLogLevelType()){
                case DEBUG:
                    showLog = 1;
                    break;
                case VERBOSE:
                case INFO:
                case WARN:
                case ERROR:
                    showLog = 2;
                    break;
                case NONE:
                default:
                   break;

            }
            try {
                // The debug mode is set only when ANSLog.isShowLog is false. If reading that flag
                // throws, the catch sets the mode anyway.
                if(!ANSLog.isShowLog){
                    ObtarenAgent.setDebugMode(context, showLog);
                }
            }catch (Throwable t){
                LogUtils.e(TAG, "init uba setDebugMode", t);
                ObtarenAgent.setDebugMode(context, showLog);
            }


            ObtarenConfig agentConfig = AgentProcess.getInstance().getConfig();

            boolean isInit;
            try{
                // If isInited throws, a non-empty app key in the agent's config is taken to mean
                // the agent was already initialized.
                isInit = AgentProcess.getInstance().isInited();
            }catch (Throwable t){
                LogUtils.e(TAG, "init uba check init", t);
                isInit = !TextUtils.isEmpty(agentConfig.getAppKey());
            }

            String uploadUrl = config.getUploadURL();

            // Only a first start needs an upload URL: without one, tryInitUba returns false and
            // init is aborted. When the agent is already initialized, an empty URL is accepted and
            // the setUploadURL call below is skipped.
            if(!isInit){
                if (TextUtils.isEmpty(uploadUrl)) {
                    LogUtils.e(TAG, "uploadUrl can not be empty!");
                    return false;
                }else{
                    // The agent receives the app key in lowercase, for example "AbC1" becomes
                    // "abc1"; the channel and AES encryption are fixed.
                    agentConfig.setAppKey(config.getAppKey().toLowerCase());
                    agentConfig.setChannel("obtaren");
                    agentConfig.setEncryptType(EncryptEnum.AES);
                    ObtarenAgent.init(context, agentConfig);
                }
            }

            if(!TextUtils.isEmpty(uploadUrl)){
                ObtarenAgent.setUploadURL(context, uploadUrl);
            }
            // Connects the agent's event and profile callbacks to the listener supplied by
            // ObtarenEaManager.
            ObtarenAgent.setObserverListener(context, ObtarenEaManager.getObserverListener());
        }catch (Throwable t){
            LogUtils.e(TAG, "init uba", t);
        }
        // Any other failure is logged and still counts as success; false comes only from the
        // missing-URL case above.
        return true;
    }

    public void getBanner(final List<String> locationIds, final ObtarenEaBannerListener listener) {
        // A null or empty ID list, or a null listener, is rejected before the init check.
        if(locationIds == null || locationIds.size() == 0 || listener == null){
            LogUtils.e(TAG, "locationIds == null || listener == null");
            return;
        }

        //判断当前初始化是否正常
        if(!checkStatus()){
            return;
        }
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    bannerManager.getBanner(locationIds, listener);
                }catch (Exception e){
                    LogUtils.e(TAG, "downloadBannerList:", e);
                }
            }
        });
    }

    public ObserverListener getObserverListener(){
        LogUtils.i(TAG, "getObserverListener");
        // Returns a new EventAgent on every call; each one acts on this instance's managers.
        return new EventAgent();
    }

    /**
     * 初始化sdk
     */
    public void init(Context context, final ObtarenEaConfig config){
        LogUtils.i(TAG, "init:Pid = " + android.os.Process.myPid() + "; Tid = " + android.os.Process.myTid());
        // An empty app key returns before the init flag is touched, so a later call with a valid
        // key can still initialize.
        if(TextUtils.isEmpty(config.getAppKey())){
            LogUtils.e(TAG, "appkey is empty");
            return;
        }
        // LogUtils receives the enum ordinal (NONE 0, VERBOSE 1, ERROR 5), not the LogLevel value
        // field. This is set before the already-initialized check, so a repeated init call still
        // changes the level.
        LogUtils.logLevel = config.getLogLevelType().ordinal();

        if(mIsInit){
            LogUtils.e(TAG, "service is inited already!");
            return;
        }
        // Set before the work that follows, so a second call returns early; it is cleared again
        // if tryInitUba returns false and the posted setup never runs.
        mIsInit = true;
        // The context is stored before the database and the agent start, so helpers such as
        // BaseManager.getPostData can find it.
        ContextManager.setContext(context.getApplicationContext());
        MultiDex.install(context.getApplicationContext());

        DaoManager.getInstance().init(context.getApplicationContext());

        // Only a missing upload URL on first start reaches this branch. The flag is cleared so
        // init can be tried again, but the context and database set up above stay in place.
        if(!tryInitUba(context, config)){
            mIsInit = false;
            return;
        }
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The rest of the setup is posted to ThreadUtils rather than run inline. The
                // config is stored before the managers' init calls.
                ConfigManager.getsInstance().setObtarenEaConfig(config);
                ActivityLifeManager lifeManager = ActivityLifeManager.getInstance();
                lifeManager.init(new ActivityLifeAgent());
                mDialogManager.init();
                mTriggerEventManager.init();
                bannerManager.init();
                LoginManager loginManager = new LoginManager();
                // On login success, cached tracking events are flushed and banners are downloaded
                // with true. Only a first login also downloads the dialog and trigger-event lists
                // and downloads banners a second time with false.
                loginManager.init(config.getAppKey(), new LoginManager.LoginListener() {
                    @Override
                    public void failed() {
                        LogUtils.d(TAG, "Login failed");
                    }

                    @Override
                    public void success(boolean isFirstLogin) {
                        LogUtils.d(TAG, "Login success");
                        UploadEventManager.getInstance().flushTrackCache();
                        bannerManager.downloadBannerList(true);
                        if(isFirstLogin){
                            //第一次需要 强制同步一次
                            downloadEvent(true);
                            bannerManager.downloadBannerList(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts one task that downloads the dialog list and then the trigger-event list.
     */
    private void downloadEvent(boolean force){
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "start upload event message");
                mDialogManager.downloadDialogList();
                mTriggerEventManager.downloadEventList();
            }
        });
    }

    /**
     * 加载广告
     * @param config
     * @param frameLayout
     */
    public void loadBanner(final ObtarenBannerConfig config, final FrameLayout frameLayout) {
        if(config == null || frameLayout == null){
            LogUtils.e(TAG, "config == null || layout == null");
            return;
        }
        //判断当前初始化是否正常
        if(!checkStatus()){
            return;
        }
        LogUtils.i(TAG, "loadBanner locationID = " + config.getLocationID());
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the banner manager are logged here instead of leaving the
                    // posted task.
                    bannerManager.loadBanner(config, frameLayout);
                }catch (Exception e){
                    LogUtils.e(TAG, "downloadBannerList:", e);
                }
            }
        });
    }


    /**
     * 发送push Token
     * @param type 厂商类型
     * @param token token
     */
    public void pushToken(final ObtarenEaConfig.pushTokenType type, final String token){
        // Only a null token is rejected; an empty string is passed through to the upload.
        if(token == null){
            LogUtils.e(TAG, "pushToken: token = null");
            return;
        }
        //判断当前初始化是否正常
        if(!checkStatus()){
            return;
        }
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                String pushKey = "";

                // Maps the vendor enum to the key sent with the token, for example
                // TOKEN_TYPE_XIAOMI to "xiaomi". All ten values have a branch, so only a null type
                // keeps the initial value.
                if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_HUAWEI){
                    pushKey = "huawei";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_XIAOMI){
                    pushKey = "xiaomi";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_OPPO){
                    pushKey = "oppo";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_VIVO){
                    pushKey = "vivo";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_MEIZU){
                    pushKey = "meizu";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_JPUSH){
                    pushKey = "jpush";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_GETUI){
                    pushKey = "getui";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_BAIDU){
                    pushKey = "baidu";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_ALIYUN){
                    pushKey = "aliyun";
                }else if(type == ObtarenEaConfig.pushTokenType.TOKEN_TYPE_XINGE){
                    pushKey = "xinge";
                }

                LogUtils.i(TAG, "pushkey = " + pushKey + "; pushToken: token = " + token);
                UploadPushManager uploadPushManager = new UploadPushManager();
                uploadPushManager.uploadPush(pushKey, token);
            }
        });
    }

    /**
     * 释放资源
     */
    public void release(){
        LogUtils.i(TAG, "release");

        //判断当前初始化是否正常
        if(!checkStatus()){
            return;
        }

        // After this, checkStatus fails again, so guarded API calls return early, and a later init
        // call is no longer rejected as a repeat.
        mIsInit = false;
        mDialogManager.release();
        ThreadUtils.getInstance().release();
        UploadEventManager.getInstance().release();
    }

    /**
     * 动态设置是否显示弹框
     * @param visible，true表示显示
     */
    public  void setDialogVisible(boolean visible){
        // Returns silently before init has stored a context; otherwise the visibility is set
        // without the init check.
        if (ContextManager.getContext() == null){
            return;
        }
        DialogManager.setDialogVisible(visible);
    }

    /**
     * 将登录微信得到的unionid、openid和appid传给服务端
     * @param unionId 微信用户的唯一标识
     * @param appId 申请开发者得到的
     * @param openId 唯一标志
     */
    public void setWeChatId(final String unionId, final String appId, final String openId){
        // unionId may be empty; only appId and openId are required.
        if (TextUtils.isEmpty(appId)){
            LogUtils.e(TAG, "setWeChatId: appId is empty");
            return;
        }
        if (TextUtils.isEmpty(openId)){
            LogUtils.e(TAG, "setWeChatId: openId is empty");
            return;
        }
        //判断当前初始化是否正常
        if(!checkStatus()){
            return;
        }
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                UploadPushManager uploadPushManager = new UploadPushManager();
                uploadPushManager.uploadWeChatId(unionId, appId, openId);
            }
        });
    }

    /**
     * 记录推送相关信息
     * @param msg 参数
     */
    public void track(final ObtarenEaConfig.PushEventType type, final HashMap<String, Object> msg){
        // Unlike the other guarded calls, track does not reject calls made before init. The init
        // check runs inside the posted task and chooses between caching the event and tracking it
        // now. Cached events are flushed by the login listener in init.
        if(msg == null){
            LogUtils.e(TAG, "pushTrack: msg = null");
            return;
        }
        LogUtils.i(TAG, "pushTrack: msg = " + msg.toString());
        ThreadUtils.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // PUSH_CLICK and a null type both give the click event; only PUSH_RECEIVE gives
                // the delivery event.
                String event = "$ea_push_click";
                if(type == ObtarenEaConfig.PushEventType.PUSH_CLICK){
                    event = "$ea_push_click";
                }else if(type == ObtarenEaConfig.PushEventType.PUSH_RECEIVE){
                    event = "$ea_push_delivery";
                }

                if(!checkStatus()) {
                    UploadEventManager.getInstance().trackCache(event, msg);
                }else{
                    UploadEventManager.getInstance().track(event, msg);
                }
            }
        });
    }

    /**
     * 设置埋点状态
     * @param state
     */
    public void uploadPageTagState(boolean state){
        // true starts page tagging with the stored context and does nothing before one exists;
        // false releases page tagging whether or not a context exists.
        if(state){
            Context context = ContextManager.getContext();
            if(context == null){
                return;
            }
            PageTagManager.getInstance().init(context);
        }else{
            PageTagManager.getInstance().release();
        }
    }

    /**
     * Counts activities that have started but not yet stopped; the counter never drops below 0,
     * even when a stop arrives without a matching start.
     */
    public class ActivityLifeAgent implements ActivityLifeManager.ActivityStateListener{

        @Override
        public void activityStart(Activity activity) {
            pageViewCount++;
        }

        @Override
        public void activityStop(Activity activity) {
            if(pageViewCount > 0){
                pageViewCount--;
            }
        }
    }
    /**
     * 事件监听
     */
    public class EventAgent implements ObserverListener{

        @Override
        public void onEventMessage(final String event) {
            LogUtils.i(TAG, "event = " + event);
            ThreadUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Each event goes to the dialog, trigger and banner managers, in that order,
                    // within one posted task.
                    mDialogManager.notifyEvent(event);
                    mTriggerEventManager.notifyEvent(event);
                    bannerManager.notifyEvent(event);
                }
            });
        }

        @Override
        public void onUserProfile(final String key, final String value) {
            LogUtils.i(TAG, "key = " + key + "; value = " + value);
            ThreadUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Only "xwho" and "calibration_time" are acted on; other profile keys are only
                    // logged.
                    if(key.equals("xwho")){
                        Context context = ContextManager.getContext();
                        if(context == null){
                            return;
                        }
                        String lastUserID = PreferencesUtils.getString(context, "xwho", "");
                        // User state is 0 when no ID was stored before and 1 otherwise. It is set
                        // before the comparison, so it is also written when the ID is unchanged.
                        if(lastUserID.isEmpty()){
                            DaoManager.getInstance().setUserState(0);
                        }else{
                            DaoManager.getInstance().setUserState(1);
                        }
                        //前后userID不一致，需要请求服务端接口，获取对应的配置信息
                        if(!value.equals(lastUserID)){
                            mTriggerEventManager.clearEventList();
                            mDialogManager.clearDialogList();
                            PreferencesUtils.putString(context, "xwho", value);
                            downloadEvent(false);
                            bannerManager.downloadBannerList(false);
                            //每次重新登录时应该 更新push 的关系
                            if(!TextUtils.isEmpty(lastUserID)){
                                UploadPushManager uploadPushManager = new UploadPushManager();
                                uploadPushManager.pushAlias(lastUserID, value);
                            }
                        }
                    }else if(key.equals("calibration_time")){
                        // The value must be a decimal long string such as "12345"; anything else
                        // throws NumberFormatException out of this task.
                        UploadEventManager.getInstance().setCalibrationTime(Long.valueOf(value));
                    }
                }
            });

        }
    }

}
