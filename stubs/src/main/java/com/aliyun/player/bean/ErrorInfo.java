// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: it decodes and draws nothing, but keeps the play list and reports its states.
package com.aliyun.player.bean;

/** A player error: a code and a message. */
public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
