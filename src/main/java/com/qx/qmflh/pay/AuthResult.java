/*
 * Turns the raw answer map into three strings. The status is copied directly, while result_code
 * and auth_code are pulled out of the result text. Each field stays null when the map, the result
 * text or its key is absent.
 */
package com.qx.qmflh.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * An Alipay authV2 answer. Its result is a list of key=value pairs joined by '&', from which
 * result_code ("200" is granted) and auth_code are read.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A piece without '=' is skipped. The split uses the first '=', so a value may itself
            // hold '='.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                // Strips leading quotes or braces and trailing quotes or braces, so
                // auth_code="abc" yields abc.
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
