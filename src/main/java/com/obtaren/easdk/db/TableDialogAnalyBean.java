/*
 * A DBFlow row of per-dialog counters. count and impTime track clicks, while closeCount and
 * closeImpTime track closes; each pair holds a tally and the time of the latest one.
 */
package com.obtaren.easdk.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Click and close counts and last times of one dialog, stored by TableDialogAnalyBean_Table.
 */
public class TableDialogAnalyBean extends BaseModel {
    private String id;
    /**
     * Times are kept as strings, so comparing them depends on the format the writer uses.
     */
    private String impTime;
    /**
     * The ints start at 0 in a new bean. Nothing here bounds or increments them; the caller
     * updates the values and saves the row.
     */
    private int count;
    private String closeImpTime;
    private int closeCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImpTime() {
        return impTime;
    }

    public void setImpTime(String impTime) {
        this.impTime = impTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCloseImpTime() {
        return closeImpTime;
    }

    public void setCloseImpTime(String closeImpTime) {
        this.closeImpTime = closeImpTime;
    }

    public int getCloseCount() {
        return closeCount;
    }

    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    @Override
    public String toString() {
        return "TableDialogAnalyBean{id=" + id + ", impTime=" + impTime + ", count=" + count
                + ", closeImpTime=" + closeImpTime + ", closeCount=" + closeCount + "}";
    }
}
