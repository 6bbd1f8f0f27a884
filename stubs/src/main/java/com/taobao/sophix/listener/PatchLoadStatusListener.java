// Stand-in for the Sophix hot-fix SDK's patch load listener (com.taobao.sophix, not served).
package com.taobao.sophix.listener;

/** Told of the outcome of a patch query or load: a status code of PatchStatus and a message. */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
