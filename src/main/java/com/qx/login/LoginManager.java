/*
 * Runs the app's account flows, which are WeChat login and binding, SMS-code login and binding,
 * and one-tap phone login and binding, against the "relax" HTTP API group, and keeps the resulting
 * session and user profile in memory and in preferences. Each network method builds a parameter
 * map, posts it through LoaderManager and handles the single response on the main thread. A
 * session that still needs binding is routed to the next bind screen together with its session id.
 * A finished login goes through setLoginData and setLoginInfo, which then calls queryUserInfo to
 * fetch and cache the profile and post event 11. Callers learn the outcome through WxRespListener.
 * Successful binds also report registration against the install id that uploadActiveInfo stored
 * earlier, and logout clears both caches before posting event 5.
 */
package com.qx.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obtaren.ObtarenAgent;
import com.obtaren.easdk.ObtarenEaManager;
import com.google.gson.Gson;
import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;
import com.qx.base.constant.QxHttpUrl;
import com.qx.base.entity.ClipInfo;
import com.qx.base.entity.DeviceInfoBean;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.FreeZoneActivityStatus;
import com.qx.base.entity.HttpApi;
import com.qx.base.entity.InstallReportResultBean;
import com.qx.base.entity.LoginBindResult;
import com.qx.base.entity.LoginResult;
import com.qx.base.entity.SendSMSResult;
import com.qx.base.entity.UserInfoResult;
import com.qx.base.listener.QxCommonListener;
import com.qx.base.utils.AppInstallUtil;
import com.qx.base.utils.CacheUtil;
import com.qx.base.utils.DateUtils;
import com.qx.base.utils.DeviceInfoUtil;
import com.qx.base.utils.EventBusUtils;
import com.qx.base.utils.LogUtils;
import com.qx.base.utils.PackageUtil;
import com.qx.base.utils.PreferencesUtils;
import com.qx.cache.LoaderManager;
import com.qx.cache.cache.model.CacheMode;
import com.qx.cache.exception.ApiException;
import com.qx.cache.request.NetCallBack;
import com.qx.login.core.activity.LoginByWxActivity;
import com.qx.login.core.bean.LoginEvent;
import com.qx.login.core.constant.LoginPageType;
import com.qx.login.core.listener.WxRespListener;
import com.qx.login.core.shan_yan.ShanYanHelper;
import com.qx.login.core.shan_yan.callback.ShanYanCallback;
import com.qx.login.core.wechat.WeChatManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1.微信登录；
 * 2.微信绑定（手机号登录、闪验登录后会引导微信绑定）；
 * 3.手机号在线登录；
 * 4.手机号绑定；
 * 5.闪验手机号登录。
 */

public class LoginManager {
    /**
     * Lazily created sole instance, set once by getInstance and never cleared, so initHelper runs
     * at most once per process.
     */
    private static LoginManager instance;
    /**
     * Bundle key for the page type, a LoginPageType value such as SMS_BIND or WX_BIND, put into
     * the routing bundles built in wechatLogin, loginByPhone and loginByShanYan.
     */
    public static final String LOGIN_PAGE_TYPE = "LoginPageType";
    /**
     * Bundle key for the pending session id that a later bind request sends as sessionId. It is
     * set in every need-bind and bind-fail bundle built here.
     */
    public static final String LOGIN_BIND_SID = "loginBindSid";
    /**
     * Preferences key holding the Gson JSON of the last LoginData. setLoginInfo writes it,
     * getLoginInfo reads it when the field is null, and logout removes it.
     */
    private static final String LOGIN_CACHE_KEY = "wx_login_info";
    /**
     * Preferences key for the Gson JSON of the profile cached by setUserInfoInfo; it is read back
     * and removed the same way as LOGIN_CACHE_KEY.
     */
    private static final String USER_INFO_CACHE_KEY = "user_info_cache";
    /**
     * Preferences key for the install-report id. uploadActiveInfo stores the server's uniqueId
     * here, and uploadRegisterInfo later rewrites it with a "_used" suffix so the id is reported
     * at most once.
     */
    private static final String INSTALL_REPORT_ID_CACHE = "install_report_id";
    /**
     * Event name for every login tracking call in this class. The map sent with it carries
     * login_method, is_success and, on failure, fail_reason.
     */
    private static final String YIGUAN_LOGIN_EVENT = "login_in";
    /**
     * CacheUtil key; while its value is non-empty, queryUserInfo does not pass the WeChat ids to
     * setWeChatId again.
     */
    private static final String YIGUAN_WECHAT_ID = "yg_wechat_id";

    /**
     * Set to true just before the install report is posted. While it is true, later
     * uploadActiveInfo calls in this process skip the report, even if no id has been stored yet.
     */
    private boolean uploadActiveInfoStart = false;
    /**
     * In-memory login data. It is null until setLoginInfo runs in this process, and again after
     * logout; in those cases getLoginInfo falls back to the preferences copy.
     */
    private LoginResult.LoginData loginInfo = null;
    /**
     * In-memory profile from the last successful queryUserInfo. While it is null, getUserInfo
     * parses the preferences copy instead.
     */
    private UserInfoResult.Data userInfo = null;

    /**
     * Private, so getInstance is the only way to build the manager; building it also initialises
     * the WeChat and one-tap helpers.
     */
    private LoginManager() {
        initHelper();
    }

    /**
     * Synchronized, so two threads racing on the first call cannot both construct the manager and
     * initialise the helpers twice. The first caller's thread runs that initialisation.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The WeChat helper is used later by sendAuthRequest in wechatAuth, and the one-tap helper by
     * setAuthThemeConfig and openLoginAuth in wechatLogin; both are set up here from the
     * constructor.
     */
    private void initHelper() {
        WeChatManager.getInstance().initWXHelper();
        // The init result code is only logged and not stored, so nothing in this class checks it
        // before openLoginAuth is called.
        ShanYanHelper.getInstance().initShanYanHelper(new ShanYanCallback() {
            @Override
            public void initResult(int code, String result) {
                LogUtils.e(AppConfig.LOGIN_TAG, "闪验初始化结果：code=" + code + ",result=" + result);
            }
        });
    }

    /**
     * 微信授权，有绑定sid时走绑定接口，否则走登录接口
     */
    public void wechatAuth(String bindSid, WxRespListener listener) {
        // The WeChat response object is cast to String and passed on as the authorization code.
        // The choice between bind and login by bindSid is made only after WeChat answers.
        WeChatManager.getInstance().sendAuthRequest(new WxRespListener() {
            @Override
            public void success(Object obj) {
                // Example: wechatAuth("s1", l) sends the code to user.v1.bind.wx with sessionId
                // "s1". wechatAuth(null, l) or wechatAuth("", l) sends it to user.v1.login.app.wx
                // instead.
                if (!TextUtils.isEmpty(bindSid)) {
                    bindWechat((String) obj, bindSid, listener);//绑定
                } else {
                    wechatLogin((String) obj, listener);//登录
                }
            }

            // The cancel, fail and complete callbacks from WeChat are not forwarded. The caller's
            // listener is therefore called only after a login or bind request has run.
            @Override
            public void cancel(Object obj) {
                //取消

            }

            @Override
            public void fail(Object obj) {
                //失败

            }

            @Override
            public void complete(Object obj) {
            }
        });
    }

    /**
     * 第三方微信登录接口
     */
    public void wechatLogin(String code, WxRespListener listener) {
        // The referral data in the install clip info goes into the request. clipInfo is
        // dereferenced directly, so getClipInfo must return an object.
        ClipInfo clipInfo = AppInstallUtil.getClipInfo();
        Map<String, Object> params = new HashMap<>();
        // The fields from phoneOs to phoneBrand are repeated in wechatLogin, bindWechat,
        // bindByPhone, loginByPhone and loginByShanYan, so a change to this device payload has to
        // be made in each of them.
        params.put("phoneOs", "android");
        params.put("releaseVersion", PackageUtil.getVersionName());
        params.put("appId", "YOUR_WX_APP_ID");
        params.put("deviceNo", DeviceInfoUtil.getDeviceNo());
        // Example: a MANUFACTURER of "ABC" is sent as "abc". toLowerCase uses the default locale.
        params.put("phoneBrand", Build.MANUFACTURER.toLowerCase());//手机品牌
        params.put("code", code);//微信code
        params.put("userSourceType", 0);//用户来源类型
        // fromScene, refererId and userSource are put into the map even when they are null,
        // because HashMap accepts null values.
        params.put("fromScene", clipInfo.fromScene);//推广注册场景值
        params.put("refererId", clipInfo.refererId);//推荐人userId
        params.put("userSource", clipInfo.userSource);//用户来源
        // The tracking map is built before the request. Whichever callback runs adds is_success
        // and, on failure, fail_reason, then sends it under YIGUAN_LOGIN_EVENT.
        Map<String, Object> logParams = new HashMap<>();
        logParams.put("login_method", "微信登录");
        // HttpApi pairs a group name with a method name. Every login and bind request in this
        // class uses the "relax" group, while queryUserInfo uses "restrict".
        HttpApi httpApi = new HttpApi("relax", "user.v1.login.app.wx");
        // NO_CACHE means every call reaches the server. The response is parsed as LoginResult and
        // handed to callBack as an Observable, which this method subscribes to.
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, LoginResult.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                // Callbacks move to the Android main thread because they show Toasts, finish
                // activities and navigate. The unchecked cast lets a typed LoginResult observer
                // subscribe to the generic Observable<T>.
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<LoginResult>() {
                            // No Disposable is kept, so the request cannot be cancelled from this
                            // class; the same holds for every request below.
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {

                            }

                            @Override
                            public void onNext(@NonNull LoginResult loginResult) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用成功:" + loginResult);
                                // When result is null, the call is treated as failed: only a toast
                                // is shown, with no listener callback and no tracking event,
                                // although onComplete still calls listener.complete.
                                if (loginResult != null && loginResult.getResult() != null) {
                                    LoginResult.LoginData data = loginResult.getData();
                                    // A missing data block is handled the same way: a toast and a
                                    // return, so the listener sees only complete.
                                    if (data == null) {
                                        //数据异常
                                        Toast.makeText(BaseApplication.currentActivity(), "微信登录失败[response data error]", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // isNeedBind means the session must be finished by a phone
                                    // bind before it counts. Nothing is saved and no success is
                                    // reported here; the success callback comes later from
                                    // bindByShanYan with the same listener.
                                    if (data.isNeedBind()) {
                                        //关闭页面
                                        Activity ac = BaseApplication.findActivity(LoginByWxActivity.class);
                                        // findActivity returns null when no LoginByWxActivity is
                                        // open, hence the check before finish.
                                        if (ac != null) {
                                            ac.finish();
                                        }

                                        //调用闪验SDK
                                        ShanYanHelper.getInstance().setAuthThemeConfig("本机号码一键绑定", data.getSessionId());
                                        // There are three outcomes. A token leads to
                                        // bindByShanYan, a cancel only shows a toast, and any
                                        // one-tap failure falls back to the SMS bind page.
                                        ShanYanHelper.getInstance().openLoginAuth(new QxCommonListener() {
                                            @Override
                                            public void success(Object obj) {
                                                //获取闪验token
                                                String shanYanToken = (String) obj;
                                                // The token is used once, as the "token" field of
                                                // user.v1.bind.mobile.
                                                LogUtils.d(AppConfig.LOGIN_TAG, "闪验结果：" + shanYanToken);
                                                //调用绑定接口
                                                bindByShanYan(shanYanToken, data.getSessionId(), listener);
                                            }

                                            @Override
                                            public void cancel(Object obj) {
                                                // On cancel the caller's listener is not told
                                                // anything.
                                                Toast.makeText(BaseApplication.currentActivity(), "手机号一键绑定已取消", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void fail(Object obj) {
                                                //跳转手机号登录页
                                                Bundle bundle = new Bundle();
                                                // The SMS page opens in SMS_BIND mode with the
                                                // pending session id under LOGIN_BIND_SID.
                                                // loginByPhone uses the same key in the other
                                                // direction, with WX_BIND.
                                                bundle.putString(LOGIN_PAGE_TYPE, LoginPageType.SMS_BIND);
                                                bundle.putString(LOGIN_BIND_SID, data.getSessionId());//提交绑定sid
                                                ARouter.getInstance().build("/login/loginBySms").with(bundle).navigation();
                                            }
                                        });
                                        // Returning here skips saving and tracking. onComplete
                                        // still calls listener.complete for this request while the
                                        // bind is still in progress.
                                        return;
                                    }
                                    //缓存用户信息至请求框架
                                    LoaderManager.getInstance().setLoginData(data);
                                    //调用登录成功保存方法
                                    setLoginInfo(data);
                                    //通知登录成功
                                    Toast.makeText(BaseApplication.currentActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                                    //登录打点
                                    logParams.put("is_success", true);
                                    // The login event is tracked only on full success; the
                                    // need-bind branch sends no event.
                                    ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    if (listener != null) {
                                        // The one-tap routes, bindByShanYan and loginByShanYan,
                                        // pass "phone_login_success" here instead of
                                        // "login_success".
                                        listener.success("login_success");
                                    }
                                } else {
                                    //请求结果异常
                                    Toast.makeText(BaseApplication.currentActivity(), "微信登录失败[response error]", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用失败：" + e.getMessage());
                                // Any error reaching this handler must be an ApiException, or the
                                // cast throws ClassCastException. getCode supplies the server
                                // error key that the switch matches.
                                ApiException apiException = (ApiException) e;
                                String errorCode = apiException.getCode();
                                String errorMsg = apiException.getMessage();
                                // Only the default branch calls listener.fail. The bind-conflict
                                // and blacklist branches end the flow with navigation or a toast
                                // and make no listener call.
                                switch (errorCode) {
                                    //账号绑定异常：跳转绑定失败页
                                    case "user.wx_bound_by_others":
                                    // Both codes open the bind-failure page in the React Native
                                    // container with type "wx" and an empty fans_name, because an
                                    // error response carries no account data.
                                    case "account_error":
                                        Bundle bundle = new Bundle();
                                        bundle.putString("routeName", "UserBindFail");
                                        bundle.putString("type", "wx");
                                        bundle.putString("fans_name", "");
                                        ARouter.getInstance().build("/main/reactNativePage").with(bundle).navigation();
                                        break;
                                    //黑名单用户
                                    case "black_list_user":
                                        //提示用户信息
                                        Toast.makeText(BaseApplication.currentActivity(),
                                                errorMsg + " 如有疑问，请到【星河优享】公众号咨询客服", Toast.LENGTH_SHORT).show();
                                        break;
                                    //其他异常直接提示
                                    default:
                                        // A fixed failure text is shown when the server sent no
                                        // message, for example an ApiException whose message is
                                        // empty.
                                        Toast.makeText(BaseApplication.currentActivity(),
                                                TextUtils.isEmpty(errorMsg) ? "微信登录失败" : errorMsg, Toast.LENGTH_SHORT).show();
                                        if (listener != null) {
                                            listener.fail(e.getMessage());
                                        }
                                        break;
                                }
                                //登录打点
                                logParams.put("is_success", false);
                                // Example: code "black_list_user" with message "M" is tracked as
                                // fail_reason "black_list_user-M".
                                logParams.put("fail_reason", errorCode + "-" + errorMsg);
                                ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                            }

                            @Override
                            public void onComplete() {
                                // Under the RxJava contract, onComplete does not follow onError.
                                // complete therefore reaches the listener only after a response
                                // that did not error, including the toast-only and need-bind
                                // branches.
                                if (listener != null) {
                                    listener.complete(null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 去微信登录页面
     */
    public void goWxLoginUI(Context mContext) {
        // A null context is ignored without any navigation.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, LoginByWxActivity.class);
        // NEW_TASK lets the page start from a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 去微信登录页面
     */
    public void goWxLoginUI(Context mContext, Bundle bundle) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, LoginByWxActivity.class);
        // The bundle must not be null, since getBoolean is called on it. When bindByShanYan is
        // true, CLEAR_TOP brings an existing LoginByWxActivity in the task to the front and closes
        // the activities above it. Otherwise NEW_TASK is used, as in the one-argument form.
        if (bundle.getBoolean("bindByShanYan", false)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // All extras, including LOGIN_PAGE_TYPE and LOGIN_BIND_SID, are copied into the intent for
        // the page to read.
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 微信绑定接口
     */
    public void bindWechat(String loginSid, String loginBindSid, WxRespListener listener) {
        // Uses the same payload as wechatLogin plus the pending sessionId. loginSid is the WeChat
        // authorization code from wechatAuth and is sent as "code".
        ClipInfo clipInfo = AppInstallUtil.getClipInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("phoneOs", "android");
        params.put("releaseVersion", PackageUtil.getVersionName());
        params.put("appId", "YOUR_WX_APP_ID");
        params.put("deviceNo", DeviceInfoUtil.getDeviceNo());
        params.put("phoneBrand", Build.MANUFACTURER.toLowerCase());//手机品牌
        params.put("code", loginSid);//微信code
        params.put("userSourceType", 0);//用户来源类型
        params.put("fromScene", clipInfo.fromScene);//推广注册场景值
        params.put("refererId", clipInfo.refererId);//推荐人userId
        params.put("userSource", clipInfo.userSource);//用户来源
        // The pending session id passed in as loginBindSid; this request attaches the WeChat
        // account to that session.
        params.put("sessionId", loginBindSid);
        Map<String, Object> logParams = new HashMap<>();
        logParams.put("login_method", "微信登录");
        HttpApi httpApi = new HttpApi("relax", "user.v1.bind.wx");
        // user.v1.bind.wx is parsed as LoginBindResult. Its data is accepted by setLoginData and
        // setLoginInfo, so a successful bind yields a full login.
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, LoginBindResult.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<LoginBindResult>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {

                            }

                            @Override
                            public void onNext(@NonNull LoginBindResult bindResult) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用成功:" + bindResult);
                                // Null result and null data are handled as in wechatLogin: a toast
                                // only, and complete still fires.
                                if (bindResult != null && bindResult.result != null) {
                                    LoginBindResult.LoginBindData data = bindResult.data;
                                    if (data == null) {
                                        //数据异常
                                        Toast.makeText(BaseApplication.currentActivity(), "微信绑定失败[response data error]", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // bindFail means the server refused the bind. The failure page
                                    // receives fans_name, mobile and the session id from the
                                    // response, and nothing is saved.
                                    if (data.bindFail) {
                                        //用户绑定错误
                                        Bundle bundle = new Bundle();
                                        bundle.putString("routeName", "UserBindFail");
                                        bundle.putString("type", "wx");
                                        bundle.putString("fans_name", data.getFansName());
                                        bundle.putString("mobile", data.getMobile());
                                        bundle.putString(LOGIN_BIND_SID, data.getSessionId());
                                        ARouter.getInstance().build("/main/reactNativePage").with(bundle).navigation();
                                        //登录打点
                                        logParams.put("is_success", false);
                                        // A fixed reason string is used because this branch has no
                                        // server error code. listener.fail is not called here;
                                        // only complete arrives, from onComplete.
                                        logParams.put("fail_reason", "bindFail-绑定失败");
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    } else {
                                        //缓存用户信息至请求框架
                                        LoaderManager.getInstance().setLoginData(data);
                                        //调用登录成功保存方法
                                        setLoginInfo(data);
                                        //通知登录成功
                                        Toast.makeText(BaseApplication.currentActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                                        // The login data is saved before the listener hears
                                        // success, and saving starts queryUserInfo. Listener code
                                        // that reads getLoginInfo or isLogin already sees the new
                                        // session.
                                        if (listener != null) {
                                            listener.success("login_success");
                                        }
                                        //注册信息上报
                                        uploadRegisterInfo();
                                        //登录打点
                                        logParams.put("is_success", true);
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    }
                                } else {
                                    //请求结果异常
                                    Toast.makeText(BaseApplication.currentActivity(), "微信绑定失败[response error]", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用失败：" + e.getMessage());
                                // As in wechatLogin, the error must be an ApiException for this
                                // cast to succeed.
                                ApiException apiException = (ApiException) e;
                                String errorMsg = apiException.getMessage();
                                //提示用户信息
                                Toast.makeText(BaseApplication.currentActivity(),
                                        TextUtils.isEmpty(errorMsg) ? "微信绑定失败" : errorMsg, Toast.LENGTH_SHORT).show();
                                //登录打点
                                logParams.put("is_success", false);
                                logParams.put("fail_reason", apiException.getCode() + "-" + errorMsg);
                                ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                // Unlike wechatLogin, every error reaches listener.fail here, with
                                // the raw exception message.
                                if (listener != null) {
                                    listener.fail(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {
                                if (listener != null) {
                                    listener.complete(null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 手机号闪验绑定接口
     */
    public void bindByShanYan(String shanToken, String loginBindSid, WxRespListener listener) {
        // The payload is minimal: only the OS, the pending session id and the one-tap token, with
        // none of the device or referral fields sent by the other bind calls.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneOs", "android");
        params.put("sessionId", loginBindSid);
        params.put("token", shanToken);//闪验token
        Map<String, Object> logParams = new HashMap<>();
        logParams.put("login_method", "手机一键登录");
        // The session id from wechatLogin's need-bind branch ends up here once the one-tap page
        // returns a token.
        HttpApi httpApi = new HttpApi("relax", "user.v1.bind.mobile");
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, LoginBindResult.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<LoginBindResult>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {

                            }

                            @Override
                            public void onNext(@NonNull LoginBindResult bindResult) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "手机号绑定接口调用成功:" + bindResult);
                                if (bindResult != null && bindResult.result != null) {
                                    LoginBindResult.LoginBindData data = bindResult.data;
                                    if (data == null) {
                                        //数据异常
                                        Toast.makeText(BaseApplication.currentActivity(), "手机号绑定失败[response data error]", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // bindFail is routed as in bindWechat, but with type "phone".
                                    if (data.bindFail) {
                                        //用户绑定错误
                                        Bundle bundle = new Bundle();
                                        bundle.putString("routeName", "UserBindFail");
                                        bundle.putString("type", "phone");
                                        bundle.putString("fans_name", data.getFansName());
                                        bundle.putString("mobile", data.getMobile());
                                        bundle.putString(LOGIN_BIND_SID, data.getSessionId());
                                        ARouter.getInstance().build("/main/reactNativePage").with(bundle).navigation();
                                        //登录打点
                                        logParams.put("is_success", false);
                                        logParams.put("fail_reason", "bindFail-绑定失败");
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    } else {
                                        //缓存用户信息至请求框架
                                        LoaderManager.getInstance().setLoginData(data);
                                        //调用登录成功保存方法
                                        setLoginInfo(data);
                                        //通知登录成功
                                        Toast.makeText(BaseApplication.currentActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                                        if (listener != null) {
                                            // This success string differs from the "login_success"
                                            // used by the WeChat and SMS routes.
                                            listener.success("phone_login_success");
                                        }
                                        //注册信息上报
                                        uploadRegisterInfo();
                                        //登录打点
                                        logParams.put("is_success", true);
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    }
                                } else {
                                    //请求结果异常
                                    Toast.makeText(BaseApplication.currentActivity(), "手机号绑定失败[response error]", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用失败：" + e.getMessage());
                                ApiException apiException = (ApiException) e;
                                String errorCode = apiException.getCode();
                                String errorMsg = apiException.getMessage();
                                // Unlike in wechatLogin, every branch here falls through to
                                // listener.fail below.
                                switch (errorCode) {
                                    //黑名单用户
                                    case "black_list_user":
                                        //提示用户信息
                                        Toast.makeText(BaseApplication.currentActivity(),
                                                errorMsg + " 如有疑问，请到【星河优享】公众号咨询客服", Toast.LENGTH_SHORT).show();
                                        break;
                                    // The failure page opens with only type "phone", without
                                    // fans_name, mobile or session id, because the error response
                                    // carries none of them.
                                    case "account_error":
                                        //用户绑定错误
                                        Bundle bundle = new Bundle();
                                        bundle.putString("routeName", "UserBindFail");
                                        bundle.putString("type", "phone");
                                        ARouter.getInstance().build("/main/reactNativePage").with(bundle).navigation();
                                        break;
                                    default:
                                        //其他异常直接提示
                                        Toast.makeText(BaseApplication.currentActivity(),
                                                TextUtils.isEmpty(errorMsg) ? "微信登录失败" : errorMsg, Toast.LENGTH_SHORT).show();
                                        break;
                                }
                                // Called after the toast or navigation in every case, with
                                // e.getMessage(), which is the same text as errorMsg.
                                if (listener != null) {
                                    listener.fail(e.getMessage());
                                }
                                //登录打点
                                logParams.put("is_success", false);
                                logParams.put("fail_reason", errorCode + "-" + errorMsg);
                                ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                            }

                            @Override
                            public void onComplete() {
                                if (listener != null) {
                                    listener.complete(null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 短信验证码发送
     */
    public void getSmsCode(String mobile, String type, WxRespListener listener) {
        // Only the mobile number is sent, and no format check is done on it here.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        HttpApi smsLoginCodeApi = new HttpApi("relax", "user.v2.login.sms.login.s");//登录发送验证码
        HttpApi smsBindCodeApi = new HttpApi("relax", "user.v2.login.sms.s");//绑定发送验证码
        // A null or empty type selects the login-code endpoint; any other value, for example
        // "bind", selects the bind-code endpoint. The type value itself is not sent.
        HttpApi httpApi = TextUtils.isEmpty(type) ? smsLoginCodeApi : smsBindCodeApi;
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, SendSMSResult.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<SendSMSResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull SendSMSResult bindResult) {
                        LogUtils.e(AppConfig.LOGIN_TAG, "验证码接口调用成功");
                        // listener is called here without a null check, so callers must pass a
                        // non-null listener.
                        if (bindResult != null && bindResult.result != null) {
                            listener.success("success");
                        } else {
                            //请求结果异常
                            Toast.makeText(BaseApplication.currentActivity(), "手机号绑定失败[response error]", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用失败：" + e.getMessage());
                        ApiException apiException = (ApiException) e;
                        String errorCode = apiException.getCode();
                        String errorMsg = apiException.getMessage();
                        // too_often_error gets a fixed daily-limit message instead of the server
                        // text. Every error, including this one, then reaches listener.fail.
                        if ("too_often_error".equals(errorCode)) {
                            Toast.makeText(BaseApplication.currentActivity(), "今日获取验证码次数超限，请明日再试！", Toast.LENGTH_SHORT).show();
                        } else {
                            //其他异常直接提示
                            Toast.makeText(BaseApplication.currentActivity(),
                                    TextUtils.isEmpty(errorMsg) ? "验证码获取失败" : errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        if (listener != null) {
                            listener.fail(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.complete(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 手机号验证码绑定接口
     */
    public void bindByPhone(String mobile, String code, String loginBindSid, WxRespListener wxRespListener) {
        // Sends the same device and referral fields as the WeChat calls, plus the SMS code, the
        // number under both "mobile" and "phone", usage "app_register" and the pending sessionId.
        ClipInfo clipInfo = AppInstallUtil.getClipInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("phoneOs", "android");
        params.put("releaseVersion", PackageUtil.getVersionName());
        params.put("appId", "YOUR_WX_APP_ID");
        params.put("deviceNo", DeviceInfoUtil.getDeviceNo());
        params.put("phoneBrand", Build.MANUFACTURER.toLowerCase());//手机品牌
        params.put("code", code);//短信验证码
        params.put("mobile", mobile);// 手机号
        params.put("phone", mobile);// 手机号
        params.put("userSourceType", 0);//用户来源类型
        params.put("usage", "app_register");
        params.put("fromScene", clipInfo.fromScene);//推广注册场景值
        params.put("refererId", clipInfo.refererId);//推荐人userId
        params.put("userSource", clipInfo.userSource);//用户来源
        params.put("sessionId", loginBindSid);
        Map<String, Object> logParams = new HashMap<>();
        logParams.put("login_method", "手机短信登录");
        // user.v1.bind.code uses the same success and bindFail handling as the other two bind
        // calls.
        HttpApi httpApi = new HttpApi("relax", "user.v1.bind.code");
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, LoginBindResult.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<LoginBindResult>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {

                            }

                            @Override
                            public void onNext(@NonNull LoginBindResult bindResult) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用成功:" + bindResult);
                                if (bindResult != null && bindResult.result != null) {
                                    LoginBindResult.LoginBindData data = bindResult.data;
                                    if (data == null) {
                                        //数据异常
                                        Toast.makeText(BaseApplication.currentActivity(), "微信登录失败[response data error]", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // bindFail is routed with type "phone", carrying the
                                    // response's fans_name, mobile and session id.
                                    if (data.bindFail) {
                                        //用户绑定错误
                                        Bundle bundle = new Bundle();
                                        bundle.putString("routeName", "UserBindFail");
                                        bundle.putString("type", "phone");
                                        bundle.putString("fans_name", data.getFansName());
                                        bundle.putString("mobile", data.getMobile());
                                        bundle.putString(LOGIN_BIND_SID, data.getSessionId());
                                        ARouter.getInstance().build("/main/reactNativePage").with(bundle).navigation();
                                        //登录打点
                                        logParams.put("is_success", false);
                                        logParams.put("fail_reason", "bindFail-绑定失败");
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    } else {
                                        //缓存用户信息至请求框架
                                        LoaderManager.getInstance().setLoginData(data);
                                        //通知绑定成功
                                        Toast.makeText(BaseApplication.currentActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                                        //调用登录成功保存方法
                                        setLoginInfo(data);
                                        // The toast here comes before setLoginInfo, unlike in
                                        // bindWechat. In both methods the data is saved before the
                                        // listener's success call.
                                        if (wxRespListener != null) {
                                            wxRespListener.success("login_success");
                                        }
                                        //登录打点
                                        logParams.put("is_success", true);
                                        // uploadRegisterInfo runs after the tracking call here,
                                        // and it sends a report only if an unused install id is
                                        // stored.
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                        //注册信息上报
                                        uploadRegisterInfo();
                                    }
                                } else {
                                    //请求结果异常
                                    Toast.makeText(BaseApplication.currentActivity(), "微信登录失败[response error]", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用失败：" + e.getMessage());
                                ApiException apiException = (ApiException) e;
                                // Every error shows a toast, reaches wxRespListener.fail with the
                                // raw message and is tracked; there is no handling per error code.
                                String errorMsg = apiException.getMessage();
                                //提示信息
                                Toast.makeText(BaseApplication.currentActivity(), TextUtils.isEmpty(errorMsg) ? "登录失败" : errorMsg, Toast.LENGTH_SHORT).show();
                                //失败回调
                                if (wxRespListener != null) {
                                    wxRespListener.fail(e.getMessage());
                                }
                                //登录打点
                                logParams.put("is_success", false);
                                logParams.put("fail_reason", apiException.getCode() + "-" + errorMsg);
                                ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                            }

                            @Override
                            public void onComplete() {
                                if (wxRespListener != null) {
                                    wxRespListener.complete(null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 手机号在线登录接口
     */
    public void loginByPhone(String mobile, String code, WxRespListener wxRespListener) {
        // The payload is the same as bindByPhone without sessionId, and it is posted to
        // user.v2.login.app.code.s.
        ClipInfo clipInfo = AppInstallUtil.getClipInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("phoneOs", "android");
        params.put("releaseVersion", PackageUtil.getVersionName());
        params.put("appId", "YOUR_WX_APP_ID");
        params.put("deviceNo", DeviceInfoUtil.getDeviceNo());
        params.put("phoneBrand", Build.MANUFACTURER.toLowerCase());//手机品牌
        params.put("code", code);//短信验证码
        params.put("mobile", mobile);// 手机号
        params.put("phone", mobile);// 手机号
        params.put("userSourceType", 0);//用户来源类型
        params.put("usage", "app_register");
        params.put("fromScene", clipInfo.fromScene);//推广注册场景值
        params.put("refererId", clipInfo.refererId);//推荐人userId
        params.put("userSource", clipInfo.userSource);//用户来源
        Map<String, Object> logParams = new HashMap<>();
        logParams.put("login_method", "手机短信登录");
        HttpApi httpApi = new HttpApi("relax", "user.v2.login.app.code.s");
        // Parsed as LoginBindResult but read below as LoginResult.LoginData. The assignment shows
        // that LoginBindData is a LoginData, which is where isNeedBind comes from.
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, LoginBindResult.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<LoginBindResult>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {

                            }

                            @Override
                            public void onNext(@NonNull LoginBindResult ret) {
                                if (ret != null && ret.result != null) {
                                    LoginResult.LoginData data = ret.data;
                                    if (data == null) {
                                        //数据异常
                                        Toast.makeText(BaseApplication.currentActivity(), "微信登录失败[response data error]", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // A phone login that still needs a WeChat link saves nothing
                                    // and sends no success or tracking event. The WeChat login
                                    // page opens in WX_BIND mode with the pending session id, and
                                    // the listener still gets complete.
                                    if (data.isNeedBind()) {
                                        //用户绑定错误-未绑定微信
                                        Bundle bundle = new Bundle();
                                        bundle.putString(LOGIN_PAGE_TYPE, LoginPageType.WX_BIND);
                                        bundle.putString(LOGIN_BIND_SID, data.getSessionId());
                                        // The current activity serves as the context; goWxLoginUI
                                        // returns without navigating if it is null.
                                        goWxLoginUI(BaseApplication.currentActivity(), bundle);
                                    } else {
                                        //缓存用户信息至请求框架
                                        LoaderManager.getInstance().setLoginData(data);
                                        //通知登录成功
                                        Toast.makeText(BaseApplication.currentActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                                        //调用登录成功保存方法
                                        setLoginInfo(data);
                                        if (wxRespListener != null) {
                                            wxRespListener.success("login_success");
                                        }
                                        //登录打点
                                        logParams.put("is_success", true);
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    }
                                } else {
                                    //请求结果异常
                                    Toast.makeText(BaseApplication.currentActivity(), "微信登录失败[response error]", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用失败：" + e.getMessage());
                                //登录失败：错误提示展示
                                ApiException apiException = (ApiException) e;
                                String errorMsg = apiException.getMessage();
                                //提示信息
                                Toast.makeText(BaseApplication.currentActivity(), TextUtils.isEmpty(errorMsg) ? "登录失败" : errorMsg, Toast.LENGTH_SHORT).show();
                                //失败回调
                                if (wxRespListener != null) {
                                    // This handler passes errorMsg rather than e.getMessage();
                                    // both come from the same exception.
                                    wxRespListener.fail(errorMsg);
                                }
                                //登录打点
                                logParams.put("is_success", false);
                                logParams.put("fail_reason", apiException.getCode() + "-" + errorMsg);
                                ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                            }

                            @Override
                            public void onComplete() {
                                if (wxRespListener != null) {
                                    wxRespListener.complete(null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 手机号闪验登录接口
     */
    public void loginByShanYan(String shanToken, WxRespListener wxRespListener) {
        // Sends the device and referral fields plus the one-tap token; unlike bindByShanYan, no
        // session id is sent.
        Map<String, Object> params = new HashMap<>();
        ClipInfo clipInfo = AppInstallUtil.getClipInfo();
        params.put("phoneOs", "android");
        params.put("releaseVersion", PackageUtil.getVersionName());
        params.put("appId", "YOUR_WX_APP_ID");
        params.put("deviceNo", DeviceInfoUtil.getDeviceNo());
        params.put("phoneBrand", Build.MANUFACTURER.toLowerCase());//手机品牌
        params.put("userSourceType", 0);//用户来源类型
        params.put("fromScene", clipInfo.fromScene);//推广注册场景值
        params.put("refererId", clipInfo.refererId);//推荐人userId
        params.put("userSource", clipInfo.userSource);//用户来源
        params.put("token", shanToken);//闪验token
        Map<String, Object> logParams = new HashMap<>();
        logParams.put("login_method", "手机一键登录");

        HttpApi httpApi = new HttpApi("relax", "user.v1.login.app.mobile");
        // user.v1.login.app.mobile uses the same need-bind and success handling as loginByPhone.
        LoaderManager.getInstance().postJson(null, httpApi, params, CacheMode.NO_CACHE, LoginBindResult.class, new NetCallBack() {
            @Override
            public <T> void callBack(Observable<T> observable) {
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Observer<? super T>) new Observer<LoginBindResult>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable disposable) {

                            }

                            @Override
                            public void onNext(@NonNull LoginBindResult bindResult) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "手机号绑定接口调用成功:" + bindResult);
                                if (bindResult != null && bindResult.result != null) {
                                    LoginResult.LoginData data = bindResult.data;
                                    if (data == null) {
                                        //数据异常
                                        Toast.makeText(BaseApplication.currentActivity(), "手机号绑定失败[response data error]", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Handled like the need-bind case in loginByPhone, plus
                                    // bindByShanYan=true, so goWxLoginUI uses CLEAR_TOP instead of
                                    // NEW_TASK.
                                    if (data.isNeedBind()) {
                                        //用户绑定错误-未绑定微信
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("bindByShanYan", true);
                                        bundle.putString(LOGIN_PAGE_TYPE, LoginPageType.WX_BIND);
                                        bundle.putString(LOGIN_BIND_SID, data.getSessionId());
                                        goWxLoginUI(BaseApplication.currentActivity(), bundle);
                                    } else {
                                        //缓存用户信息至请求框架
                                        LoaderManager.getInstance().setLoginData(data);
                                        //调用登录成功保存方法
                                        setLoginInfo(data);
                                        //通知登录成功
                                        Toast.makeText(BaseApplication.currentActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                                        if (wxRespListener != null) {
                                            wxRespListener.success("phone_login_success");
                                        }
                                        //登录打点
                                        logParams.put("is_success", true);
                                        ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                                    }
                                } else {
                                    //请求结果异常
                                    Toast.makeText(BaseApplication.currentActivity(), "手机号绑定失败[response error]", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.e(AppConfig.LOGIN_TAG, "登录接口调用失败：" + e.getMessage());
                                ApiException apiException = (ApiException) e;
                                String errorCode = apiException.getCode();
                                String errorMsg = apiException.getMessage();
                                // The same three-way switch as in bindByShanYan, and every branch
                                // reaches wxRespListener.fail below.
                                switch (errorCode) {
                                    //黑名单用户
                                    case "black_list_user":
                                        //提示用户信息
                                        Toast.makeText(BaseApplication.currentActivity(),
                                                errorMsg + " 如有疑问，请到【星河优享】公众号咨询客服", Toast.LENGTH_SHORT).show();
                                        break;
                                    case "account_error":
                                        //用户绑定错误
                                        Bundle bundle = new Bundle();
                                        bundle.putString("routeName", "UserBindFail");
                                        bundle.putString("type", "phone");
                                        ARouter.getInstance().build("/main/reactNativePage").with(bundle).navigation();
                                        break;
                                    default:
                                        //其他异常直接提示
                                        Toast.makeText(BaseApplication.currentActivity(),
                                                TextUtils.isEmpty(errorMsg) ? "登录失败" : errorMsg, Toast.LENGTH_SHORT).show();
                                        break;
                                }
                                if (wxRespListener != null) {
                                    wxRespListener.fail(e.getMessage());
                                }
                                //登录打点
                                logParams.put("is_success", false);
                                logParams.put("fail_reason", errorCode + "-" + errorMsg);
                                ObtarenAgent.track(BaseApplication.getContext(), YIGUAN_LOGIN_EVENT, logParams);
                            }

                            @Override
                            public void onComplete() {
                                if (wxRespListener != null) {
                                    wxRespListener.complete(null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 获取登录对象
     */
    public LoginResult.LoginData getLoginInfo() {
        // Checks memory first, then preferences. A parsed copy is not stored back in loginInfo, so
        // after a restart each call parses the JSON again and returns a new object until
        // setLoginInfo runs.
        if (loginInfo != null) {
            return loginInfo;
        } else {
            String json = PreferencesUtils.getString(BaseApplication.getContext(), LOGIN_CACHE_KEY, "");
            // With no stored JSON, after logout or before any login, the result is null;
            // getMainUserId, getUserId and getSessionId turn that null into "".
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new Gson().fromJson(json, LoginResult.LoginData.class);
        }
    }

    /**
     * 设置登录对象
     */
    public void setLoginInfo(LoginResult.LoginData loginInfo) {
        // The field and preferences are updated before queryUserInfo, so its isLogin check sees
        // this session. Data with an empty session id is stored, but the profile fetch is skipped.
        this.loginInfo = loginInfo;
        PreferencesUtils.put(BaseApplication.getContext(), LOGIN_CACHE_KEY, new Gson().toJson(loginInfo));
        //登录成功后查询用户信息
        queryUserInfo();
    }

    /**
     * 获取用户信息对象，在调用【ma.v1.user.information.get】接口成功后缓存
     */
    public UserInfoResult.Data getUserInfo() {
        // Same pattern as getLoginInfo: the field first, then a fresh parse of the preferences
        // JSON, and the parsed copy is not kept.
        if (userInfo != null) {
            return userInfo;
        } else {
            String json = PreferencesUtils.getString(BaseApplication.getContext(), USER_INFO_CACHE_KEY, "");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new Gson().fromJson(json, UserInfoResult.Data.class);
        }
    }

    /**
     * 获取免单专区活动状态
     */
    public FreeZoneActivityStatus getFreeZoneActivityStatus() {
        // Returns null both when no profile is cached and when the cached profile has no free-zone
        // status.
        UserInfoResult.Data userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        }
        return userInfo.allRebateActivityStatusInfo;
    }

    /**
     * 获取用户MainUserId
     */
    public String getMainUserId() {
        LoginResult.LoginData userInfo = getLoginInfo();
        // Returns "" rather than null when no login data exists.
        return userInfo == null ? "" : userInfo.getMainUserId();
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        LoginResult.LoginData userInfo = getLoginInfo();
        return userInfo == null ? "" : userInfo.getUserId();
    }

    /**
     * 获取SessionId
     */
    public String getSessionId() {
        LoginResult.LoginData userInfo = getLoginInfo();
        // The session id comes from the cached login data, and "" means no login data exists.
        return userInfo == null ? "" : userInfo.getSessionId();
    }

    /**
     * 获取是否登录
     */
    public boolean isLogin() {
        // Logged in means stored login data with a non-empty session id. Example: data saved with
        // sessionId "" makes this return false.
        LoginResult.LoginData userInfo = getLoginInfo();
        if (userInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(userInfo.getSessionId());
    }

    /**
     * 调用【ma.v1.user.information.get】接口成功后缓存
     */
    public void setUserInfoInfo(UserInfoResult.Data userInfo) {
        // Called from queryUserInfo on each successful fetch, replacing the previous profile in
        // memory and in preferences.
        this.userInfo = userInfo;
        PreferencesUtils.put(BaseApplication.getContext(), USER_INFO_CACHE_KEY, new Gson().toJson(userInfo));
    }

    /**
     * 退出登录
     */
    public void logout() {
        // The login and the user's info are cleared, so getUserInfo and isVip report no user.
        this.loginInfo = null;
        this.userInfo = null;
        // LoaderManager's copies, set by setLoginData after each login, are cleared together with
        // this class's own state.
        LoaderManager.getInstance().setSignData(null);
        LoaderManager.getInstance().setLoginData(null);
        //清空数据缓存
        PreferencesUtils.remove(BaseApplication.getContext(), LOGIN_CACHE_KEY);
        // Both preference entries are removed before the event below, so a subscriber that calls
        // isLogin or getUserInfo gets false or null.
        PreferencesUtils.remove(BaseApplication.getContext(), USER_INFO_CACHE_KEY);
        // Subscribers receive event code 5 with LoginEvent(false) after the preference entry is
        // removed.
        EventBusUtils.post(new EventMessage<>(5, new LoginEvent(false)));
    }

    /**
     * 用户上次VIP状态
     */
    public boolean isVip() {
        // Reads the cached profile, so the result is the VIP status from the last successful
        // queryUserInfo, not a live check. It returns false when there is no profile or no
        // vipInfoVO.
        UserInfoResult.Data userInfo = getUserInfo();
        if (userInfo == null) {
            return false;
        }
        UserInfoResult.VipInfo vipInfo = userInfo.vipInfoVO;
        if (vipInfo == null) {
            return false;
        }
        return vipInfo.isVip;
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfo() {
        // Returns without a request when there is no session, for example after setLoginInfo with
        // an empty session id.
        if (!isLogin()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        HttpApi api = new HttpApi("restrict", "ma.v1.user.information.get");
        // Posts an empty parameter map; nothing identifying the user is added in this method.
        LoaderManager.getInstance().postJson(null, api, params, CacheMode.NO_CACHE, UserInfoResult.class, new NetCallBack() {

            @Override
            public <T> void callBack(Observable<T> observable) {
                // onError and onComplete are empty, so a failed fetch leaves the previously cached
                // profile in place and posts no event.
                observable.observeOn(AndroidSchedulers.mainThread()).subscribe((Observer<? super T>) new Observer<UserInfoResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfoResult result) {
                        // A response without a result or without data is ignored in the same way,
                        // with no event posted.
                        if (result == null || result.result == null) {
                            return;
                        }
                        UserInfoResult.Data resultData = result.data;
                        if (resultData == null) {
                            return;
                        }
                        // The profile is saved before event 11 is posted below, so subscribers
                        // that read getUserInfo or isVip see the fresh data.
                        setUserInfoInfo(resultData);

                        //添加微信ID至易观配置
                        if (TextUtils.isEmpty(CacheUtil.getString(YIGUAN_WECHAT_ID, ""))) {
                            // Runs only while the YIGUAN_WECHAT_ID entry is empty. The union, app
                            // and open ids are then handed to setWeChatId, and the marker written
                            // next stops later fetches from repeating this step while CacheUtil
                            // returns it as non-empty.
                            UserInfoResult.UserInfo userBasicInformation = result.data.userBasicInformation;
                            if (userBasicInformation != null) {
                                ObtarenEaManager.setWeChatId(userBasicInformation.unionId, userBasicInformation.appId, userBasicInformation.openId);
                                CacheUtil.putString(YIGUAN_WECHAT_ID, "yg_setWechatId", DateUtils.addDay(7));
                            }
                        }
                        //发送事件通知
                        EventBusUtils.post(new EventMessage<>(11));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Reports this install once. It runs only when no install id is stored and no report has
     * started in this process. Device info and device ids are flattened into one list of key/value
     * beans and sent with the install params. The uniqueId in the reply is stored under
     * INSTALL_REPORT_ID_CACHE for uploadRegisterInfo.
     */
    public void uploadActiveInfo() {
        Log.i(AppConfig.OAID_TAG, "uploadActiveInfo begin：" + uploadActiveInfoStart);
        String oldActiveId = PreferencesUtils.getString(BaseApplication.currentActivity(), INSTALL_REPORT_ID_CACHE, "");
        //判断是否已经提交激活信息
        if (TextUtils.isEmpty(oldActiveId) && !uploadActiveInfoStart) {
            // Set before the request, so a second call during the round trip sends no duplicate.
            // It stays true afterwards, even if no id ends up stored.
            uploadActiveInfoStart = true;

            Map<String, String> deviceInfos = DeviceInfoUtil.getDeviceInfo();
            Map<String, String> deviceIds = DeviceInfoUtil.getDeviceIds();
            List<DeviceInfoBean> deviceInfoList = new ArrayList<>();
            // Entries from getDeviceInfo come first, then those from getDeviceIds. A key present
            // in both maps appears twice in the list, since nothing here merges them.
            for (Map.Entry<String, String> entry : deviceInfos.entrySet()) {
                deviceInfoList.add(new DeviceInfoBean(entry.getKey(), entry.getValue()));
            }
            for (Map.Entry<String, String> entry : deviceIds.entrySet()) {
                deviceInfoList.add(new DeviceInfoBean(entry.getKey(), entry.getValue()));
            }

            // The map returned by getInstallParams is extended in place with type, appId and
            // deviceInfoList.
            Map<String, Object> contentParams = AppInstallUtil.getInstallParams();
            contentParams.put("type", 1);
            contentParams.put("appId", "10000");
            contentParams.put("deviceInfoList", deviceInfoList);

            HttpApi api = new HttpApi(QxHttpUrl.RELAX, QxHttpUrl.URL_PROMOTE_API_CALL);
            Log.i(AppConfig.OAID_TAG, "request:" + BaseApplication.OAID);
            LoaderManager.getInstance().postJson(null, api, contentParams, CacheMode.NO_CACHE, InstallReportResultBean.class, new NetCallBack() {
                @Override
                public <T> void callBack(Observable<T> observable) {
                    // There is no observeOn here, so onNext runs on whichever thread the request
                    // observable emits on; it only writes preferences.
                    observable.subscribe((Observer<? super T>) new Observer<InstallReportResultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(InstallReportResultBean installReportResultBean) {
                            // A missing or empty uniqueId stores nothing. Because the start flag
                            // stays set, another report is tried only in a later process.
                            if (installReportResultBean.data == null || TextUtils.isEmpty(installReportResultBean.data.uniqueId)) {
                            }else {
                                PreferencesUtils.put(BaseApplication.currentActivity(), INSTALL_REPORT_ID_CACHE, installReportResultBean.data.uniqueId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is only logged. The start flag stays set, so this process
                            // does not retry the report.
                            Log.i("PQY----e", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            });
        }
    }

    /**
     * Sends the register report at most once per stored install id. It is called after each
     * successful bind in this class, and it does nothing when uploadActiveInfo has not stored an
     * id yet.
     */
    public void uploadRegisterInfo() {

        Log.i(AppConfig.OAID_TAG, "register begin:" + BaseApplication.OAID);
        String activeId = PreferencesUtils.getString(BaseApplication.currentActivity(), INSTALL_REPORT_ID_CACHE, "");
        // Example: a stored "abc" is sent as activeId, and after a reply the entry becomes
        // "abc_used", which this check then rejects. Any stored id containing "used" anywhere is
        // skipped the same way.
        if (!TextUtils.isEmpty(activeId) && !activeId.contains("used")){
            Map<String, Object> contentParams = AppInstallUtil.getInstallParams();
            contentParams.put("activeId", activeId);
            Log.i(AppConfig.OAID_TAG,"register request:" + activeId);
            HttpApi api = new HttpApi(QxHttpUrl.RELAX, QxHttpUrl.URL_PROMOTE_REGISTER);
            // The reply is read as a plain String and not inspected, so any onNext counts as
            // success.
            LoaderManager.getInstance().postJson(null, api, contentParams, CacheMode.NO_CACHE, String.class, new NetCallBack() {
                @Override
                public <T> void callBack(Observable<T> observable) {
                    // As in uploadActiveInfo, there is no observeOn, and the callbacks only touch
                    // preferences.
                    observable.subscribe((Observer<? super T>) new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String result) {
                            // onError is empty, so a failed report leaves the id unmarked, and the
                            // next successful bind sends it again.
                            PreferencesUtils.put(BaseApplication.currentActivity(), INSTALL_REPORT_ID_CACHE, activeId + "_used");
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            });

        }
    }

}
