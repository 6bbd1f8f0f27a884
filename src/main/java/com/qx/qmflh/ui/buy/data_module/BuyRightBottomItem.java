/*
 * Serializable holder for the bottom video area: a list of video categories and a list of
 * ProductVideoBeanPage values. BuyRightBottomItemViewBinder builds one tab and one
 * BuyRightVideoFragment for each category entry.
 */
package com.qx.qmflh.ui.buy.data_module;

import com.qx.qmflh.ui.buy.bean.ProductVideoBeanPage;
import com.qx.qmflh.ui.buy.bean.VideoCategoryBean;

import java.io.Serializable;
import java.util.List;

public class BuyRightBottomItem implements Serializable {

    private List<VideoCategoryBean> categoryBeans;
    private List<ProductVideoBeanPage> videoBeans;

    public List<VideoCategoryBean> getCategoryBeans() {
        return categoryBeans;
    }

    public List<ProductVideoBeanPage> getVideoBeans() {
        return videoBeans;
    }

    public void setCategoryBeans(List<VideoCategoryBean> categoryBeans) {
        this.categoryBeans = categoryBeans;
    }

    public void setVideoBeans(List<ProductVideoBeanPage> videoBeans) {
        this.videoBeans = videoBeans;
    }
}
