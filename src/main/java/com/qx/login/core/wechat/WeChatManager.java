/*
 * Wraps the WeChat open SDK behind one shared instance for login authorization, payment, content
 * sharing and launching mini programs. registerApp, or initWXHelper, must run first, because it
 * creates the api handle that every request goes through. Requests that expect a reply store a
 * WxRespListener. WeChat's answer arrives as an intent passed to handleIntent; the SDK then calls
 * onResp, which routes the answer by error code to success, cancel or fail. Authorization also
 * checks that the returned state matches the random value sent with the request.
 */
package com.qx.login.core.wechat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qx.base.BaseApplication;
import com.qx.login.core.bean.ShareMiniContent;
import com.qx.login.core.listener.WxRespListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

public class WeChatManager implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static WeChatManager mInstance;
    /**
     * Null until registerApp runs. share, openMini, shareMini and pay call it without a null
     * check.
     */
    private IWXAPI api = null;

    /**
     * Holds one pending listener at a time; each request that sets it replaces the previous one.
     */
    private WxRespListener mListener = null;


    public static WeChatManager getInstance() {
        if (mInstance == null) {
            mInstance = new WeChatManager();
        }

        return mInstance;
    }

    public void initWXHelper() {
        registerApp();
    }

    public void setWxListener(WxRespListener listener) {
        this.mListener = listener;
    }

    /**
     * Hands a WeChat result intent to the SDK, which calls onResp or onReq on this object. The
     * intent is ignored if registerApp has not run.
     */
    public void handleIntent(Intent intent) {
        if (this.api == null) {

        } else {
            this.api.handleIntent(intent, this);
        }

    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes not listed here reach no callback and leave the listener set.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Authorization replies carry a code that must be validated before success is
                // reported.
                if (resp instanceof SendAuth.Resp) {
                    feedBackAuthCode((SendAuth.Resp) resp);
                } else {
                    callbackSuccess(resp);
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callbackCancel(resp);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_SENT_FAILED:
            case BaseResp.ErrCode.ERR_COMM:
                callbackFail(resp);
                break;
        }

    }

    /**
     * Each of these callback helpers notifies at most once and then clears the listener, so a
     * later reply cannot reach it.
     */
    private void callbackCancel(BaseResp resp) {
        Log.i("wechat_test", "callbackCancel 1");
        if (this.mListener != null) {
            this.mListener.cancel(resp);
            this.mListener = null;
            Log.i("wechat_test", "callbackCancel 2");
        }

    }

    private void callbackFail(BaseResp resp) {
        if (this.mListener != null) {
            this.mListener.fail(resp);
            this.mListener = null;
        }

    }

    private void callbackSuccess(BaseResp resp) {
        if (this.mListener != null) {
            this.mListener.success(resp);
            this.mListener = null;
        }

    }

    private void feedBackAuthCode(SendAuth.Resp resp) {
        // The state must equal the random value from the latest sendAuthRequest; a mismatch is
        // reported as a failure. On success the listener receives the code string and is not
        // cleared.
        if (!this.auth_state.equals(resp.state)) {
            this.callbackFail(new QxWechatAuthResp(AUTH_STATE_NOT_MATCH, "wechat resp state error"));
        } else if (TextUtils.isEmpty(resp.code)) {
            this.callbackFail(new QxWechatAuthResp(AUTH_CODE_EMPTY, "wechat resp state error"));
        } else if (this.mListener != null) {
            this.mListener.success(resp.code);
        }

    }

    public void registerApp() {
        // Each call creates and registers a new handle, replacing any earlier one.
        this.api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), APP_ID, true);
        this.api.registerApp(APP_ID);
    }

    public boolean isWXAppInstalled() {
        if (this.api == null) {
            return false;
        } else {
            return this.api.isWXAppInstalled();
        }
    }
    public boolean openWXApp() {
        if (this.api == null) {
            return false;
        } else {
            return this.api.openWXApp();
        }
    }
    public boolean isWXAppSupportApi() {
        if (api == null) {
            return false;
        }
        // Returns true when the SDK-reported support level is below this fixed threshold.
        return api.getWXAppSupportAPI() < 570425345;
    }


    public void sendAuthRequest(WxRespListener listener) {
        // Does nothing without a handle. If WeChat is not installed, it shows a toast and stores
        // no listener.
        if (this.api == null) {
        } else if (!this.isWXAppInstalled()) {
            Toast.makeText(BaseApplication.getContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            // A fresh random state for each request lets feedBackAuthCode reject replies that
            // belong to another request.
            this.auth_state = UUID.randomUUID().toString();
            this.mListener = listener;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = AUTH_SCOPE;
            req.state = this.auth_state;
            this.api.sendReq(req);
        }

    }
    public void pay(PayReq req){
        // The app id is always overwritten with APP_ID before sending.
        req.appId = APP_ID;
        api.sendReq(req);
    }
    public void pay(PayReq req,WxRespListener listener){
        this.mListener = listener;
        pay(req);
    }
    //分享
    public boolean share(Bitmap bitmap, WXMediaMessage.IMediaObject mediaObject) {
        // Scene 1 is the SDK's timeline scene. The empty title and description are left unset.
        return this.share(1, "", "", bitmap, mediaObject);
    }
    public boolean share(String title, String description, Bitmap bitmap, WXMediaMessage.IMediaObject mediaObject) {
        return this.share(1, title, description, bitmap, mediaObject);
    }

    public boolean share(int scene, String title, String description, Bitmap bitmap, WXMediaMessage.IMediaObject mediaObject) {
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = mediaObject;
        if (bitmap != null) {
            message.setThumbImage(bitmap);
        }

        // An empty or null title or description leaves that message field at its default.
        if (!TextUtils.isEmpty(title)) {
            message.title = title;
        }

        if (!TextUtils.isEmpty(description)) {
            message.description = description;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene;
        req.transaction = UUID.randomUUID().toString();
        // Returns whether the SDK accepted the request for sending, not whether sharing finished;
        // the outcome arrives later through onResp.
        return this.api.sendReq(req);
    }
    //打开小程序
    public boolean openMini(String userName, String path) {
        // Type 0 is the SDK's release mini program type.
        return this.openMiniProgram(userName, path, 0);
    }

    public boolean openMini(String userName, String path, int miniprogramType) {
        return this.openMiniProgram(userName, path, miniprogramType);
    }

    private boolean openMiniProgram(String userName, String path, int miniprogramType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniprogramType;
        return this.api.sendReq(req);
    }
    public boolean shareMini(ShareMiniContent content) {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = content.webpageUrl;
        miniProgramObject.miniprogramType = content.miniprogramType;
        miniProgramObject.userName = content.userName;
        miniProgramObject.path = content.path;
        WXMediaMessage message = new WXMediaMessage(miniProgramObject);
        message.title = content.title;
        message.description = content.description;
        message.setThumbImage(content.thumbImage);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = UUID.randomUUID().toString();
        req.message = message;
        // Unlike share, the scene here is fixed and not chosen by the caller.
        req.scene =  SendMessageToWX.Req.WXSceneSession;
        return this.api.sendReq(req);//WXSceneSession,区别于WXSceneTimeline
    }
    //获取各种多媒体对象
    public WXTextObject getWXTextObject(String text) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        return textObject;
    }

    public WXVideoObject getWXVideoObject(String videoUrl) {
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = videoUrl;
        return videoObject;
    }

    public WXMusicObject getWXMusicObject(String musicUrl) {
        WXMusicObject musicObject = new WXMusicObject();
        musicObject.musicUrl = musicUrl;
        return musicObject;
    }

    public WXFileObject getWXFileObject(String filePath) {
        WXFileObject fileObject = new WXFileObject(filePath);
        return fileObject;
    }

    public WXWebpageObject getWXWebpageObject(String webpageUrl) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        return webpageObject;
    }


    private static final String AUTH_SCOPE = "snsapi_userinfo";
    /**
     * Both local failure codes hold 20001, so a listener cannot tell them apart by code.
     */
    private static final int AUTH_STATE_NOT_MATCH = 20001;
    private static final int AUTH_CODE_EMPTY = 20001;
    /**
     * Replaced with a random UUID by each sendAuthRequest that gets past the install check.
     */
    private String auth_state = "";


    @Override
    public void onReq(BaseReq req) {
    }

}
