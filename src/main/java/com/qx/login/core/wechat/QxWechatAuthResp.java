/*
 * Response built locally from an error code and message, so authorization failures reach the same
 * listener methods as SDK responses.
 */
package com.qx.login.core.wechat;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class QxWechatAuthResp extends BaseResp {

    public QxWechatAuthResp(int errcode, String errMsg) {
        this.errCode = errcode;
        this.errStr = errMsg;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean checkArgs() {
        return false;
    }
}
