package com.qx.qmflh.ui.leader;

import java.io.Serializable;

/**
 * Team status answered by "welfare.v1.team.status"; status 2 means the user is not a leader.
 */
public class LeaderBean implements Serializable {

    private LeaderData data;

    public LeaderData getData() {
        return data;
    }

    public void setData(LeaderData data) {
        this.data = data;
    }

    public static class LeaderData implements Serializable {
        /**
         * A primitive int: a missing status reads as 0, never null, so only data itself can be
         * null.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
