/*
 * Holds one task entry as plain fields with getters and setters, plus a nested BasicTaskBean
 * reached through basicTask that carries a second set of task attributes. Nothing is computed or
 * checked: each setter stores its argument as given and each getter returns it, so unset ints read
 * 0, unset strings read null and needGuide reads false. TaskChildViewBinder reads taskDesc,
 * taskRewardCoinAmount, taskAction and taskLink to fill and wire one list row. Both classes
 * implement Serializable, so a whole instance can go through Java serialization.
 */
package com.qx.qmflh.ui.leader.vb.taskchild;

import java.io.Serializable;

public class TaskChild implements Serializable {

    /**
     * Java serialization of a TaskChild also writes this bean, which is why BasicTaskBean has to
     * stay Serializable; if a non-serializable type were stored here, writing would fail with
     * NotSerializableException once the field is set.
     */
    private BasicTaskBean basicTask;

    private int sceneTaskId;

    private String taskMark;

    private String taskType;

    private String taskName;

    private String taskTitle;

    /**
     * TaskChildViewBinder uses this as the row's title text, rather than taskName or taskTitle.
     */
    private String taskDesc;

    /**
     * Label for the row's button; when it is null or empty the binder shows its fixed default
     * label instead.
     */
    private String taskAction;

    /**
     * Passed unchanged to AppRouter.openUrl when the row's button is clicked; nothing in this
     * class checks or rewrites it.
     */
    private String taskLink;

    /**
     * The binder shows this with a plus sign in front, so 50 displays as "+50" and an unset value
     * displays as "+0".
     */
    private int taskRewardCoinAmount;

    private String taskRewardDesc;

    private int taskReward;

    private int taskIcon;

    private int taskProgress;

    private int targetCount;

    private int taskStatus;

    private int taskShelve;

    private boolean needGuide;

    public BasicTaskBean getBasicTask() {
        return basicTask;
    }

    public int getSceneTaskId() {
        return sceneTaskId;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public String getTaskAction() {
        return taskAction;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getTaskIcon() {
        return taskIcon;
    }

    public String getTaskLink() {
        return taskLink;
    }

    public String getTaskMark() {
        return taskMark;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public int getTaskReward() {
        return taskReward;
    }

    public int getTaskRewardCoinAmount() {
        return taskRewardCoinAmount;
    }

    public String getTaskRewardDesc() {
        return taskRewardDesc;
    }

    public int getTaskShelve() {
        return taskShelve;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskType() {
        return taskType;
    }

    public boolean isNeedGuide() {
        return needGuide;
    }

    /**
     * Stores the reference itself, so later changes made to that bean are seen through this
     * TaskChild too.
     */
    public void setBasicTask(BasicTaskBean basicTask) {
        this.basicTask = basicTask;
    }

    public void setNeedGuide(boolean needGuide) {
        this.needGuide = needGuide;
    }

    public void setSceneTaskId(int sceneTaskId) {
        this.sceneTaskId = sceneTaskId;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public void setTaskAction(String taskAction) {
        this.taskAction = taskAction;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskIcon(int taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskLink(String taskLink) {
        this.taskLink = taskLink;
    }

    public void setTaskMark(String taskMark) {
        this.taskMark = taskMark;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public void setTaskReward(int taskReward) {
        this.taskReward = taskReward;
    }

    public void setTaskRewardCoinAmount(int taskRewardCoinAmount) {
        this.taskRewardCoinAmount = taskRewardCoinAmount;
    }

    public void setTaskRewardDesc(String taskRewardDesc) {
        this.taskRewardDesc = taskRewardDesc;
    }

    public void setTaskShelve(int taskShelve) {
        this.taskShelve = taskShelve;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Second level of task data held in basicTask; like the outer class it only stores and returns
     * values. Being static, it can be created and serialized without any reference to an outer
     * TaskChild.
     */
    public static class BasicTaskBean implements Serializable {
        private int basicTaskId;

        private int taskRewardType;

        private int taskReward;

        private String taskName;

        private int totalCountLimit;

        private int totalRewardAmountLimit;

        private int completeType;

        private int completeCondition;

        private int taskStatus;

        private String taskType;

        private String taskTitle;

        private String handlerKey;

        public int getBasicTaskId() {
            return basicTaskId;
        }

        public int getCompleteCondition() {
            return completeCondition;
        }

        public int getCompleteType() {
            return completeType;
        }

        public String getHandlerKey() {
            return handlerKey;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskReward() {
            return taskReward;
        }

        public int getTaskRewardType() {
            return taskRewardType;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getTaskType() {
            return taskType;
        }

        public int getTotalCountLimit() {
            return totalCountLimit;
        }

        public int getTotalRewardAmountLimit() {
            return totalRewardAmountLimit;
        }

        public void setBasicTaskId(int basicTaskId) {
            this.basicTaskId = basicTaskId;
        }

        public void setCompleteCondition(int completeCondition) {
            this.completeCondition = completeCondition;
        }

        public void setCompleteType(int completeType) {
            this.completeType = completeType;
        }

        public void setHandlerKey(String handlerKey) {
            this.handlerKey = handlerKey;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskReward(int taskReward) {
            this.taskReward = taskReward;
        }

        public void setTaskRewardType(int taskRewardType) {
            this.taskRewardType = taskRewardType;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setTotalCountLimit(int totalCountLimit) {
            this.totalCountLimit = totalCountLimit;
        }

        public void setTotalRewardAmountLimit(int totalRewardAmountLimit) {
            this.totalRewardAmountLimit = totalRewardAmountLimit;
        }
    }
}
