/*
 * Walks the activity's view tree depth first from the decor view and adds one map per WebView, in
 * tree order. Views inside a WebView are never visited, because the WebView check comes before the
 * ViewGroup one.
 */
package com.obtaren.easdk.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the web pages an activity shows, for the page tag tool: viewType "h5", url and title.
 */
public class WindowsViewItemUtils {

    public static List<Map<String, String>> activityChild(Activity activity) {
        List<Map<String, String>> list = new ArrayList<>();
        // No activity, or no window, gives an empty list rather than null.
        if (activity == null || activity.getWindow() == null) {
            return list;
        }
        collect(activity.getWindow().getDecorView(), list);
        return list;
    }

    private static void collect(View view, List<Map<String, String>> list) {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            Map<String, String> item = new HashMap<>();
            item.put("viewType", "h5");
            // The url and title are whatever WebView reports and may be null before a page loads.
            // WebView methods must be called on the UI thread.
            item.put("url", webView.getUrl());
            item.put("title", webView.getTitle());
            list.add(item);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), list);
            }
        }
    }
}
