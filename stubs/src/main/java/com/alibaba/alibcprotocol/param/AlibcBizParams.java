// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.alibaba.alibcprotocol.param;

import java.util.Map;

/** The item, shop and rebate fields of a trade page request. */
public class AlibcBizParams {
    private String id;
    private String shopId;
    private Map<String, String> extParams;

    public void setId(String id) {
        this.id = id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }
}
