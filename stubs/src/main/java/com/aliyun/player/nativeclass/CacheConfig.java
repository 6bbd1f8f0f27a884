// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: it decodes and draws nothing, but keeps the play list and reports its states.
package com.aliyun.player.nativeclass;

/** Where and how much played media is cached. */
public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
