// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.alibaba.alibcprotocol.param;

/** How a trade page is shown, including the page used when the Taobao app can't open it. */
public class AlibcShowParams {
    private String degradeUrl;

    public void setDegradeUrl(String degradeUrl) {
        this.degradeUrl = degradeUrl;
    }
}
