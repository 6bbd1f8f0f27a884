// Stand-in for the Sophix hot-fix SDK's patch status codes (com.taobao.sophix, not served).
package com.taobao.sophix;

/** Status codes reported to the PatchLoadStatusListener. */
public final class PatchStatus {
    /** The query found no new patch. */
    public static final int CODE_REQ_NOUPDATE = 6;

    private PatchStatus() {
    }
}
