// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves: it finds no patch.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

/** Queries and loads patches. The stand-in has no patch server, so no patch is ever found. */
public class SophixManager {

    private static final String TAG = "Sophix";
    private static final SophixManager INSTANCE = new SophixManager();
    private final List<String> tags = new ArrayList<>();
    private Application context;
    private String appVersion;
    private PatchLoadStatusListener statusListener;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** The listener told of each patch load's outcome. */
    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.statusListener = listener;
        return this;
    }

    /** Starts the service for the app set with setContext; no patch is loaded at start. */
    public void initialize() {
        Log.i(TAG, "initialized for " + (context == null ? null : context.getPackageName()) + " " + appVersion);
    }

    public void queryAndLoadNewPatch() {
        Log.i(TAG, "no patch: this build has no hot-fix service");
        if (statusListener != null) {
            statusListener.onLoad(0, PatchStatus.CODE_REQ_NOUPDATE, "no new patch", 0);
        }
    }

    public void cleanPatches() {
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }

    /** Ends the app's process, as done after a patch needs a restart. */
    public void killProcessSafely() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
