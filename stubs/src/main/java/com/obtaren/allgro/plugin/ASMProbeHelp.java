// Replacement of the analytics agent's click/fragment probe: reports clicks and fragment page views to the agent.
package com.obtaren.allgro.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obtaren.process.AgentProcess;

import java.util.HashMap;
import java.util.Map;

public class ASMProbeHelp {
    private static volatile ASMProbeHelp sInstance;

    public static ASMProbeHelp getInstance() {
        if (sInstance == null) {
            synchronized (ASMProbeHelp.class) {
                if (sInstance == null) {
                    sInstance = new ASMProbeHelp();
                }
            }
        }
        return sInstance;
    }

    /** A click on a view; the flag says the call comes from an annotation and is not read. */
    public void trackViewOnClick(View view, boolean isFromAnnotation) {
        if (view == null || !AgentProcess.getInstance().getConfig().isAutoTrackClick()) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("$element_id", idName(view));
        properties.put("$element_type", view.getClass().getSimpleName());
        if (view instanceof TextView) {
            properties.put("$element_content", String.valueOf(((TextView) view).getText()));
        }
        properties.put("$url", pageName(view.getContext()));
        AgentProcess.getInstance().track(AgentProcess.EVENT_CLICK, properties);
    }

    public void trackDialog(DialogInterface dialog, int which, boolean isFromAnnotation) {
        if (dialog == null || !AgentProcess.getInstance().getConfig().isAutoTrackClick()) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("$element_type", dialog.getClass().getSimpleName());
        properties.put("$element_position", which);
        if (dialog instanceof Dialog) {
            properties.put("$url", pageName(((Dialog) dialog).getContext()));
        }
        AgentProcess.getInstance().track(AgentProcess.EVENT_CLICK, properties);
    }

    public void trackListView(AdapterView<?> parent, View view, int position, boolean isFromAnnotation) {
        if (parent == null || !AgentProcess.getInstance().getConfig().isAutoTrackClick()) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("$element_id", idName(parent));
        properties.put("$element_type", parent.getClass().getSimpleName());
        properties.put("$element_position", position);
        properties.put("$url", pageName(parent.getContext()));
        AgentProcess.getInstance().track(AgentProcess.EVENT_CLICK, properties);
    }

    /** Nothing to report when the view is made: a fragment counts as viewed once it is resumed and visible. */
    public void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState, boolean isFromAnnotation) {
    }

    public void trackOnHiddenChanged(Object fragment, boolean hidden, boolean isFromAnnotation) {
        if (!hidden && fragment instanceof Fragment && ((Fragment) fragment).isResumed()) {
            trackFragmentView(fragment);
        }
    }

    public void trackFragmentResume(Object fragment, boolean isFromAnnotation) {
        if (fragment instanceof Fragment) {
            Fragment f = (Fragment) fragment;
            if (!f.isHidden() && f.getUserVisibleHint()) {
                trackFragmentView(fragment);
            }
        }
    }

    public void trackFragmentPause(Object fragment, boolean isFromAnnotation) {
    }

    public void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser, boolean isFromAnnotation) {
        if (isVisibleToUser && fragment instanceof Fragment && ((Fragment) fragment).isResumed()) {
            trackFragmentView(fragment);
        }
    }

    private void trackFragmentView(Object fragment) {
        if (AgentProcess.getInstance().getConfig().isAutoTrackFragmentPageView()) {
            AgentProcess.getInstance().trackPageView(fragment.getClass().getName(), fragment.getClass().getSimpleName());
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    private static String pageName(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context.getClass().getName();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return "";
    }
}
