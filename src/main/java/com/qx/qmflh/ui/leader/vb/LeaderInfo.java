/*
 * Serializable model of the user's leader-page profile: avatar, name, level data, counts of first-
 * and second-level apprentices, whether a leader is set and a contact string, an activity status
 * code, a list of UserHeadBeans and a task string. It holds values only, with plain getters and
 * setters and no checks.
 */
package com.qx.qmflh.ui.leader.vb;

import java.io.Serializable;
import java.util.List;

public class LeaderInfo implements Serializable {

    private String headImgUrl;
    private String name;
    /**
     * 等级
     */
    private int level;

    /**
     * Stored separately from level; nothing in this class keeps the two in step.
     */
    private String levelStr;

    /**
     * Stored independently of level; nothing here keeps level at or below it.
     */
    private int maxLevel;
    /**
     * 缺少多少名徒儿升级
     */
    private int nextNum;
    /**
     * 一级徒儿数
     */
    private int oneNum;
    /**
     * 二级徒儿数
     */
    private int twoNum;

    /**
     * Stays false when never set; read through isHasLeader.
     */
    private boolean hasLeader;

    private String teamLeaderWx;

    /**
     * Integer status code whose values this class does not define.
     */
    private int redPacketActivityStatus;

    /**
     * The setter stores the given reference and the getter returns it, so callers share one list
     * instance, and it stays null when unset.
     */
    private List<UserHeadBeans> userHeadBeans;
    private String taskStr;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public String getName() {
        return name;
    }

    public int getNextNum() {
        return nextNum;
    }

    public int getOneNum() {
        return oneNum;
    }

    public int getRedPacketActivityStatus() {
        return redPacketActivityStatus;
    }

    public String getTaskStr() {
        return taskStr;
    }

    public String getTeamLeaderWx() {
        return teamLeaderWx;
    }

    public int getTwoNum() {
        return twoNum;
    }

    public List<UserHeadBeans> getUserHeadBeans() {
        return userHeadBeans;
    }

    public boolean isHasLeader() {
        return hasLeader;
    }

    public void setHasLeader(boolean hasLeader) {
        this.hasLeader = hasLeader;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextNum(int nextNum) {
        this.nextNum = nextNum;
    }

    public void setOneNum(int oneNum) {
        this.oneNum = oneNum;
    }

    public void setRedPacketActivityStatus(int redPacketActivityStatus) {
        this.redPacketActivityStatus = redPacketActivityStatus;
    }

    public void setTaskStr(String taskStr) {
        this.taskStr = taskStr;
    }

    public void setTeamLeaderWx(String teamLeaderWx) {
        this.teamLeaderWx = teamLeaderWx;
    }

    public void setTwoNum(int twoNum) {
        this.twoNum = twoNum;
    }

    public void setUserHeadBeans(List<UserHeadBeans> userHeadBeans) {
        this.userHeadBeans = userHeadBeans;
    }
}
