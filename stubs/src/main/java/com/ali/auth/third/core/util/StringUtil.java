// Stand-in for the Alibaba login SDK (com.ali.auth / AlibcLogin), which no registry serves: no Taobao sign-in is available.
package com.ali.auth.third.core.util;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
