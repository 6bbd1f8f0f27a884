package com.qx.cache.model;

/**
 * One answer of the server as {@link com.qx.cache.func.ApiResultFunc} reads it: the envelope's
 * {@code result.code}/{@code result.message}, the data, and a local code that is 0 when the answer
 * may be handed on and -1 when it is an error.
 */
public class ApiResult<T> {
    /**
     * Starts at -1, so an answer nobody marked counts as an error. Only setLocalCode(0) makes isOk
     * true.
     */
    private int localCode = -1;
    private String code;
    private String msg;
    private T data;

    public int getLocalCode() {
        return localCode;
    }

    public void setLocalCode(int localCode) {
        this.localCode = localCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Every value other than 0 is an error, not only -1.
     */
    public boolean isOk() {
        return localCode == 0;
    }

    @Override
    public String toString() {
        return "ApiResult{localCode=" + localCode + ", code='" + code + "', msg='" + msg + "', data=" + data + '}';
    }
}
