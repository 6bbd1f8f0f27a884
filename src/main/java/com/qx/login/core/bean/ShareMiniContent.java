/*
 * Fields for sharing a WeChat mini program; the type defaults to the release build and the
 * thumbnail is kept as a Bitmap.
 */
package com.qx.login.core.bean;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

/**
 * 微信小程序分享内容
 */
public class ShareMiniContent {
    public String webpageUrl;
    public int miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
    public String userName;
    public String path;
    public String title;
    public String description;
    public Bitmap thumbImage;
}
