/*
 * Holds one named group of function entries, a block name plus a list of FunctionItemBean, as a
 * Serializable bean; the list is stored and returned by the same reference, with no copy or null
 * check.
 */
package com.qx.qmflh.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

public class FunctionBlockBean implements Serializable {

    private String functionBlockName;
    private List<FunctionItemBean> functionList;

    public String getFunctionBlockName() {
        return functionBlockName;
    }

    public void setFunctionBlockName(String functionBlockName) {
        this.functionBlockName = functionBlockName;
    }

    public List<FunctionItemBean> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionItemBean> functionList) {
        this.functionList = functionList;
    }
}
