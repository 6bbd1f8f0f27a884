/*
 * Pairs the typed keyword with suggestion strings; LinkWordViewBinder shows only the first list
 * entry and greys the keyword inside it.
 */
package com.qx.qmflh.ui.search.linkvb;

import java.io.Serializable;
import java.util.List;

/**
 * 联想词条目
 */
public class LinkWord implements Serializable {
    private String keyWord;
    private List<String> list;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
