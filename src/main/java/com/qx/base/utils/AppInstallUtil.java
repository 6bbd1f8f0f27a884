/*
 * Derives install attribution (user source, scene, referrer) from clipboard text. The text comes
 * from ClipboardUtil.get, so a cached value wins over the live clipboard. getClipInfo tests three
 * formats in a fixed order, a *source* string, qmflh:source:scene:referrer and a qmflh query
 * string, and parses with the first match. Any result without a user source falls back to
 * "qx_release".
 */
package com.qx.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;
import com.qx.base.entity.ClipInfo;

import java.util.Map;

public class AppInstallUtil {

    //判断内容是否为*来源*形式的字符串
    private static boolean contentWithStarMark(String content) {
        // Needs at least the opening and closing star.
        return content.length() > 1 && content.startsWith("*") && content.endsWith("*");
    }

    //判断剪贴板是否为qmflh:来源:场景:推荐人 形式的字符串
    private static boolean contentWithSchemaMark(String content) {
        return content.startsWith("qmflh:") && !content.startsWith("qmflh://");
    }

    //判断剪贴板是否为qmflh?或qmflh://开头的带参数字符串
    private static boolean contentWithSchemaQueryString(String content) {
        // This check runs last in getClipInfo, so it only sees text that is not a star-wrapped
        // string.
        return content.startsWith("qmflh?") || content.startsWith("qmflh://");
    }

    /**
     * 获取剪贴板中的来源信息
     */
    public static ClipInfo getClipInfo() {
        // An empty ClipInfo is kept when no format matches, which leaves only the default user
        // source set below.
        ClipInfo clipInfo = new ClipInfo();
        String content = ClipboardUtil.get(BaseApplication.getContext());

        if (contentWithStarMark(content)) {
            clipInfo = getStarMarkUserSource(content);

        } else if (contentWithSchemaMark(content)) {
            clipInfo = getSchemeMarkUserSource(content);

        } else if (contentWithSchemaQueryString(content)) {
            clipInfo = getSchemaQueryStringUserSource(content);
        }

        // This also covers formats that matched but gave no source. "**" passes the star check and
        // yields "", and a three-part qmflh string never sets userSource, so both end up as
        // "qx_release".
        if(TextUtils.isEmpty(clipInfo.userSource)){
            //默认正式渠道包
            clipInfo.userSource = "qx_release";
        }

        Log.i(AppConfig.APP_TAG, clipInfo.toString());
        return clipInfo;
    }

    /**
     * 获取剪贴板安装参数
     */
    public static Map<String, Object> getInstallParams(){
        String content = ClipboardUtil.get(BaseApplication.getContext());
        Map<String, Object> paramMap = Linking.getPageParams(content);

        return paramMap;
    }

    //*来源* 形式的剪贴板内容解析
    private static ClipInfo getStarMarkUserSource(String content) {
        ClipInfo clipInfo = new ClipInfo();
        // The first and last characters are removed, so "*abc*" gives "abc".
        clipInfo.userSource = content.substring(1, content.length() - 1);
        return clipInfo;
    }

    //qmflh://?userSource=xxx&fromScene=xxx&refererId=xxx 形式的解析
    private static ClipInfo getSchemaQueryStringUserSource(String content) {
        ClipInfo clipInfo = new ClipInfo();
        // Missing keys leave the matching fields null.
        Map<String, Object> paramMap = Linking.getPageParams(content);

        clipInfo.refererId = (String) paramMap.get("refererId");
        clipInfo.userSource = (String) paramMap.get("userSource");
        clipInfo.fromScene = (String) paramMap.get("fromScene");

        return clipInfo;
    }

    //qmflh:来源:场景:推荐人 形式的剪贴板内容解析
    private static ClipInfo getSchemeMarkUserSource(String content) {
        ClipInfo clipInfo = new ClipInfo();
        // "qmflh:src:scene:ref" splits into four parts and fills all three fields.
        // "qmflh:scene:ref" gives three parts, with no user source. Any other count leaves every
        // field null. split drops trailing empty strings, so "qmflh:src:scene:" counts as three
        // parts and is read as scene "src", referrer "scene".
        String[] split = content.split(":");
        if (split.length == 4) {
            clipInfo.userSource = split[1];
            clipInfo.fromScene = split[2];
            clipInfo.refererId = split[3];
        } else if (split.length == 3) {
            clipInfo.fromScene = split[1];
            clipInfo.refererId = split[2];
        }

        return clipInfo;
    }
}
