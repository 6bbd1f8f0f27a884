// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.alibaba.alibcprotocol.param;

import java.util.Map;

/** Affiliate (taoke) ids sent with a trade page. */
public class AlibcTaokeParams {
    public String pid;
    public String subPid;
    public String unionId;
    public String relationId;
    public String materialSourceUrl;
    public Map<String, String> extParams;

    public AlibcTaokeParams(String pid, String subPid, String unionId) {
        this.pid = pid;
        this.subPid = subPid;
        this.unionId = unionId;
    }
}
