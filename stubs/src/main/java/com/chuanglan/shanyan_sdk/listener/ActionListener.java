// Stand-in for the ShanYan one-key login SDK's listener of clicks on its auth page.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
