/*
 * Exposes WeChat sharing, mini-program launch, payment and login entry points to JavaScript under
 * the name RCTWeChat, handing each request to the WeChatManager singleton. Share calls pass
 * through three wechatShare overloads. The first optionally loads a thumbnail. The second turns
 * the type and content keys into a media object, loading the bitmap itself for images. The third
 * reads title and description and reports WeChatManager.share's boolean through the callback.
 * openMini and pay store their Promise in currentPromise, which success, cancel and fail later
 * settle from the SDK response; the constructor registers this module as WeChatManager's response
 * listener.
 */
package com.qx.qmflh.module.wechat;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qx.base.listener.BitmapTransferListener;
import com.qx.base.log.QxLogHelper;
import com.qx.login.LoginManager;
import com.qx.login.core.bean.ShareMiniContent;
import com.qx.login.core.listener.WxRespListener;
import com.qx.login.core.wechat.WeChatManager;
import com.qx.app.utils.BitmapUtils;
import com.qx.app.utils.ReactMapUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WeChatModule extends ReactContextBaseJavaModule implements WxRespListener {
  private static final String NOT_REGISTERED = "registerApp required.";
  private static final String INVOKE_FAILED = "WeChat API invoke returns false.";
  /**
   * Sent through a share callback instead of a boolean when the type key is absent or names no
   * supported media type, so JavaScript callers must accept either a string or a boolean.
   */
  private static final String INVALID_ARGUMENT = "invalid argument.";
  /**
   * Kept only for openLoginPage, which hands it to LoginManager.
   */
  private ReactApplicationContext context=null;
  public WeChatModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context=reactContext;
    WeChatManager.getInstance().setWxListener(this);
  }
  /**
   * Promise of the latest openMini or pay call; a newer call replaces it, and success, cancel and
   * fail settle whichever promise it holds at that moment, since nothing here clears it after
   * settling.
   */
  private Promise currentPromise=null;

  @Override
  public String getName() {
    return "RCTWeChat";
  }

  @ReactMethod
  public void isWXAppInstalled(Callback callback) {
    // The WeChatManager answer becomes the callback's single argument.
    callback.invoke(WeChatManager.getInstance().isWXAppInstalled());
  }

  @ReactMethod
  public void openWXApp(Callback callback) {
    callback.invoke(WeChatManager.getInstance().openWXApp());
  }

  /**
   * Scene codes 0, 1 and 2 for session, timeline and favorite are passed unchanged through the
   * wechatShare chain to WeChatManager.share.
   */
  @ReactMethod
  public void shareToSession(ReadableMap data, Callback callback) {
    wechatShare(0, data, callback);
  }

  @ReactMethod
  public void shareToTimeline(ReadableMap data, Callback callback) {
    wechatShare(1, data, callback);
  }

  @ReactMethod
  public void shareToFavorite(ReadableMap data, Callback callback) {
    wechatShare(2, data, callback);
  }

  /**
   * When thumbImage does not parse to a URI the share proceeds with no thumbnail; otherwise the
   * thumbnail is loaded with a 100x100 resize and the share continues inside the load callback, so
   * the callback may fire asynchronously. A failed thumbnail load reports false instead of sharing
   * without a thumbnail.
   */
  private void wechatShare(final int scene, final ReadableMap data, final Callback callback) {
    if (BitmapUtils.parseUri(ReactMapUtils.getString(data, "thumbImage")) == null) {
      this.wechatShare(scene, data, null, callback);
      return;
    } else {
      BitmapUtils.loadBitmapFromString(ReactMapUtils.getString(data, "thumbImage"), new ResizeOptions(100, 100), new BitmapTransferListener() {
        @Override
        public void success(Bitmap bitmap) {
          wechatShare(scene, data, bitmap ,callback);
        }

        @Override
        public void fail() {
          callback.invoke(false);
        }
      });
    }
  }

  private void wechatShare(final int scene, final ReadableMap data, final Bitmap thumbImage, final Callback callback) {
    // The type key is required; content is the media source for every type.
    if (!data.hasKey("type")) {
      callback.invoke(INVALID_ARGUMENT);
      return;
    }

    final String type = ReactMapUtils.getString(data, "type");
    final String mediaUrl = ReactMapUtils.getString(data, "content");
    WXMediaMessage.IMediaObject mediaObject = null;
    // An image needs its full bitmap before a WXImageObject can be built, so the share finishes
    // inside the loader callback and this method returns early; unlike the thumbnail load, no
    // resize options are passed.
    if (type.equals("image")) {
      BitmapUtils.loadBitmapFromString(mediaUrl, null, new BitmapTransferListener() {
        @Override
        public void success(Bitmap bitmap) {
          wechatShare(scene, data, thumbImage, new WXImageObject(bitmap), callback);
        }

        // An image load failure reports false, as a failed thumbnail load does.
        @Override
        public void fail() {
          callback.invoke(false);
        }
      });

      return;
    }

    switch (type) {
      case "text":
        mediaObject = WeChatManager.getInstance().getWXTextObject(mediaUrl);
        break;
      case "music":
        mediaObject = WeChatManager.getInstance().getWXMusicObject(mediaUrl);
        break;
      case "video":
        mediaObject = WeChatManager.getInstance().getWXVideoObject(mediaUrl);
        break;
      case "web":
        mediaObject = WeChatManager.getInstance().getWXWebpageObject(mediaUrl);
        break;
      case "file":
        mediaObject = WeChatManager.getInstance().getWXFileObject(mediaUrl);
        break;

      default: break;
    }

    // Reached for an unknown type, or when a WeChatManager factory helper returns null; both
    // report INVALID_ARGUMENT.
    if (mediaObject == null) {
      callback.invoke(INVALID_ARGUMENT);
    } else {
      wechatShare(scene, data, thumbImage, mediaObject, callback);
    }
  }

  /**
   * Final share step: title and description come from the same map, and thumbImage may be null
   * when no thumbnail was requested.
   */
  private void wechatShare(final int scene, final ReadableMap data, Bitmap thumbImage, final WXMediaMessage.IMediaObject mediaObject, final Callback callback) {
    String title = ReactMapUtils.getString(data, "title");
    String description = ReactMapUtils.getString(data, "description");
    boolean result = WeChatManager.getInstance().share(scene, title, description, thumbImage, mediaObject);
    callback.invoke(result);
  }

  @ReactMethod
  public void shareMini(ReadableMap data, final Callback callback) {
    // miniprogramType is set only when the key is present, otherwise the field keeps
    // ShareMiniContent's own default.
    final ShareMiniContent shareMiniContent =new ShareMiniContent();
    shareMiniContent.webpageUrl = ReactMapUtils.getString(data, "webpageUrl");
    if (data.hasKey("miniprogramType")){
      shareMiniContent.miniprogramType = ReactMapUtils.getInt(data, "miniprogramType");
    }
    shareMiniContent.userName = ReactMapUtils.getString(data, "userName");
    shareMiniContent.path =  ReactMapUtils.getString(data, "path");
    shareMiniContent.title =  ReactMapUtils.getString(data, "title");
    shareMiniContent.description =  ReactMapUtils.getString(data, "description");
    // The thumbnail is mandatory here: it is loaded with a 500x400 resize, and any load failure
    // reports false without sharing.
    BitmapUtils.loadBitmapFromString(ReactMapUtils.getString(data, "thumbImage"), new ResizeOptions(500, 400), new BitmapTransferListener() {
      @Override
      public void success(Bitmap bitmap) {
        shareMiniContent.thumbImage = bitmap;
        callback.invoke(WeChatManager.getInstance().shareMini(shareMiniContent));
      }

      @Override
      public void fail() {
        callback.invoke(false);
      }
    });
  }
  @ReactMethod
  public void openMini(ReadableMap map, Promise promise) {


    String userName =  ReactMapUtils.getString(map, "userName");
    String path =  ReactMapUtils.getString(map, "path");
    // A miniProgramType of -1 selects the WeChatManager overload that takes no type.
    int miniProgramType =  ReactMapUtils.getInt(map, "miniProgramType");
    if (miniProgramType != -1) {
      WeChatManager.getInstance().openMini(userName, path, miniProgramType);
    } else {
      WeChatManager.getInstance().openMini(userName, path);
    }
    // The promise is settled later by success, cancel or fail when the SDK response arrives.
    currentPromise = promise;
  }

  @ReactMethod
  public void openLoginPage(){
    // Only opens the login screen; nothing is reported back to JavaScript.
    LoginManager.getInstance().goWxLoginUI(context);
  }

  @ReactMethod
  public void shareLog(final Callback callback) {
    // The zipped log path arrives asynchronously and is shared to a chat (scene 0) through the
    // normal share path.
    QxLogHelper.getInstance().getLogZipPath(path -> {
      shareFile(callback,path);
    });
  }

  /**
   * file must be a String or the cast fails; the map carries no thumbImage or title keys, only
   * type file and the path as content.
   */
  private void shareFile(Callback callback,Object file){
    WritableMap map = Arguments.createMap();
    map.putString("type","file");
    map.putString("content",(String) file);
    wechatShare(0,map,callback);
  }

  @Override
  public void success(Object object) {
    if (currentPromise != null) {
      // The response must be a BaseResp; createWechatResult flattens it into the resolved map.
      WritableMap map = createWechatResult((BaseResp) object);
      currentPromise.resolve(map);
    }

  }

  @Override
  public void cancel(Object object) {
    if (currentPromise != null) {
      Log.i("wechat_test","cancel");
      BaseResp resp = (BaseResp) object;
      // Rejects with the numeric errCode turned into the string code and errStr prefixed with "msg
      // is ".
      currentPromise.reject("" + resp.errCode, "msg is " + resp.errStr);
    }
  }

  @Override
  public void fail(Object object) {
    if (currentPromise != null) {
      BaseResp resp = (BaseResp) object;
      // Same rejection as cancel, but errStr is passed without a prefix.
      currentPromise.reject("" + resp.errCode, resp.errStr);
    }
  }

  /**
   * WeChatManager never reports completion apart from success, cancel and fail.
   */
  @Override
  public void complete(Object object) {
  }

  @ReactMethod
  public void pay(ReadableMap map, Promise promise) {
    PayReq request = new PayReq();
    // The JavaScript key package maps to packageValue; all other keys keep their PayReq field
    // names.
    request.partnerId = ReactMapUtils.getString(map,"partnerId");
    request.prepayId = ReactMapUtils.getString(map,"prepayId");
    request.nonceStr = ReactMapUtils.getString(map,"nonceStr");
    request.timeStamp = ReactMapUtils.getString(map,"timeStamp");
    request.sign = ReactMapUtils.getString(map,"sign");
    request.packageValue = ReactMapUtils.getString(map,"package");
    request.extData = ReactMapUtils.getString(map,"extData");
    // This module is passed as the listener, so the payment result arrives in success, cancel or
    // fail.
    WeChatManager.getInstance().pay(request,this);
    this.currentPromise = promise;
  }


  @Override
  public void initialize() {
    super.initialize();

  }

  @Override
  public void onCatalystInstanceDestroy() {
    super.onCatalystInstanceDestroy();

  }

  /**
   * Common fields are always copied; a type tag and extra fields are added only for auth, share,
   * pay and mini-program responses, and any other response gives the common fields with no type
   * key. For example, a WXLaunchMiniProgram.Resp yields type WXLaunchMiniProgram.Resp and its
   * extMsg under data.
   */
  private WritableMap createWechatResult(BaseResp resp) {
    WritableMap map = Arguments.createMap();

    map.putInt("errCode", resp.errCode);
    map.putString("errStr", resp.errStr);
    map.putString("openId", resp.openId);
    map.putString("transaction", resp.transaction);

    if (resp instanceof SendAuth.Resp) {
      SendAuth.Resp r = (SendAuth.Resp) resp;
      map.putString("type", "SendAuth.Resp");
      map.putString("code", r.code);
      map.putString("state", r.state);
      map.putString("url", r.url);
      map.putString("lang", r.lang);
      map.putString("country", r.country);

    } else if (resp instanceof SendMessageToWX.Resp) {
      SendMessageToWX.Resp r = (SendMessageToWX.Resp) resp;
      map.putString("type", "SendMessageToWX.Resp");
    } else if (resp instanceof PayResp) {
      PayResp r = (PayResp) resp;
      // The tag is PayReq.Resp, so JavaScript must match that exact string for payment results.
      map.putString("type", "PayReq.Resp");
      map.putString("returnKey", r.returnKey);
    }else if (resp instanceof WXLaunchMiniProgram.Resp){
      WXLaunchMiniProgram.Resp r = (WXLaunchMiniProgram.Resp) resp;
      map.putString("type", "WXLaunchMiniProgram.Resp");
      map.putString("data", r.extMsg);
    }
    return map;
  }
}
