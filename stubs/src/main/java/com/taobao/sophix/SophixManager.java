// Stand-in for the Sophix hot-fix SDK (com.taobao.sophix), which no registry serves: it finds no patch.
package com.taobao.sophix;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Queries and loads patches. The stand-in has no patch server, so no patch is ever found. */
public class SophixManager {

    private static final String TAG = "Sophix";
    private static final SophixManager INSTANCE = new SophixManager();
    private final List<String> tags = new ArrayList<>();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.i(TAG, "no patch: this build has no hot-fix service");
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
