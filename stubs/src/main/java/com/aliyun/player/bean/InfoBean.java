// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: it decodes and draws nothing, but keeps the play list and reports its states.
package com.aliyun.player.bean;

/** A player notice: its code, with a number or a message. */
public class InfoBean {
    private InfoCode code;
    private long extraValue;
    private String extraMsg;

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public String getExtraMsg() {
        return extraMsg;
    }
}
