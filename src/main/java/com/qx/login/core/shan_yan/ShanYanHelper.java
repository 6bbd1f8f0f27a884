/*
 * Wraps the one-key login SDK's manager singleton behind a lazily created helper, supplying the
 * application context and app id wherever the SDK needs them. Callers first initialise through
 * init or initShanYanHelper, which forward the SDK's init status to a ShanYanCallback. They can
 * then style the auth page with setAuthThemeConfig and call openLoginAuth. openLoginAuth reports
 * both the page opening and the final authorisation outcome through a single QxCommonListener. The
 * remaining methods each forward one call to the SDK manager, and the helper keeps no login state
 * of its own.
 */
package com.qx.login.core.shan_yan;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;
import com.qx.base.listener.QxCommonListener;
import com.qx.base.utils.LogUtils;
import com.qx.login.core.shan_yan.callback.ShanYanCallback;

import java.util.Map;

public class ShanYanHelper {

    private static ShanYanHelper mInstance;

    /**
     * Creates the instance on the first call and returns the stored one on later calls.
     */
    public static ShanYanHelper getInstance(){
        if (mInstance == null){
            mInstance = new ShanYanHelper();
        }
        return mInstance;
    }

    /**
     * App id handed to the SDK on each init call.
     */
    private static final String AppId = "YOUR_SHANYAN_APP_ID";

    /**
     * 闪验sdk实例化
     */
    public void initShanYanHelper(ShanYanCallback callback) {
        // Delegates straight to init, so both entry points behave identically.
        init(callback);
    }

    /**
     * 闪验的SDK初始化
     */
    public void init(final ShanYanCallback callback){
        OneKeyLoginManager.getInstance().init(BaseApplication.getContext(), AppId, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // A null callback is allowed, and the init code and result are then dropped.
                if (callback != null){
                    callback.initResult(code, result);
                }
            }
        });

    }

    /**
     * 预取号
     */
    public void preGetPhoneNumber() {
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
            }
        });
    }

    /**
     * 闪验授权页面
     */
    public void openLoginAuth(final QxCommonListener listener) {
        // The listener must be non-null, because both SDK callbacks call it without a check. One
        // call can deliver complete when the page opens and later one of success, fail or cancel
        // for the login itself.
        LogUtils.e(AppConfig.LOGIN_TAG, "闪验 openLoginAuth begin");
        OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
                    @Override
                    public void getOpenLoginAuthStatus(int code, String result) {
                        //唤起授权页结果回调
                        LogUtils.e(AppConfig.LOGIN_TAG,"打开闪验页面结果，code：" + code + "，result：" +  result);
                        // Only code 1000 counts as the page opening. In that case complete gets a
                        // fixed marker string, while any other code passes the SDK's raw result
                        // text to fail.
                        if(code != 1000){
                            listener.fail(result);
                        }else{
                            listener.complete("open_shanyan_page_success");
                        }
                    }
                }, new OneKeyLoginListener() {
                    @Override
                    public void getOneKeyLoginStatus(int code, String result) {
                        //授权结果回调，1011 表示用户取消，1000 时从结果中解析token，其余情况为失败
                        LogUtils.e(AppConfig.LOGIN_TAG, "闪验授权结果：" + code);
                        // 1011 goes to cancel with the numeric code; any other code except 1000
                        // goes to fail with the raw result text; 1000 passes the token to success.
                        if(code == 1011){
                            listener.cancel(code);
                        }else if(code != 1000){
                            listener.fail(result);
                        }else{
                            // If parsing throws, the stack trace is printed and the listener gets
                            // no outcome callback for this attempt.
                            try {
                                // The result is read as a JSON object, so {"token":"abc"} passes
                                // "abc" to success, and a result without a token key passes null.
                                Map map = new Gson().fromJson(result,Map.class);
                                listener.success(map.get("token"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }


    /**
     * 自定义配置授权页面
     * @param title 授权页标题
     * @param bindSid 绑定sid（为空时为登录）
     */
    public void setAuthThemeConfig(String title, String bindSid) {
        // Portrait and landscape configs are both built from the application context.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(BaseApplication.getContext(), title, bindSid), ConfigUtils.getCJSLandscapeUiConfig(BaseApplication.getContext()));
    }

    /**
     * 是否展示加载框
     */
    public void setLoadingVisibility(boolean b) {
        OneKeyLoginManager.getInstance().setLoadingVisibility(b);
    }
    /**
     * 结果返回监听 授权页点击事件，点击按钮，以及点击返回
     */
    public void setOnActionListener() {
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int action, int result, String msg) {
            }
        });
    }

    /**
     * 一键登录授权页面判断是否已开启授权页面
     */
    public boolean getPreIntStatus() {
        // Reads the flag straight from the SDK manager, since the helper caches nothing.
        return OneKeyLoginManager.getInstance().getPreIntStatus();
    }


    /**
     * 一键登录授权
     */
    public void startAuthentication() {
        OneKeyLoginManager.getInstance().startAuthentication(new AuthenticationExecuteListener() {
            @Override
            public void authenticationRespond(int code, String result) {
            }
        });
    }

    /**
     * 关闭授权页面
     */
    public void closeAuthPage(){
       // Closes the auth activity that openLoginAuth brought up, through the SDK manager.
       OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * 获取运营商类型
     */
    public String getOperatorType(){
        // Uses the application context, so no activity is needed to query the operator.
        return OneKeyLoginManager.getInstance().getOperatorType(BaseApplication.getContext());
    }

    /**
     * 设置Tag，表示是否勾选隐私条款
     */
    public void setCheckBoxValue(boolean isCheck){
        // Forwards the privacy-terms checkbox state to the SDK manager.
        OneKeyLoginManager.getInstance().setCheckBoxValue(isCheck);
    }

    /**
     * 设置sdk的debug模式
     */
    public void setDebugMode(boolean isDebug){
        // Toggles the SDK's own debug flag, which is separate from this helper's LogUtils output.
        OneKeyLoginManager.getInstance().setDebug(isDebug);
    }
}
