package com.obtaren.easdk.bean;

/**
 * The code and message every SDK server answer carries; code "0" means success.
 */
public class BaseHttpResponseBean {
    /**
     * A string, so compare it with "0" using equals, not as a number.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
