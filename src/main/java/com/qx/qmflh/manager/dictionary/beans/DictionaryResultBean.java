/*
 * Response shape for the dictionary request: a BaseResultBean status that DictionaryManager checks
 * through isSuccess, and a Data wrapper whose dictionaryList holds the DictionaryVo entries that
 * are matched by key or name.
 */
package com.qx.qmflh.manager.dictionary.beans;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;
import java.util.List;

public class DictionaryResultBean implements Serializable {
    public BaseResultBean result;
    public Data data;

    public static class DictionaryVo implements Serializable {
        public String key;
        public String name;
        public String value;
        public int sort;
    }

    public static class Data implements Serializable {
        public List<DictionaryVo> dictionaryList;
    }
}
