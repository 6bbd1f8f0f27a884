package com.qx.qmflh.ui.search;

import java.util.List;

/**
 * Reply of the suggestion URL: {"result":[["word","count"],..]}; each row's first entry is the
 * suggested keyword.
 */
public class LinkBean {
    /**
     * Outer list is the rows, inner list is one row's entries; index 0 is the keyword. A missing
     * result stays null.
     */
    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }

    public void setResult(List<List<String>> result) {
        this.result = result;
    }
}
