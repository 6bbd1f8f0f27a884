// Stand-in for the ShanYan one-key login SDK's listener: receives the result of the number pre-fetch as a code and a text.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
