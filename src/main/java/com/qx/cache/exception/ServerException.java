/*
 * Runtime exception that carries a numeric error code, a string code and a message. getMessage
 * returns the message that was passed to the constructor.
 */
package com.qx.cache.exception;

/** 自定义错误 */
public class ServerException extends RuntimeException {

    private int errCode;
    private String message;
    private String code;

    public ServerException(int errCode, String msg, String code) {
        super(msg);
        this.errCode = errCode;
        this.message = msg;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
