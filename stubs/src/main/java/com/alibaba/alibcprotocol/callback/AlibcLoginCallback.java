// Stand-in for the Alibaba login SDK (com.ali.auth / AlibcLogin), which no registry serves: no Taobao sign-in is available.
package com.alibaba.alibcprotocol.callback;

public interface AlibcLoginCallback {
    void onSuccess(String openId, String userNick);

    void onFailure(int code, String msg);
}
