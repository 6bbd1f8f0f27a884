/*
 * Holds a response envelope: a BaseResultBean result, a ClipGoodData payload with matched goods,
 * and two string fields with no accessors here. Instances are filled through the setters or by
 * serialization and read through the getters; every field starts null until set.
 */
package com.qx.qmflh.ui.search.fragment.vb;

import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;

public class ClipResultBean implements Serializable {


    private String globalTraceId;
    private ClipGoodData data;
    private BaseResultBean result;
    private String version;

    public ClipGoodData getData() {
        return data;
    }

    public BaseResultBean getResult() {
        return result;
    }

    public void setData(ClipGoodData data) {
        this.data = data;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    /**
     * Payload holding one GoodsBean with a keyword string and a display flag; showStatus stays
     * false until set.
     */
    public static class ClipGoodData implements Serializable {


        private GoodsBean goods;
        private String keyWord;
        private boolean showStatus;

        public GoodsBean getGoods() {
            return goods;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public boolean isShowStatus() {
            return showStatus;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public void setShowStatus(boolean showStatus) {
            this.showStatus = showStatus;
        }
    }
}
