/*
 * Serializable holder for the deduction amount text that UnionOrderDeductionViewBinder writes into
 * both of its labels.
 */
package com.qx.qmflh.ui.unionorder.vh;

import java.io.Serializable;

public class UnionOrderDeduction implements Serializable {
    private String deductionString;


    public String getdeductionString() {
        return deductionString;
    }

    public void setDeductionString(String deductionString) {
        this.deductionString = deductionString;
    }

}
