package com.qx.qmflh.ui.main.recycle.data_module;

import com.qx.qmflh.ui.main.bean.LhsProductBean;

import java.io.Serializable;
import java.util.List;

/**
 * Local-life row: the products shown in the banner and the city they belong to.
 */
public class LhsProduct implements Serializable {
    /**
     * City name and code have getters only, so code can read them but not set them; only the
     * product list can be replaced after loading.
     */
    private String cityName;
    private String cityCode;
    private List<LhsProductBean> productBeanList;

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<LhsProductBean> getProductBeanList() {
        return productBeanList;
    }

    public void setProductBeanList(List<LhsProductBean> productBeanList) {
        this.productBeanList = productBeanList;
    }
}
