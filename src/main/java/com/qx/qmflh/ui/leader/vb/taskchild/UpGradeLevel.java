/*
 * Plain data for the upgrade row shown by UpGradeLevelViewBinder: taskDesc becomes its title,
 * subject is split into two spans, and redPacketActivityStatus picks which page the button opens;
 * fields only store and return values.
 */
package com.qx.qmflh.ui.leader.vb.taskchild;

import java.io.Serializable;

public class UpGradeLevel implements Serializable {

    /**
     * In the binder, 0 opens the invite page and any other value opens the index page.
     */
    private int redPacketActivityStatus;

    private String taskDesc;

    private String subject;

    private String link;

    public String getLink() {
        return link;
    }

    public int getRedPacketActivityStatus() {
        return redPacketActivityStatus;
    }

    public String getSubject() {
        return subject;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRedPacketActivityStatus(int redPacketActivityStatus) {
        this.redPacketActivityStatus = redPacketActivityStatus;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }
}
