/*
 * Wraps a paged video response: a result section and a data section whose list is parsed straight
 * into ProductVideoBeanPage objects.
 */
package com.qx.qmflh.ui.buy.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean implements Serializable {
    private VideoProduct data;

    private BaseResultBean result;

    public VideoProduct getData() {
        return data;
    }

    public BaseResultBean getResult() {
        return result;
    }

    public void setData(VideoProduct data) {
        this.data = data;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    public static class VideoProduct extends BaseDataBean{
        /**
         * Gson fills this from the JSON key "goodProductVideoVoList", the field name, not from the
         * accessor names; a missing key leaves it null.
         */
        List<ProductVideoBeanPage> goodProductVideoVoList;

        public List<ProductVideoBeanPage> getProductVideoBeanPageList() {
            return goodProductVideoVoList;
        }

        public void setProductVideoBeanPageList(List<ProductVideoBeanPage> goodProductVideoVoList) {
            this.goodProductVideoVoList = goodProductVideoVoList;
        }
    }
}
