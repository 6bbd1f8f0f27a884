package com.qx.base.entity;

import java.io.Serializable;

/**
 * The status part of every server answer ({@code "result": {"code", "message"}}); the code
 * "success" means the call succeeded.
 */
public class BaseResultBean implements Serializable {

    public static final String SUCCESS = "success";

    private String code;
    private String message;

    public boolean isSuccess() {
        // Compared from the constant's side, so a null code (an answer with no result) counts as
        // failure instead of throwing.
        return SUCCESS.equals(code);
    }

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
