/*
 * Serializable holder for a named set of entries. BuyKingKongItemViewBinder turns each
 * TransformerBean in the list into a HeadVipRightItem and shows them in a paged horizontal grid.
 */
package com.qx.qmflh.ui.buy.data_module;

import com.qx.qmflh.ui.main.bean.TransformerBean;

import java.io.Serializable;
import java.util.List;

public class BuyKingKongItem implements Serializable {


    private String name;
    private List<TransformerBean> transformerBeans;

    public String getName() {
        return name;
    }

    public List<TransformerBean> getTransformerBeans() {
        return transformerBeans;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransformerBeans(List<TransformerBean> transformerBeans) {
        this.transformerBeans = transformerBeans;
    }
}
