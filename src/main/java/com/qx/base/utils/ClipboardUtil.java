/*
 * Reads and writes the system clipboard and keeps a static cache, currentClipStr. set writes both
 * the cache and the clipboard. get returns the cache when it is non-empty and otherwise reads the
 * first clipboard item. init fills the cache from the current activity once its decor view runs
 * posted work, so later get calls return that snapshot even if the clipboard changes.
 */
package com.qx.base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.qx.base.BaseApplication;
import com.qx.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪贴板工具
 */
public class ClipboardUtil {
    /**
     * 缓存的剪贴板内容
     */
    public static String currentClipStr = "";

    /**
     * 清空剪贴板
     */
    public static void clear(Context context) {
        set(context, "");
    }

    /**
     * 判断剪贴板数据是否有效
     */
    private static boolean clipDataIsValid(ClipboardManager clipboard) {
        // The checks run in this order so a missing manager or clip stops evaluation before
        // getItemCount is called.
        return clipboard != null
               && clipboard.hasPrimaryClip()
               && clipboard.getPrimaryClip() != null
               && clipboard.getPrimaryClip().getItemCount() > 0;
    }


    /**
     * 优先返回缓存的 currentClipStr，为空时读取剪贴板
     */
    public static String get(Context context){
        // A non-empty cache is returned without touching the clipboard. After clear sets the cache
        // to "", reads go back to the live clipboard.
        if(!TextUtils.isEmpty(currentClipStr)){
            return currentClipStr;
        }else{
            return getFromClipboardManager(context);
        }
    }

    /**
     * 读取剪贴板第一条数据
     */
    public static String getFromClipboardManager(Context context) {
        // Returns "" when there is no clip, no items or no text, so callers always get a non-null
        // string from this path.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String copyStr = "";
        if (clipDataIsValid(clipboard)) {
            // 读取剪切板里面的字符串内容，得到的是一个ClipData对象
            ClipData clipData = clipboard.getPrimaryClip();
            // getPrimaryClip is called again here, so the result is checked once more before use.
            if (null == clipData) {
                return copyStr;
            }
            // 获取第一个数据
            ClipData.Item item = clipData.getItemAt(0);
            // A clip without text (an intent or a URI) reads as an empty string.
            copyStr = item.getText() == null ? "" : item.getText().toString();
        }
        return copyStr;
    }

    /**
     * 写入到剪贴板
     */
    public static void set(Context context, String content) {
        // The cache is updated before the clipboard write, so get returns the new content at once,
        // even while the write is in progress.
        currentClipStr = content;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个ClipData对象
        ClipData clipData = ClipData.newPlainText(null, content);
        // 添加ClipData对象到剪切板中
        clipboard.setPrimaryClip(clipData);
    }

    /**
     * 读取剪贴板数据，最多5条
     */
    public static List<String> getAll(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        List<String> clipData = new ArrayList<>();
        if (clipDataIsValid(clipboard)) {
            // 读取剪切板里面的字符串内容，得到的是一个ClipData对象
            ClipData clipDataObj = clipboard.getPrimaryClip();
            if (null == clipDataObj) {
                return clipData;
            }

            // At most five items are read: a clip with 8 items returns 5 strings, and one with 2
            // returns 2.
            int maxLen = Math.min(clipDataObj.getItemCount(), 5);
            for (int i = 0; i < maxLen; i++) {
                ClipData.Item item = clipDataObj.getItemAt(i);
                // Items without text become "", so the list stays aligned with item positions.
                clipData.add(item.getText() == null ? "" : item.getText().toString());
            }

            return clipData;
        }
        return clipData;
    }

    /**
     * 在当前界面准备好后读取一次剪贴板并缓存
     */
    public static void init(){
        // Without a current activity nothing is read and the cache stays as it was.
        Activity cxt = BaseApplication.currentActivity();
        if(cxt == null){
            return;
        }

        Window window = cxt.getWindow();
        View view = window.getDecorView();
        // Posting to the decor view defers the read until that view's queue runs it, after the
        // activity's window is set up; newer Android versions return clipboard data only to the
        // app that holds input focus.
        view.post(() ->{
            String clip = getFromClipboardManager(cxt);
            Log.e(AppConfig.APP_TAG,"初始化剪贴板初始化:"+ clip);
            // An empty read never overwrites an existing cached value.
            if(!TextUtils.isEmpty(clip)){
                currentClipStr = clip;
                Log.e(AppConfig.APP_TAG,"初始化剪贴板成功:"+ currentClipStr);
            }
        });
    }

}
